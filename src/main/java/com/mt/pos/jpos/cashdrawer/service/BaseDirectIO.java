/*
 * Base for directIO commands: a subclass gives the command number and the serialize() bytes, and
 * callDirectIO sends them and keeps the service's first returned string for getReturnvalue.
 */
package com.mt.pos.jpos.cashdrawer.service;

import jpos.JposException;

public abstract class BaseDirectIO {

    private long commandno;
    private String returnvalue = "";

    protected BaseDirectIO(long command) {
        commandno = command;
    }

    public String getReturnvalue() {
        return returnvalue;
    }

    public abstract byte[] serialize();

    public void callDirectIO(IMTDirectIO service) throws JposException {
        String  [] result = new String [1];result[0]="";
        byte[] input = serialize();
        service.directIO(commandno, result, input);
        returnvalue = result[0];
    }
}
