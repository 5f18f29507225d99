/*
 * Process-wide sound player holding one MediaPlayer at a time. The synchronized play releases the
 * previous player before creating the next, so sounds never overlap.
 */
package anda.travel.driver.sound;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the app's sound effects (raw resources); init must run first.
 */
public class SoundUtils {

    private static final SoundUtils INSTANCE = new SoundUtils();

    private Context appContext;
    private MediaPlayer player;

    public static SoundUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Stops the sound still playing, then plays this one once.
     */
    public synchronized void play(int rawRes) {
        // Before init runs, play does nothing.
        if (appContext == null) {
            return;
        }
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(appContext, rawRes);
        // MediaPlayer.create returns null when the resource cannot be prepared, so that case is
        // skipped.
        if (player != null) {
            player.start();
        }
    }
}
