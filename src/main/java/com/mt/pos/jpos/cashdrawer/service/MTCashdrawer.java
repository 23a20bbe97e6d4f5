/*
 * Cash drawer device service that loads the mtuposcashdrawer library and then forwards each
 * CashDrawerService113 call to an Mta_upos_Cashdrawer object, turning its numeric return codes
 * into JposException. Events travel the other way: the drawer object is built with a JCallback
 * pointing back at this class, whose execute...Listeners methods build JavaPOS events, give them
 * to locally registered listeners and then to eventCallbacks. Many calls first mark state busy,
 * then call the drawer, then reread state through throwJposException. If no load succeeds, the
 * drawer object, the callback and the listener lists stay null.
 */
package com.mt.pos.jpos.cashdrawer.service;

import com.mt.pos.jpos.cashdrawer.factory.MTDeviceService;
import com.mt.pos.jpos.cashdrawer.version.Version;
import com.mt.pos.jpos.cashdrawer.wrapper.MtaUposCashdrawerConstants;
import com.mt.pos.jpos.cashdrawer.wrapper.Mta_upos_Cashdrawer;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import jpos.JposConst;
import jpos.JposException;
import jpos.events.DirectIOListener;
import jpos.events.ErrorEvent;
import jpos.events.ErrorListener;
import jpos.events.OutputCompleteEvent;
import jpos.events.OutputCompleteListener;
import jpos.events.StatusUpdateEvent;
import jpos.events.StatusUpdateListener;
import jpos.services.CashDrawerService113;
import jpos.services.EventCallbacks;

public class MTCashdrawer extends MTDeviceService implements CashDrawerService113, IMTDirectIO, ICallback {

    /**
     * Created only after the library has loaded. Every device call below goes through this object.
     */
    private Mta_upos_Cashdrawer m_upos_cashdrawer;
    /**
     * Kept so that deleteInstance can release it after the drawer.
     */
    private JCallback m_jCallback;
    private ArrayList<DirectIOListener> m_DirectIOListeners;
    /**
     * Plain ArrayLists. Adds skip entries already present and removes skip absent ones, both
     * compared by equals.
     */
    private ArrayList<ErrorListener> m_ErrorListeners;
    private ArrayList<OutputCompleteListener> m_OutputCompleteListeners;
    private ArrayList<StatusUpdateListener> m_StatusUpdateListeners;

    /**
     * Tries three places in order: java.library.path by name, then each class path entry's
     * directory, then a fixed install folder. The first hit loads the library and stops the
     * search.
     */
    public MTCashdrawer() {
        boolean foundIt = false;
        String  dir, cp;
        try {
            System.loadLibrary("mtuposcashdrawer");
            foundIt=true;
        } catch (UnsatisfiedLinkError e) {
            // not on java.library.path: look beside the jar and in the install directory below
        }
        if (!foundIt)
        {
            // Walks the class path one entry at a time, cutting at File.pathSeparator. Example
            // with ';' as separator: "C:\app\drv.jar;lib" yields "C:\app\drv.jar", then "lib",
            // after which cp is empty and the loop ends.
            cp = System.getProperty("java.class.path");
            while (cp.length() > 0) {
                int x = cp.indexOf(File.pathSeparator);
                if (x >= 0) {
                    dir = cp.substring(0, x);
                    cp = cp.substring(x + 1);
                } else {
                    dir = cp;
                    cp = "";
                }
                // check to see if the entry is a jar file; if so, remove the jar file name to get the directory name
                if (dir.length() > 4 && dir.substring(dir.length() - 4).toLowerCase().equals(".jar")) {
                    // A jar entry is cut down to its folder: "C:\app\drv.jar" becomes "C:\app",
                    // while "drv.jar" with no separator, or with one only at index 0, becomes ".".
                    x = dir.lastIndexOf(File.separator);
                    if (x > 0) {
                        dir = dir.substring(0, x);
                    } else {
                        dir = ".";
                    }
                }
                //...now see if the library is in that directory, under this platform's file name
                File f = new File(dir, System.mapLibraryName("mtuposcashdrawer"));
                if (f.exists()) {
                    // we found it so load it explicitly off the full path
                    System.load(f.getAbsolutePath());
                    foundIt = true;
                    break;
                }
            }
            // if we didn't find it, try the default install directory
            if (!foundIt) {
                // The last resort is a fixed Windows path with a Windows file name, tried on every
                // platform.
                File fabsolute = new File("C:\\Program Files\\ExampleVendor\\UPOS\\UPOS 1.14\\MT-UPOS-CashDrawer\\lib\\", "mtuposcashdrawer.dll");
                if (fabsolute.exists()) {
                    System.load(fabsolute.getAbsolutePath());
                    foundIt = true;
                }
            }
        }
        if (foundIt) {
            m_DirectIOListeners = new ArrayList<DirectIOListener>();
            m_ErrorListeners = new ArrayList<ErrorListener>();
            m_OutputCompleteListeners = new ArrayList<OutputCompleteListener>();
            m_StatusUpdateListeners = new ArrayList<StatusUpdateListener>();
            // The callback has to exist first because the drawer object is constructed with it,
            // and it routes the drawer's events back into this instance.
            m_jCallback = new JCallback(this);
            m_upos_cashdrawer = new Mta_upos_Cashdrawer(m_jCallback);
        }
    }

