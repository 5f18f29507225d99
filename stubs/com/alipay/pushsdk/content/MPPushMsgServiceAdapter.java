/*
 * Stand-in for the mPaaS push message service base (com.alipay.pushsdk.content): the app's
 * subclass, declared for the action "<package>.push.action.REGISTRATION_ID", gets the device token.
 */
package com.alipay.pushsdk.content;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class MPPushMsgServiceAdapter extends Service {
    public static final String EXTRA_TOKEN = "token";

    protected abstract void onTokenReceive(String token);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_TOKEN)) {
            onTokenReceive(intent.getStringExtra(EXTRA_TOKEN));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
