/*
 * Stand-in for the mPaaS network channel's data listener type (com.alipay.mobile.common.amnet.api).
 */
package com.alipay.mobile.common.amnet.api;

public interface AcceptDataListener {
}
