package com.mt.pos.jpos.cashdrawer.factory;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.EventCallbacks;

/**
 * State shared by the device services: open keeps the callbacks that the events go to, close
 * drops the claim and the enable.
 */
public abstract class MTDeviceService {

    /**
     * Starts closed. close() below leaves state and eventCallbacks as they are.
     */
    protected int state = JposConst.JPOS_S_CLOSED;
    protected boolean deviceEnabled = false;
    protected boolean claimed = false;
    protected EventCallbacks eventCallbacks = null;

    /**
     * Keeps the control's callbacks so that events raised later can be passed on to the control.
     */
    public void open(String logicalName, EventCallbacks cb) throws JposException {
        eventCallbacks = cb;
    }

    /**
     * Claim and enable are dropped together, so a reopened service starts unclaimed and disabled.
     */
    public void close() throws JposException {
        claimed = false;
        deviceEnabled = false;
    }
}
