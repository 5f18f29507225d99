/*
 * Stand-in for the mPaaS Nebula container's bridge (com.alipay.mobile.h5container.api): sends an
 * event with its data to the mini-program.
 */
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5Bridge {
    void sendDataWarpToWeb(String name, JSONObject data, H5CallBack callBack);
}
