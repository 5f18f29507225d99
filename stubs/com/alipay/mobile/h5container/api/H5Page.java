/*
 * Stand-in for the mPaaS Nebula container's page (com.alipay.mobile.h5container.api): a page
 * gives native code its bridge to the mini-program.
 */
package com.alipay.mobile.h5container.api;

public interface H5Page {
    H5Bridge getBridge();
}
