/*
 * Stand-in for iFlytek MSC's speech-synthesis listener (com.iflytek.cloud.SynthesizerListener).
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {

    void onSpeakBegin();

    void onSpeakPaused();

    void onCompleted(SpeechError error);

    void onSpeakResumed();

    void onBufferProgress(int progress, int beginPos, int endPos, String info);

    void onSpeakProgress(int progress, int beginPos, int endPos);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
