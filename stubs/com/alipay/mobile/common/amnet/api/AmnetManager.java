/*
 * Stand-in for the mPaaS network channel (com.alipay.mobile.common.amnet.api); there is no push
 * server here, so a push data listener is never called.
 */
package com.alipay.mobile.common.amnet.api;

public class AmnetManager {
    /**
     * Both methods here do nothing and keep no listener, unlike mPaaS, which registers the
     * listener to receive push data and removes it again.
     */
    public void addPushAcceptDataListener(AcceptDataListener listener) {
    }

    public void removePushAcceptDataListener() {
    }
}
