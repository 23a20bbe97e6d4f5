/*
 * Sends a command number with a byte payload and returns strings through data.
 */
package com.mt.pos.jpos.cashdrawer.service;

import jpos.JposException;

public interface IMTDirectIO {

    void directIO(long command, String[] data, byte[] object) throws JposException;

}
