/*
 * Runs one complete drawer session against the service: open the CashDrawer entry, claim and
 * enable, print name and state, pop the drawer, wait for it to shut, then release and close.
 */
package com.mt.pos.jpos.cashdrawer.example;

import jpos.CashDrawer;
import jpos.JposException;

/**
 * Drives the drawer as a POS application does: through jpos.CashDrawer and the CashDrawer entry
 * of jpos.xml.
 */
public class CashDrawerExample {

    /**
     * Any failing call lets its JposException escape main, which makes the JVM exit with a nonzero
     * code.
     */
    public static void main(String[] args) throws JposException {
        CashDrawer drawer = new CashDrawer();
        drawer.open("CashDrawer");
        drawer.claim(1000);
        drawer.setDeviceEnabled(true);
        System.out.println("PhysicalDeviceName: " + drawer.getPhysicalDeviceName());
        System.out.println("State: " + drawer.getState());
        drawer.addStatusUpdateListener(e -> System.out.println("StatusUpdateEvent: " + e.getStatus()));
        drawer.openDrawer();
        System.out.println("DrawerOpened: " + drawer.getDrawerOpened());
        // In JavaPOS order the four values are beep timeout, frequency, duration and delay, so no
        // beep starts before 5000 ms.
        drawer.waitForDrawerClose(5000, 500, 100, 1000);
        System.out.println("DrawerOpened: " + drawer.getDrawerOpened());
        drawer.release();
        drawer.close();
    }
}
