/*
 * Builds MTCashdrawer directly and checks two of its jobs: reporting the driver and jar versions,
 * and forwarding each driver event both to the control's EventCallbacks and to listeners
 * registered on the service itself. Events are injected through the director upcalls, just as
 * native code raises them.
 */
package com.mt.pos.jpos.cashdrawer.service;

import static org.junit.Assert.assertEquals;

import com.mt.pos.jpos.cashdrawer.version.Version;
import com.mt.pos.jpos.cashdrawer.wrapper.jposwrapperCashdrawerJNI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jpos.BaseControl;
import jpos.JposException;
import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.ErrorEvent;
import jpos.events.ErrorListener;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;
import jpos.services.EventCallbacks;

import org.junit.Test;

/**
 * Jobs of the service object itself, created as the factory does.
 */
public class MTCashdrawerTest {

    @Test
    public void versionsComeFromTheDriverAndTheJar() {
        MTCashdrawer service = new MTCashdrawer();
        assertEquals("1.0.0 (stand-in)", service.getJPOSDllVersion());
        assertEquals(Version.VersionIdentifier, service.getMTJPOSJarVersion());
    }

    @Test
    public void driverEventsReachListenersAndTheControl() throws JposException {
        final List<String> control = new ArrayList<String>();
        final List<String> listeners = new ArrayList<String>();
        MTCashdrawer service = new MTCashdrawer();
        service.open("CashDrawer", new EventCallbacks() {
            public void fireDataEvent(DataEvent e) {
            }
            public void fireDirectIOEvent(DirectIOEvent e) {
            }
            public void fireErrorEvent(ErrorEvent e) {
                control.add("error " + e.getErrorCode());
            }
            public void fireOutputCompleteEvent(OutputCompleteEvent e) {
                control.add("output " + e.getOutputID());
            }
            public void fireStatusUpdateEvent(StatusUpdateEvent e) {
                control.add("status " + e.getStatus());
            }
            public BaseControl getEventSource() {
                return null;
            }
        });
        ErrorListener errorListener = e -> listeners.add("error " + e.getErrorCode());
        service.addErrorListener(errorListener);
        service.addOutputCompleteListener(e -> listeners.add("output " + e.getOutputID()));
        service.addStatusUpdateListener(e -> listeners.add("status " + e.getStatus()));
        // The error listener is removed again, so only the control should see the error event.
        service.removeErrorListener(errorListener);
        // JCallback is built around the service, so the upcalls below land in it.
        JCallback callback = new JCallback(service);
        // the native driver raises each event through its director upcall
        jposwrapperCashdrawerJNI.SwigDirector_CCallback_executeErrorEvent(callback, 111, 0, 2, 12);
        jposwrapperCashdrawerJNI.SwigDirector_CCallback_executeOutputCompleteEvent(callback, 7);
        jposwrapperCashdrawerJNI.SwigDirector_CCallback_executeStatusUpdateEvent(callback, 1);
        // Listeners see output and status but not the error, whose listener was removed above,
        // while the control gets all three in the order raised.
        assertEquals(Arrays.asList("output 7", "status 1"), listeners);
        assertEquals(Arrays.asList("error 111", "output 7", "status 1"), control);
        callback.delete();
        service.close();
        service.deleteInstance();
    }
}
