/*
 * Stand-in for iFlytek MSC's engine set-up (com.iflytek.cloud.SpeechUtility): once it is created
 * the synthesizer and recognizer stand-ins work; no engine or server is behind it.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    /**
     * The params string is ignored here; the SDK's engine reads its settings from it.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }

    static synchronized boolean created() {
        return utility != null;
    }
}