    public void addDirectIOListener(DirectIOListener dl) {
    }

    public void executeDirectIOListeners() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void removeDirectIOListener(DirectIOListener dl) {
    }

    public void addErrorListener(ErrorListener el) {
        if (!m_ErrorListeners.contains(el)) {
            m_ErrorListeners.add(el);
        }
    }

    /**
     * Called through JCallback. Each long is narrowed to int for ErrorEvent, which keeps only its
     * low 32 bits. Local listeners get the event first, in the order they were registered, and
     * then the same event object goes to eventCallbacks.
     */
    public void executeErrorListeners(long code, long extcode, long locus, long response) {
        ErrorEvent theEvent = new ErrorEvent(this, (int) code, (int) extcode, (int) locus, (int) response);
        for (ErrorListener el : m_ErrorListeners) {
            el.errorOccurred(theEvent);
        }
        eventCallbacks.fireErrorEvent(theEvent);
    }

    public void removeErrorListener(ErrorListener el) {
        if (m_ErrorListeners.contains(el)) {
            m_ErrorListeners.remove(el);
        }
    }

    public void addOutputCompleteListener(OutputCompleteListener ol) {
        if (!m_OutputCompleteListeners.contains(ol)) {
            m_OutputCompleteListeners.add(ol);
        }
    }

    public void executeOutputCompleteListeners(long outputid) {
        // Same order as for errors: local listeners first, then eventCallbacks, with outputid
        // narrowed to int.
        OutputCompleteEvent theEvent = new OutputCompleteEvent(this, (int) outputid);
        for (OutputCompleteListener ol : m_OutputCompleteListeners) {
            ol.outputCompleteOccurred(theEvent);
        }
        eventCallbacks.fireOutputCompleteEvent(theEvent);
    }

    public void removeOutputCompleteListener(OutputCompleteListener ol) {
        if (m_OutputCompleteListeners.contains(ol)) {
            m_OutputCompleteListeners.remove(ol);
        }
    }

    public void addStatusUpdateListener(StatusUpdateListener sl) {
        if (!m_StatusUpdateListeners.contains(sl)) {
            m_StatusUpdateListeners.add(sl);
        }
    }

    public void executeStatusUpdateListeners(long status) {
        // Status is narrowed to int and delivered to local listeners before eventCallbacks.
        StatusUpdateEvent theEvent = new StatusUpdateEvent(this, (int) status);
        for (StatusUpdateListener sl : m_StatusUpdateListeners) {
            sl.statusUpdateOccurred(theEvent);
        }
        eventCallbacks.fireStatusUpdateEvent(theEvent);
    }

    public void removeStatusUpdateListener(StatusUpdateListener sl) {
        if (m_StatusUpdateListeners.contains(sl)) {
            m_StatusUpdateListeners.remove(sl);
        }
    }

    public void executeDataListeners(long status) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Two call forms. A BaseDirectIO object runs its own command and keeps its own result, so
     * command and data are ignored here. A byte[] is sent with the given command, and the returned
     * string is copied into data as one char code per element.
     */
    @Override
    public void directIO(int command, int[] data, Object object) throws JposException {
        if (object instanceof BaseDirectIO) {
            BaseDirectIO cmdWrapper = (BaseDirectIO) object;
            cmdWrapper.callDirectIO(this);
        } else if (object instanceof byte[]) {
            byte[] objectB = (byte[]) object;
            String[] retval = new String[1];
            throwJposException(m_upos_cashdrawer.DirectIO(command, retval, objectB, objectB.length));
            String retString = retval[0];
            // Copies the smaller of the string length and the data length. Example: "OK" returned
            // into data of length 5 sets data[0]=79 and data[1]=75 and leaves data[2..4] as they
            // were.
            for (int i = 0; i < retString.length() && i < data.length; ++i) {
                data[i] = retString.charAt(i);
            }
        } else {
            throw new JposException(JposConst.JPOS_E_FAILURE, "Parameter object needs to be byte[]");
        }
    }

    /**
     * Used by BaseDirectIO.callDirectIO and by getJPOSDllVersion. The drawer writes its returned
     * strings straight into data.
     */
    public void directIO(long command, String[] data, byte[] object) throws JposException {
        throwJposException(m_upos_cashdrawer.DirectIO(command, data, object, object.length));
    }

