/*
 * Stand-in for the mPaaS push SDK's debug receiver of mock messages (com.alipay.pushsdk.v2.mock).
 */
package com.alipay.pushsdk.v2.mock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.v2.data.IncomingMessageDispatcher;

public class MockMessageReceiver extends BroadcastReceiver {
    public MockMessageReceiver(IncomingMessageDispatcher dispatcher) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
