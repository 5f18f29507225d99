/*
 * When the stored "volume_type" flag is set, forces the music stream to the stored
 * "immobilization_volume_size", where 0 means the stream maximum. Otherwise the volume is left
 * alone. The flag argument 0 shows no volume UI.
 */
package com.belbevo.dinggong.sound;

import android.content.Context;
import android.media.AudioManager;

import com.belbevo.dinggong.utils.SP;

public class VolumeUtils {
    public static void setVolume(Context context) {
        SP sp = SP.getInstance(context);
        boolean fixedVolume = sp.getBoolean("volume_type");
        if (fixedVolume) {
            int volumeSize = sp.getInt("immobilization_volume_size");
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (volumeSize == 0) {
                volumeSize = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    volumeSize, 0);
        }
    }
}
