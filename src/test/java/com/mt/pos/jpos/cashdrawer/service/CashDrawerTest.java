/*
 * Exercises the cash drawer service end to end through the standard jpos.CashDrawer control, one
 * test per feature: life cycle, drawer movement, library lookup from a separate JVM, health
 * checks, power reporting, statistics, firmware and DirectIO. Several tests reach the enabled
 * state through openClaimEnable and record status events in statusUpdates for checking. The @After
 * hook closes the control whatever state a test left it in, so each test starts from a closed
 * device.
 */
package com.mt.pos.jpos.cashdrawer.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mt.pos.jpos.cashdrawer.wrapper.MtaUposCashdrawerConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarOutputStream;

import jpos.CashDrawer;
import jpos.JposConst;
import jpos.JposException;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the service as a POS application does: jpos.CashDrawer opens the CashDrawer entry of
 * jpos.xml, and the driver stand-in in stubs/ plays the drawer.
 */
public class CashDrawerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new test instance for each method, so each test gets its own control and an
     * empty event list.
     */
    private final CashDrawer drawer = new CashDrawer();
    private final List<Integer> statusUpdates = new ArrayList<Integer>();

    private void openClaimEnable() throws JposException {
        drawer.open("CashDrawer");
        // The listener is added before claim and enable so that events raised while enabling are
        // recorded too.
        drawer.addStatusUpdateListener(e -> statusUpdates.add(e.getStatus()));
        drawer.claim(1000);
        drawer.setDeviceEnabled(true);
    }

    /**
     * Passes only if action throws a JposException with exactly errorCode; fail raises an
     * AssertionError, which the catch does not take, so an action that succeeds still fails the
     * test.
     */
    private static void assertFails(int errorCode, Action action) {
        try {
            action.run();
            fail("expected error " + errorCode);
        } catch (JposException e) {
            assertEquals(errorCode, e.getErrorCode());
        }
    }

    private interface Action {
        void run() throws JposException;
    }

    @After
    public void close() throws JposException {
        // Closing a control that is already closed raises an error in JavaPOS, and tests such as
        // lifeCycleFollowsTheDevice close it themselves.
        if (drawer.getState() != JposConst.JPOS_S_CLOSED) {
            drawer.close();
        }
    }

    @Test
    public void lifeCycleFollowsTheDevice() throws JposException {
        drawer.open("CashDrawer");
        assertEquals(JposConst.JPOS_S_IDLE, drawer.getState());
        assertFalse(drawer.getClaimed());
        // Enabling before claiming fails with NOTCLAIMED and leaves the state IDLE.
        assertFails(JposConst.JPOS_E_NOTCLAIMED, () -> drawer.setDeviceEnabled(true));
        assertEquals(JposConst.JPOS_S_IDLE, drawer.getState());
        drawer.claim(1000);
        drawer.setDeviceEnabled(true);
        assertTrue(drawer.getClaimed());
        assertTrue(drawer.getDeviceEnabled());
        // Release alone also drops the enable, as the next two asserts show.
        drawer.release();
        assertFalse(drawer.getClaimed());
        assertFalse(drawer.getDeviceEnabled());
        drawer.close();
        assertEquals(JposConst.JPOS_S_CLOSED, drawer.getState());
    }

    @Test
    public void drawerOpensAndCloses() throws JposException {
        openClaimEnable();
        drawer.openDrawer();
        assertTrue(drawer.getDrawerOpened());
        drawer.waitForDrawerClose(5000, 500, 100, 1000);
        assertFalse(drawer.getDrawerOpened());
        // In JavaPOS 1 is CASH_SUE_DRAWEROPEN and 0 is CASH_SUE_DRAWERCLOSED, so exactly one open
        // event followed by one close event is expected.
        assertEquals(Arrays.asList(1, 0), statusUpdates);
    }

    @Test
    public void driverIsFoundBesideTheJar() throws Exception {
        File jar = folder.newFile("service.jar");
        // The child JVM gets an empty jar in the temporary folder with the native library copied
        // next to it, named by mapLibraryName, for example libmtuposcashdrawer.so on Linux.
        new JarOutputStream(new FileOutputStream(jar)).close();
        String library = System.mapLibraryName("mtuposcashdrawer");
        Files.copy(new File("target", library).toPath(), new File(folder.getRoot(), library).toPath());
        File output = folder.newFile();
        // The example runs in its own JVM with the parent's classpath plus the jar and the same
        // jpos configuration properties, so it opens the same CashDrawer entry; stderr is merged
        // into the output file.
        Process example = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path") + File.pathSeparator + jar,
                "-Djpos.config.populatorFile=" + System.getProperty("jpos.config.populatorFile"),
                "-Djpos.config.regPopulatorClass=" + System.getProperty("jpos.config.regPopulatorClass"),
                "com.mt.pos.jpos.cashdrawer.example.CashDrawerExample")
                .redirectErrorStream(true).redirectOutput(output).start();
        // An exception escaping main makes the child exit nonzero, so 0 means the whole session
        // succeeded, and the printed line confirms the drawer opened.
        assertEquals(0, example.waitFor());
        assertTrue(new String(Files.readAllBytes(output.toPath())).contains("DrawerOpened: true"));
    }

    @Test
    public void healthCheckNeedsEnableAndAKnownLevel() throws JposException {
        drawer.open("CashDrawer");
        drawer.claim(1000);
        // An internal check while claimed but not yet enabled fails with DISABLED.
        assertFails(JposConst.JPOS_E_DISABLED, () -> drawer.checkHealth(JposConst.JPOS_CH_INTERNAL));
        drawer.setDeviceEnabled(true);
        drawer.checkHealth(JposConst.JPOS_CH_EXTERNAL);
        assertEquals("External HCheck: Successful", drawer.getCheckHealthText());
        // JavaPOS defines levels 1 to 3 (internal, external, interactive), so 4 is rejected as
        // ILLEGAL.
        assertFails(JposConst.JPOS_E_ILLEGAL, () -> drawer.checkHealth(4));
    }

    @Test
    public void powerIsReportedWhileEnabledWithNotify() throws JposException {
        drawer.open("CashDrawer");
        drawer.addStatusUpdateListener(e -> statusUpdates.add(e.getStatus()));
        drawer.claim(1000);
        assertEquals(JposConst.JPOS_PR_STANDARD, drawer.getCapPowerReporting());
        drawer.setPowerNotify(JposConst.JPOS_PN_ENABLED);
        drawer.setDeviceEnabled(true);
        // PowerNotify was set while disabled, so enabling raises one POWER_ONLINE status event.
        assertEquals(Arrays.asList(JposConst.JPOS_SUE_POWER_ONLINE), statusUpdates);
        assertEquals(JposConst.JPOS_PS_ONLINE, drawer.getPowerState());
        // Changing PowerNotify while enabled is rejected.
        assertFails(JposConst.JPOS_E_ILLEGAL, () -> drawer.setPowerNotify(JposConst.JPOS_PN_DISABLED));
        drawer.setDeviceEnabled(false);
        // Once disabled, the power state is no longer known.
        assertEquals(JposConst.JPOS_PS_UNKNOWN, drawer.getPowerState());
    }

    @Test
    public void statisticsAreCountedUpdatedAndReset() throws JposException {
        drawer.open("CashDrawer");
        drawer.claim(1000);
        String[] buffer = {""};
        assertFails(JposConst.JPOS_E_DISABLED, () -> drawer.retrieveStatistics(buffer));
        drawer.setDeviceEnabled(true);
        drawer.openDrawer();
        drawer.openDrawer();
        drawer.updateStatistics("DrawerFailedOpenCount=5");
        drawer.retrieveStatistics(buffer);
        // An empty request returns every statistic: two good opens from the calls above and the 5
        // written by updateStatistics.
        assertEquals("DrawerGoodOpenCount=2,DrawerFailedOpenCount=5", buffer[0]);
        // One unknown name rejects the whole update, so the failed count below is still 5, not 1.
        assertFails(JposConst.JPOS_E_ILLEGAL, () -> drawer.updateStatistics("DrawerFailedOpenCount=1,Unknown=1"));
        drawer.resetStatistics("DrawerGoodOpenCount");
        // Names requested explicitly come back in the requested order, unlike the default order
        // above.
        buffer[0] = "DrawerFailedOpenCount,DrawerGoodOpenCount";
        drawer.retrieveStatistics(buffer);
        assertEquals("DrawerFailedOpenCount=5,DrawerGoodOpenCount=0", buffer[0]);
        // An empty string resets every statistic.
        drawer.resetStatistics("");
        buffer[0] = "";
        drawer.retrieveStatistics(buffer);
        assertEquals("DrawerGoodOpenCount=0,DrawerFailedOpenCount=0", buffer[0]);
    }

    @Test
    public void firmwareIsComparedAndUpdated() throws Exception {
        openClaimEnable();
        int[] result = new int[1];
        File firmware = folder.newFile();
        // Before the update the device reports firmware older than 1.0.10, so the result is
        // FIRMWARE_NEWER; the trailing newline does not stop the later SAME match.
        Files.write(firmware.toPath(), "1.0.10\n".getBytes());
        drawer.compareFirmwareVersion(firmware.getPath(), result);
        assertEquals(JposConst.JPOS_CFV_FIRMWARE_NEWER, result[0]);
        drawer.updateFirmware(firmware.getPath());
        assertEquals(Arrays.asList(JposConst.JPOS_SUE_UF_COMPLETE), statusUpdates);
        drawer.compareFirmwareVersion(firmware.getPath(), result);
        assertEquals(JposConst.JPOS_CFV_FIRMWARE_SAME, result[0]);
        // Versions compare by number part by part: 9 is below 10 in the last part, so 1.0.9 is
        // OLDER, although as text "1.0.9" would sort after "1.0.10".
        Files.write(firmware.toPath(), "1.0.9".getBytes());
        drawer.compareFirmwareVersion(firmware.getPath(), result);
        assertEquals(JposConst.JPOS_CFV_FIRMWARE_OLDER, result[0]);
        // A missing firmware file gives NOEXIST.
        assertFails(JposConst.JPOS_E_NOEXIST, () -> drawer.updateFirmware(new File(folder.getRoot(), "none").getPath()));
    }

    @Test
    public void directIOSetsAndGetsThePulseDuration() throws JposException {
        openClaimEnable();
        int[] data = new int[3];
        // SET takes the duration as ASCII digits in the byte array.
        drawer.directIO(MtaUposCashdrawerConstants.SETPULSEDURATION, new int[1], "250".getBytes());
        drawer.directIO(MtaUposCashdrawerConstants.GETPULSEDURATION, data, new byte[0]);
        // GET returns one character per int, '2', '5', '0', that is 50, 53 and 48, which is why
        // data has three slots.
        assertArrayEquals(new int[] {'2', '5', '0'}, data);
        // Non-numeric text is ILLEGAL, as is the unknown command 7, while a String object in place
        // of a byte array fails with FAILURE.
        assertFails(JposConst.JPOS_E_ILLEGAL, () -> drawer.directIO(MtaUposCashdrawerConstants.SETPULSEDURATION, data, "fast".getBytes()));
        assertFails(JposConst.JPOS_E_ILLEGAL, () -> drawer.directIO(7, data, new byte[0]));
        assertFails(JposConst.JPOS_E_FAILURE, () -> drawer.directIO(MtaUposCashdrawerConstants.GETPULSEDURATION, data, "text"));
        // The request can also travel as a BaseDirectIO object: its constructor carries the
        // command and getReturnvalue gives the reply, which the test expects even though the
        // command argument at the call is 0.
        BaseDirectIO version = new BaseDirectIO(MtaUposCashdrawerConstants.GETDLLVERSION) {
            public byte[] serialize() {
                return new byte[0];
            }
        };
        drawer.directIO(0, data, version);
        assertEquals("1.0.0 (stand-in)", version.getReturnvalue());
    }
}
