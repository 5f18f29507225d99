/*
 * Checks that SoundService, playing a raw sound with a repeat count of -1, makes a new MediaPlayer
 * each time one finishes and releases the finished one; the create listener collects every player
 * and each source is given a 100 ms duration with no preparation delay.
 */
package com.belbevo.dinggong.sound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.belbevo.dinggong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundServiceTest {

    @Test
    public void aLoopingSoundReleasesEachPlayerItFinishes() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        SoundService.SoundBinder sound = (SoundService.SoundBinder) Robolectric.setupService(SoundService.class).onBind(null);
        sound.play(R.raw.order_pool_tip, -1);
        // 150 ms passes the end of the first 100 ms play but not the second, so exactly two
        // players exist. The first must be in END, the state release leaves it in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }
}
