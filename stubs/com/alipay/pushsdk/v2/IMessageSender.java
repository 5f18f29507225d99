/*
 * Stand-in for the mPaaS push SDK's acknowledgement sender type (com.alipay.pushsdk.v2).
 */
package com.alipay.pushsdk.v2;

public interface IMessageSender {
}
