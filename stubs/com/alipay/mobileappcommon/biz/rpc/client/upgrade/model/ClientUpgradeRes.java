/*
 * Stand-in for the mPaaS upgrade server's answer (com.alipay.mobileappcommon...upgrade.model).
 */
package com.alipay.mobileappcommon.biz.rpc.client.upgrade.model;

public class ClientUpgradeRes {
    public int resultStatus;
    public String guideMemo;
}
