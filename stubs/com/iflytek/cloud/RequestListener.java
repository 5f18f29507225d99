/*
 * Stand-in for iFlytek MSC's request listener (com.iflytek.cloud.RequestListener).
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface RequestListener {

    void onEvent(int eventType, Bundle params);

    void onBufferReceived(byte[] buffer);

    void onCompleted(SpeechError error);
}
