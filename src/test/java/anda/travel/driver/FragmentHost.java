/*
 * Test helpers: open hosts a fragment in a bare FragmentActivity, and runUntil polls a condition
 * while driving the main looper.
 */
package anda.travel.driver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A screen's fragment opened on its own, in a plain activity.
 */
public final class FragmentHost {

    private FragmentHost() {
    }

    public static FragmentActivity open(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views exist by the time open
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * Lets the app run, its background threads in real time, until the condition holds or five
     * seconds have passed.
     */
    public static void runUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Each pass advances the main looper by 100 ms and runs what is due, then sleeps 10 ms
            // of real time so background threads progress. On timeout the method returns without
            // failing, so callers must check the condition again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps looping until the deadline.
                Thread.currentThread().interrupt();
            }
        }
    }
}
