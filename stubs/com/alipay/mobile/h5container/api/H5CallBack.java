/*
 * Stand-in for the mPaaS Nebula container's answer callback (com.alipay.mobile.h5container.api);
 * the app always passes null.
 */
package com.alipay.mobile.h5container.api;

public interface H5CallBack {
}
