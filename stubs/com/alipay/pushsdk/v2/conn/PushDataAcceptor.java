/*
 * Stand-in for the mPaaS push SDK's acceptor of push data from the network channel
 * (com.alipay.pushsdk.v2.conn).
 */
package com.alipay.pushsdk.v2.conn;

import com.alipay.mobile.common.amnet.api.AcceptDataListener;
import com.alipay.pushsdk.v2.data.IncomingMessageDispatcher;

public class PushDataAcceptor implements AcceptDataListener {
    public PushDataAcceptor(IncomingMessageDispatcher dispatcher) {
    }
}
