/*
 * Process-wide entry point for sound effects. init starts and binds SoundService, and the binder
 * arrives later in onServiceConnected. Each play first stops speech synthesis, applies the stored
 * volume rule and stops the current effect, then hands the resource to the service.
 */
package com.belbevo.dinggong.sound;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class SoundUtils {
    private Context appContext;
    private SoundService.SoundBinder binder;

    private ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder ibinder) {
            // Until this runs, play and stop return without doing anything, so sounds requested
            // right after init are dropped.
            binder = (SoundService.SoundBinder) ibinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    public void init(Context context) {
        appContext = context;
        Intent intent = new Intent(appContext, SoundService.class);

        // The service is started as well as bound, so it does not depend on this binding alone to
        // stay alive.
        appContext.startService(intent);
        appContext.bindService(intent, mConn, Context.BIND_AUTO_CREATE);
    }

    private SoundUtils() {
    }

    private static SoundUtils instance;

    public static SoundUtils getInstance() {
        if (instance == null) {
            synchronized (SoundUtils.class) {
                if (instance == null) {
                    instance = new SoundUtils();
                }
            }
        }
        return instance;
    }

    public void play() {
        // Resource 0 makes the service play the default notification sound.
        play(0);
    }

    public void stop() {
        if (binder != null)
            binder.stopPlayer();
    }

    public void play(int res) {
        if (null == binder) return;
        SpeechUtil.stop(appContext);
        VolumeUtils.setVolume(appContext);
        binder.stopPlayer();
        binder.play(res);
    }

    public void play(int res, int type) {
        if (null == binder) return;
        SpeechUtil.stop(appContext);
        VolumeUtils.setVolume(appContext);
        binder.stopPlayer();
        binder.play(res, type);
    }
}
