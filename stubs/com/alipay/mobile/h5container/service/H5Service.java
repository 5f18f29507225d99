/*
 * Stand-in for the mPaaS Nebula container service (com.alipay.mobile.h5container.service): the
 * page and session on top.
 */
package com.alipay.mobile.h5container.service;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Session;

public abstract class H5Service {
    public abstract H5Page getTopH5Page();

    public abstract H5Session getTopSession();
}
