package com.mt.pos.jpos.cashdrawer.service;

/**
 * This interface defines the functions that need to be implemented by the Jpos
 * implementation to provide UPOS events
 */
public interface ICallback {

    /**
     * Receives the raw native error values; each is later narrowed to int when the jpos event is
     * built.
     */
    void executeErrorListeners(long code, long extcode, long locus, long response);

    void executeOutputCompleteListeners(long outputid);

    void executeStatusUpdateListeners(long status);

    void executeDirectIOListeners();

    void executeDataListeners(long status);
}
