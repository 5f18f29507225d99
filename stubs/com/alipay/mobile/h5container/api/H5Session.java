/*
 * Stand-in for the mPaaS Nebula container's session (com.alipay.mobile.h5container.api): the
 * running mini-program, which can be closed.
 */
package com.alipay.mobile.h5container.api;

public interface H5Session {
    boolean exitSession();
}
