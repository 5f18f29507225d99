/*
 * Bound service that plays one sound effect at a time through a MediaPlayer. The sound is a raw
 * resource, or the default notification sound when the id is 0. Clients drive it through
 * SoundBinder. A negative type replays the sound until stopped; any other type plays it once and
 * then releases the player.
 */
package com.belbevo.dinggong.sound;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

public class SoundService extends Service {
    /**
     * Null when no sound is loaded; stop checks this before releasing.
     */
    private MediaPlayer mPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return new SoundBinder();
    }

    private void play(int res, int type) {
        try {
            if (res != 0) {
                mPlayer = MediaPlayer.create(this, res);
            } else {
                mPlayer = MediaPlayer.create(this, getSystemDefaultRingtoneUri());
            }

            //播放结束后，type 小于 0 时重新播放，否则停止并释放
            mPlayer.setOnCompletionListener(mp -> {
                // Negative type loops by releasing the finished player and building a new one on
                // every completion. Zero or positive plays once, then releases.
                if (type < 0) {
                    mp.release();
                    play(res, type);
                } else {
                    stop();
                }
            });

            mPlayer.start();
        } catch (Exception e) {
            // A failed create or start leaves no player, so a later stop does nothing.
            mPlayer = null;
        }
    }

    private void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    private Uri getSystemDefaultRingtoneUri() {
        // Uses the notification default, not the ringtone default.
        return RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);
    }

    public class SoundBinder extends Binder {
        public void play(int res) {
            // Type 0 plays the sound once.
            SoundService.this.play(res, 0);
        }

        public void play(int res, int type) {
            SoundService.this.play(res, type);
        }

        public void stopPlayer() {
            SoundService.this.stop();
        }
    }
}
