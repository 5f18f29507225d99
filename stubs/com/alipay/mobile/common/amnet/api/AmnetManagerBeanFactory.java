/*
 * Stand-in for the mPaaS network channel's factory (com.alipay.mobile.common.amnet.api).
 */
package com.alipay.mobile.common.amnet.api;

public class AmnetManagerBeanFactory {
    private static final AmnetManager MANAGER = new AmnetManager();

    public static AmnetManager getSingletonAmnetManager() {
        return MANAGER;
    }
}
