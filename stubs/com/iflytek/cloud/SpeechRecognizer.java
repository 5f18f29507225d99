/*
 * Stand-in for iFlytek MSC's speech recognizer (com.iflytek.cloud.SpeechRecognizer): there is no
 * microphone here, so nothing is heard; as the real engine does when no one speaks, the listener
 * gets the error 10118 on the main thread once the "vad_bos" time (default 5000 ms) has passed,
 * unless listening is cancelled first. Setting "params" to null clears the parameters.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    static final int ERROR_NO_SPEECH = 10118;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private Runnable timeout;

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            final int code = SpeechUtility.created() ? 0 : SpeechSynthesizer.ERROR_NO_ENGINE;
            recognizer.handler.post(() -> listener.onInit(code));
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        cancel();
        long wait = 5000;
        try {
            wait = Long.parseLong(parameters.get("vad_bos"));
        } catch (NumberFormatException e) {
            // No or no numeric front end point: the default.
        }
        timeout = () -> {
            timeout = null;
            listener.onError(new SpeechError(ERROR_NO_SPEECH, "no speech heard"));
        };
        handler.postDelayed(timeout, wait);
        return 0;
    }

    public void cancel() {
        if (timeout != null) {
            handler.removeCallbacks(timeout);
            timeout = null;
        }
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
