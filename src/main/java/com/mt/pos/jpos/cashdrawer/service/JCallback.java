/*
 * Adapts the CCallback event methods to an ICallback. Each overridden execute...Event passes its
 * arguments unchanged to the matching execute...Listeners method on the reference given to the
 * constructor.
 */
package com.mt.pos.jpos.cashdrawer.service;

import com.mt.pos.jpos.cashdrawer.wrapper.CCallback;

public class JCallback extends CCallback {

    /**
     * Set once in the constructor. A null reference here makes every forwarded event throw
     * NullPointerException.
     */
    private ICallback m_callbackRef = null;

    public JCallback(ICallback ref) {
        super();
        m_callbackRef = ref;
    }

    @Override
    public void executeDataEvent(long status) {
        m_callbackRef.executeDataListeners(status);
    }

    @Override
    public void executeErrorEvent(long code, long extcode, long locus, long response) {
        m_callbackRef.executeErrorListeners(code, extcode, locus, response);
    }

    @Override
    public void executeOutputCompleteEvent(long outputid) {
        m_callbackRef.executeOutputCompleteListeners(outputid);
    }

    @Override
    public void executeStatusUpdateEvent(long status) {
        m_callbackRef.executeStatusUpdateListeners(status);
    }
}
