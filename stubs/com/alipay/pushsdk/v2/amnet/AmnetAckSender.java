/*
 * Stand-in for the mPaaS push SDK's acknowledgement sender over its network channel
 * (com.alipay.pushsdk.v2.amnet); there is no push server here.
 */
package com.alipay.pushsdk.v2.amnet;

import com.alipay.pushsdk.v2.IMessageSender;

public class AmnetAckSender implements IMessageSender {
}
