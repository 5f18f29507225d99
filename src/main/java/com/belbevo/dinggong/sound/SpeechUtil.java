/*
 * Speaks text aloud with the speech synthesizer library. init registers the app id once. Each
 * speech call stops any sound effect, applies the stored volume rule, configures a synthesizer and
 * starts speaking. SoundUtils.play stops speech in the same way, so speech and sound effects cut
 * each other off rather than overlap.
 */
package com.belbevo.dinggong.sound;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

public class SpeechUtil {
    /**
     * Shared by every speech call. All callbacks are empty, so progress, completion and errors are
     * ignored.
     */
    private static SynthesizerListener mSynListener = new SynthesizerListener() {
        //开始播放
        public void onSpeakBegin() {
        }

        //暂停播放
        public void onSpeakPaused() {
        }

        // 播放完成
        public void onCompleted(SpeechError error) {
        }

        //继续播放
        public void onSpeakResumed() {
        }

        //合成进度
        public void onBufferProgress(int progress, int beginPos, int endPos, String info) {}

        // 播放进度
        public void onSpeakProgress(int progress, int beginPos, int endPos) {
        }

        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    public static void init(Context context, String appid) {
        // Call once before speech, isSpeaking or stop; the id is passed as "appid=" followed by
        // the given value.
        SpeechUtility.createUtility(context.getApplicationContext(), "appid=" + appid);
    }

    /**
     * textRes is a string resource id.
     */
    public static void speech(Context context, int textRes) {
        Resources resources = context.getResources();
        // Throws Resources.NotFoundException if textRes is not a string resource.
        speech(context, resources.getString(textRes));
    }

    public static void speech(Context context, String text) {
        // 停止播放音效
        SoundUtils.getInstance().stop();
        VolumeUtils.setVolume(context);
        // Every call gets its synthesizer from createSynthesizer and sets all parameters again,
        // rather than relying on earlier settings.
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(context, null);
        //合成参数设置
        mTts.setParameter("voice_name", "xiaoyan");
        mTts.setParameter("speed", "80");
        mTts.setParameter("volume", "100");
        mTts.setParameter("engine_type", "cloud");
        mTts.setParameter("tts_audio_path", "./sdcard/iflytek.pcm");
        mTts.startSpeaking(text, mSynListener);
    }

    public static boolean isSpeaking(Context context) {
        return SpeechSynthesizer.createSynthesizer(context, null).isSpeaking();
    }

    public static void stop(Context context) {
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(context, null);
        if (mTts.isSpeaking()) {
            mTts.stopSpeaking();
        }
    }
}
