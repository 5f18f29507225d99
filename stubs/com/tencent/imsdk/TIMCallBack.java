/*
 * Stand-in for Tencent IM's result callback (com.tencent.imsdk.TIMCallBack).
 */
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
