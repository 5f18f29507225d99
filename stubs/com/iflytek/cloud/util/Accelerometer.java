/*
 * Stand-in for iFlytek MSC's accelerometer helper (com.iflytek.cloud.util.Accelerometer), which
 * tracks the device's orientation for the face camera; nothing here reads it, so starting and
 * stopping it does nothing.
 */
package com.iflytek.cloud.util;

import android.content.Context;

public class Accelerometer {

    public Accelerometer(Context context) {
    }

    public void start() {
    }

    public void stop() {
    }
}
