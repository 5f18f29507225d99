/*
 * Stand-in for the mPaaS push SDK's incoming message dispatcher (com.alipay.pushsdk.v2.data);
 * there is no push server here, so no message comes in.
 */
package com.alipay.pushsdk.v2.data;

import android.content.Context;

import com.alipay.pushsdk.v2.IMessageSender;

public class IncomingMessageDispatcher {
    public IncomingMessageDispatcher(Context context, IMessageSender ackSender) {
    }
}
