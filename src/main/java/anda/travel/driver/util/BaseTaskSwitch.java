/*
 * Counts the app's started activities through the lifecycle callbacks that init registers, and
 * tells one listener when that count leaves zero or returns to it. Only onActivityStarted and
 * onActivityStopped touch the count; the other callbacks are empty. init must run before the first
 * activity starts, or a stop with no matching start drives the count below zero.
 */
package anda.travel.driver.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app's task goes to the background (no activity started any more) and comes back
 * to the foreground (the first activity started again).
 */
public class BaseTaskSwitch implements Application.ActivityLifecycleCallbacks {

    /**
     * Started minus stopped activities. Moving from one activity to another starts the new one
     * before the old one stops, so the count goes 1, 2, 1 and no switch is reported.
     */
    private int startedCount;
    private OnTaskSwitchListener listener;

    /**
     * Returns the registered instance so the caller can set the listener on it.
     */
    public static BaseTaskSwitch init(Application application) {
        BaseTaskSwitch taskSwitch = new BaseTaskSwitch();
        application.registerActivityLifecycleCallbacks(taskSwitch);
        return taskSwitch;
    }

    public void setOnTaskSwitchListener(OnTaskSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Counting goes on while no listener is set, so a listener set later still sees the right
        // transitions.
        if (startedCount == 1 && listener != null) {
            listener.onTaskSwitchToForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0 && listener != null) {
            listener.onTaskSwitchToBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface OnTaskSwitchListener {

        void onTaskSwitchToBackground();

        void onTaskSwitchToForeground();
    }
}