    /**
     * A positive return code becomes a JposException carrying that code, while zero and negative
     * codes count as success. State is reread from the drawer in both cases, so a failed call does
     * not leave state at JPOS_S_BUSY.
     */
    private void throwJposException(long nRetVal) throws JposException {
        if (nRetVal > 0) {
            setState();
            throw new JposException((int) nRetVal);
        } else {
            setState();
        }
    }

    /**
     * Returns the jar's version constant without touching the device.
     */
    public String getMTJPOSJarVersion() {
        return Version.VersionIdentifier;
    }


    public String getJPOSDllVersion() {
        String[] result = new String[1];
        result[0] = "";
        byte[] input = "".getBytes();
        String JPOSDllVersion="value not available";
        try {
            // GETDLLVERSION is sent with an empty payload; on failure the fixed "value not
            // available" text is returned instead of throwing.
            directIO(MtaUposCashdrawerConstants.GETDLLVERSION, result, input);
            JPOSDllVersion = result[0];
        } catch (JposException ex) {
            Logger.getLogger(MTCashdrawer.class.getName()).log(Level.WARNING, "Couldnt retrieve JPOSDllVersion via DirectIO", ex);
        }
        return JPOSDllVersion;
    }

    /**
     * Returns the cached value last written by setState or by a method that marked the device
     * busy; the drawer is not asked.
     */
    public int getState() throws JposException {
        return state;
    }

    /**
     * The drawer fills a one-element out array, and the value is narrowed to int.
     */
    public void setState() {
        long[] lState = new long[1];
        m_upos_cashdrawer.GetState(lState);
        state = (int) lState[0];
    }

    @Override
    public void open(String logicalName, EventCallbacks cb) throws JposException {
        // super.open runs first, then state shows busy while the drawer opens. On failure, state
        // is reread before the exception is rethrown.
        super.open(logicalName, cb);
        state = JposConst.JPOS_S_BUSY;
        try {
            throwJposException(m_upos_cashdrawer.Open(logicalName));
            setState();
        } catch (JposException e) {
            setState();
            throw e;
        }
    }

    @Override
    public void close() throws JposException {
        // The base service is closed before the drawer's Close, so an error from Close is thrown
        // after super.close has already run.
        super.close();
        state = JposConst.JPOS_S_BUSY;
        throwJposException(m_upos_cashdrawer.Close());
    }

    @Override
    public boolean getDeviceEnabled() throws JposException {
        // The drawer is asked each time, and its answer is cached in deviceEnabled.
        boolean[] bValue = new boolean[1];
        state = JposConst.JPOS_S_BUSY;
        throwJposException(m_upos_cashdrawer.GetDeviceEnabled(bValue));
        deviceEnabled = bValue[0];
        return deviceEnabled;
    }

    @Override
    public void setDeviceEnabled(boolean deviceEnabled) throws JposException {
        state = JposConst.JPOS_S_BUSY;
        throwJposException(m_upos_cashdrawer.SetDeviceEnabled(deviceEnabled));
        // The cached flag changes only when the drawer accepted the call, because an exception
        // skips this line.
        this.deviceEnabled = deviceEnabled;
    }

    @Override
    public void claim(int timeout) throws JposException {
        state = JposConst.JPOS_S_BUSY;
        throwJposException(m_upos_cashdrawer.ClaimDevice(timeout));
        // Set only after ClaimDevice returns a non-positive code. getClaimed reads this flag, not
        // the drawer.
        this.claimed = true;
    }

    @Override
    public void release() throws JposException {
        state = JposConst.JPOS_S_BUSY;
        throwJposException(m_upos_cashdrawer.ReleaseDevice());
        // Cleared only on success, so a failed release leaves claimed true.
        this.claimed = false;
    }

    @Override
    public void checkHealth(int level) throws JposException {
        // Unlike open and claim, this call does not mark state busy first, but throwJposException
        // still rereads state.
        throwJposException(m_upos_cashdrawer.CheckHealth(level));
    }

    /**
     * Capability getters return the drawer's answer directly, with no return-code check and no
     * state refresh.
     */
    public boolean getCapCompareFirmwareVersion() throws JposException {
        return m_upos_cashdrawer.CapCompareFirmwareVersion();
    }

    public boolean getCapUpdateFirmware() throws JposException {
        return m_upos_cashdrawer.CapUpdateFirmware();
    }

    public void compareFirmwareVersion(String firmwareFileName, int[] result) throws JposException {
        // The out array matches the caller's length, and each value is narrowed to int. An empty
        // result array gives an empty lValue, so nothing is copied.
        long[] lValue = new long[result.length];
        throwJposException(m_upos_cashdrawer.CompareFirmwareVersion(firmwareFileName, lValue));
        for (int i = 0; i < result.length; ++i) {
            result[i] = (int) lValue[i];
        }
    }

