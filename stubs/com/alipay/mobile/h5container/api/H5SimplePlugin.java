/*
 * Stand-in for the mPaaS Nebula container's JS-API plugin base (com.alipay.mobile.h5container.api):
 * the container asks onPrepare for the actions, then hands each call to handleEvent.
 */
package com.alipay.mobile.h5container.api;

public class H5SimplePlugin {
    public void onPrepare(H5EventFilter filter) {
    }

    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }
}
