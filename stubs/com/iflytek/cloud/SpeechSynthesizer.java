/*
 * Stand-in for iFlytek MSC's text-to-speech engine (com.iflytek.cloud.SpeechSynthesizer): no
 * audio is made; the text is logged and the listener hears onSpeakBegin, then, after the time the
 * text takes at the "speed" parameter (250 ms a character at speed 50), onSpeakProgress(100) and
 * onCompleted(null), all on the main thread. Before SpeechUtility.createUtility, speaking fails
 * with the error 21001, as an engine that is not set up.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    static final int ERROR_NO_ENGINE = 21001;

    private static SpeechSynthesizer synthesizer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private Runnable finish;

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        if (listener != null) {
            final int code = SpeechUtility.created() ? 0 : ERROR_NO_ENGINE;
            synthesizer.handler.post(() -> listener.onInit(code));
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        stopSpeaking();
        if (!SpeechUtility.created()) {
            handler.post(() -> listener.onCompleted(new SpeechError(ERROR_NO_ENGINE, "speech engine not set up")));
            return ERROR_NO_ENGINE;
        }
        Log.i("SpeechSynthesizer", text);
        int speed = 50;
        try {
            speed = Math.max(1, Integer.parseInt(parameters.get("speed")));
        } catch (NumberFormatException e) {
            // No or no numeric speed: the default.
        }
        handler.post(listener::onSpeakBegin);
        final Runnable done = () -> {
            finish = null;
            listener.onSpeakProgress(100, 0, text.length());
            listener.onCompleted(null);
        };
        finish = done;
        handler.postDelayed(done, 250L * 50 / speed * text.length());
        return 0;
    }

    public boolean isSpeaking() {
        return finish != null;
    }

    public void stopSpeaking() {
        if (finish != null) {
            handler.removeCallbacks(finish);
            finish = null;
        }
    }
}
