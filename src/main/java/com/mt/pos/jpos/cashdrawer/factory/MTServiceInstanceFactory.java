package com.mt.pos.jpos.cashdrawer.factory;

import com.mt.pos.jpos.cashdrawer.service.MTCashdrawer;

import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceInstanceFactory;

/**
 * Named as factoryClass in jpos.xml; the JavaPOS loader calls it to create the service.
 */
public class MTServiceInstanceFactory implements JposServiceInstanceFactory {

    /**
     * Returns a new service on every call. logicalName and entry are ignored, so any entry naming
     * this factory gets a cash drawer.
     */
    public JposServiceInstance createInstance(String logicalName, JposEntry entry) throws JposException {
        return new MTCashdrawer();
    }
}
