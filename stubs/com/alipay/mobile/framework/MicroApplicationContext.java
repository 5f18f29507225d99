/*
 * Stand-in for the mPaaS framework context type (com.alipay.mobile.framework), passed to upgrade
 * callbacks.
 */
package com.alipay.mobile.framework;

public interface MicroApplicationContext {
}
