/*
 * Wraps the iFlytek speech library in static calls. init registers the app id, and speak and
 * stopSpeech get the synthesizer for the application context and start or stop it. Every speech
 * reports to one listener that ignores all events. testSpeech runs init with the id it is given
 * before speaking.
 */
package anda.travel.driver.util;

import android.content.Context;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

/**
 * Speech synthesis (iFlytek); init must run before anything is spoken.
 */
public class SpeechUtil {

    public static void init(Context context, String appId) {
        // The application context is passed so that no activity is handed to the library; the id
        // goes in as an "appid=" parameter string.
        SpeechUtility.createUtility(context.getApplicationContext(), "appid=" + appId);
    }

    /**
     * Speaks the text; a new text cuts off the one being spoken.
     */
    public static void speak(Context context, String text) {
        SpeechSynthesizer.createSynthesizer(context.getApplicationContext(), null).startSpeaking(text, LISTENER);
    }

    public static void speak(Context context, int textRes) {
        // Resolves the string resource first; textRes must name a string.
        speak(context, context.getString(textRes));
    }

    /**
     * Speaks a test sentence with the given app id.
     */
    public static void testSpeech(Context context, String appId) {
        init(context, appId);
        speak(context, "讯飞语音测试");
    }

    public static void stopSpeech(Context context) {
        SpeechSynthesizer.createSynthesizer(context.getApplicationContext(), null).stopSpeaking();
    }

    /**
     * Nothing waits for the end of a speech.
     */
    private static final SynthesizerListener LISTENER = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onCompleted(SpeechError error) {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int progress, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int progress, int beginPos, int endPos) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, android.os.Bundle obj) {
        }
    };
}
