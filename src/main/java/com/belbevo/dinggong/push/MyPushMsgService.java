/*
 * Receives the push token from the push SDK and binds or unbinds a user id against it on a
 * background thread.
 */
package com.belbevo.dinggong.push;

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;
import com.mpaas.mps.adapter.api.MPPush;
import com.belbevo.dinggong.MainApplication;

public class MyPushMsgService extends MPPushMsgServiceAdapter {
    /**
     * Null until onTokenReceive runs; binding before then passes a null token.
     */
    public static String pushToken;

    @Override
    protected void onTokenReceive(String token) {
        pushToken = token;
    }

    public static void bindUserId(String userId) {
        // Each call starts its own thread, so bind and unbind calls can finish in any order.
        // Exceptions are printed and dropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MPPush.bind(MainApplication.getContext(), userId, pushToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void unBindUserId(String userId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MPPush.unbind(MainApplication.getContext(), userId, pushToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
