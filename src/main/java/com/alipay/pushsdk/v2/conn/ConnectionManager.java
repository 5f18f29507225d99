/*
 * Receives push data from the shared Amnet manager and reports the device's UTDID as the
 * registration token. The constructor chains an Amnet ack sender into an IncomingMessageDispatcher
 * and wraps that in a PushDataAcceptor. connect registers the acceptor with the singleton Amnet
 * manager and sends the token; in debug builds it also registers a broadcast receiver for
 * "mpaas.push.mock" that feeds the same dispatcher. disconnect undoes both.
 */
package com.alipay.pushsdk.v2.conn;

import android.content.Context;
import android.content.IntentFilter;

import com.alipay.mobile.common.amnet.api.AmnetManagerBeanFactory;
import com.alipay.pushsdk.util.PushUtil;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IMessageSender;
import com.alipay.pushsdk.v2.InternalUtil;
import com.alipay.pushsdk.v2.amnet.AmnetAckSender;
import com.alipay.pushsdk.v2.data.IncomingMessageDispatcher;
import com.alipay.pushsdk.v2.mock.MockMessageReceiver;
import com.ut.device.UTDevice;

public class ConnectionManager {
    private static final String TAG = "mPush.ConnectionManager";
    private final IMessageSender mAckSender;
    private final String mAppToken;
    private final IncomingMessageDispatcher mDataDispatcher;
    private final PushDataAcceptor mDataAcceptor;
    private final boolean mIsDebug;
    private MockMessageReceiver mMockReceiver;
    private final Context mContext;

    public ConnectionManager(Context context) {
        this.mContext = context;
        // The token is read once here and the same value is sent on every connect.
        this.mAppToken = UTDevice.getUtdid(context);
        this.mAckSender = new AmnetAckSender();
        this.mDataDispatcher = new IncomingMessageDispatcher(this.mContext, this.mAckSender);
        this.mDataAcceptor = new PushDataAcceptor(this.mDataDispatcher);
        // Fixed at construction, so connect and disconnect always agree on whether a mock receiver
        // should exist.
        this.mIsDebug = PushUtil.isDebug(context);
    }

    public void connect() {
        LogUtil.d(TAG, "start connecting...");
        AmnetManagerBeanFactory.getSingletonAmnetManager().addPushAcceptDataListener(this.mDataAcceptor);
        InternalUtil.notifyRegistrationToken(this.mContext, this.mAppToken);
        if (this.mIsDebug) {
            registerMockReceiver();
        }
    }

    public void disconnect() {
        LogUtil.d(TAG, "disconnect...");
        // Takes no listener argument, so the acceptor is removed without naming it.
        AmnetManagerBeanFactory.getSingletonAmnetManager().removePushAcceptDataListener();
        if (this.mIsDebug) {
            unregisterMockReceiver();
        }
    }

    private void registerMockReceiver() {
        // Guards against registering a second receiver when connect is called twice in a row.
        if (this.mMockReceiver != null) {
            return;
        }
        this.mMockReceiver = new MockMessageReceiver(this.mDataDispatcher);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("mpaas.push.mock");
        this.mContext.registerReceiver(this.mMockReceiver, intentFilter);
    }

    private void unregisterMockReceiver() {
        MockMessageReceiver mockMessageReceiver = this.mMockReceiver;
        if (mockMessageReceiver != null) {
            this.mContext.unregisterReceiver(mockMessageReceiver);
        }
        // Cleared so that a later connect registers a fresh receiver.
        this.mMockReceiver = null;
    }
}