    public void updateFirmware(String path) throws JposException {
        throwJposException(m_upos_cashdrawer.UpdateFirmware(path));
    }

    public boolean getCapStatisticsReporting() throws JposException {
        return m_upos_cashdrawer.CapStatisticsReporting();
    }

    public boolean getCapUpdateStatistics() throws JposException {
        return m_upos_cashdrawer.CapUpdateStatistics();
    }

    public void resetStatistics(String buffer) throws JposException {
        throwJposException(m_upos_cashdrawer.ResetStatistics(buffer));
    }

    public void retrieveStatistics(String[] buffers) throws JposException {
        throwJposException(m_upos_cashdrawer.RetrieveStatistics(buffers));
    }

    public void updateStatistics(String buffer) throws JposException {
        throwJposException(m_upos_cashdrawer.UpdateStatistics(buffer));
    }

    public boolean getCapStatusMultiDrawerDetect() throws JposException {
        return m_upos_cashdrawer.CapStatusMultiDrawerDetect();
    }

    public int getCapPowerReporting() throws JposException {
        return (int) m_upos_cashdrawer.CapPowerReporting();
    }

    public int getPowerNotify() throws JposException {
        // Same out-array pattern as the other getters: the drawer fills a one-element array, the
        // code is checked, then the value is narrowed to int.
        long[] lValue = new long[1];
        throwJposException(m_upos_cashdrawer.GetPowerNotify(lValue));
        return (int) lValue[0];
    }

    public void setPowerNotify(int mode) throws JposException {
        throwJposException(m_upos_cashdrawer.SetPowerNotify(mode));
    }

    /**
     * @return the powerState
     * @throws jpos.JposException
     */
    public int getPowerState() throws JposException {
        long[] lValue = new long[1];
        throwJposException(m_upos_cashdrawer.GetPowerState(lValue));
        return (int) lValue[0];
    }

    public boolean getCapStatus() throws JposException {
        return m_upos_cashdrawer.CapStatus();
    }

    public boolean getDrawerOpened() throws JposException {
        boolean[] bValue = new boolean[1];
        throwJposException(m_upos_cashdrawer.GetDrawerOpened(bValue));
        return bValue[0];
    }

    public void openDrawer() throws JposException {
        // Goes through the same return-code check but does not mark state busy.
        throwJposException(m_upos_cashdrawer.openDrawer());
    }

    public void waitForDrawerClose(int beepTimeout, int beepFrequency, int beepDuration, int beepDelay) throws JposException {
        // All four beep arguments pass unchanged, with no range checks here.
        throwJposException(m_upos_cashdrawer.waitForDrawerClose(beepTimeout, beepFrequency, beepDuration, beepDelay));
    }

    public String getCheckHealthText() throws JposException {
        String[] sValue = new String[1];
        throwJposException(m_upos_cashdrawer.GetCheckHealthText(sValue));
        return sValue[0];
    }

    public boolean getClaimed() throws JposException {
        // Reports the flag kept by claim and release.
        return claimed;
    }

    public String getDeviceServiceDescription() throws JposException {
        String[] sValue = new String[1];
        throwJposException(m_upos_cashdrawer.GetDeviceServiceDescription(sValue));
        return sValue[0];
    }

    public int getDeviceServiceVersion() throws JposException {
        long[] lValue = new long[1];
        throwJposException(m_upos_cashdrawer.GetDeviceServiceVersion(lValue));
        return (int) lValue[0];
    }

    public boolean getFreezeEvents() throws JposException {
        boolean[] bValue = new boolean[1];
        // Freeze state is not cached here, so each get and set goes to the drawer.
        throwJposException(m_upos_cashdrawer.GetFreezeEvents(bValue));
        return bValue[0];
    }

    public void setFreezeEvents(boolean freezeEvents) throws JposException {
        throwJposException(m_upos_cashdrawer.SetFreezeEvents(freezeEvents));
    }

    public String getPhysicalDeviceDescription() throws JposException {
        String[] sValue = new String[1];
        throwJposException(m_upos_cashdrawer.GetPhysicalDeviceDescription(sValue));
        return sValue[0];
    }

    public String getPhysicalDeviceName() throws JposException {
        String[] sValue = new String[1];
        throwJposException(m_upos_cashdrawer.GetPhysicalDeviceName(sValue));
        return sValue[0];
    }

    public void deleteInstance() throws JposException {
        // The drawer goes first, as it holds the callback that the native side raises events on.
        m_upos_cashdrawer.delete();
        m_jCallback.delete();
    }


}
