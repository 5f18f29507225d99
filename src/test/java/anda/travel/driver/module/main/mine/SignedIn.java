/*
 * Helpers shared by the screen tests. signIn launches the app, logs in on the login screen, waits
 * for the main screen and opens the driver's own tab, then returns the runner that later taps and
 * reads go through. stop ends the socket service that signing in leaves running, so each test
 * pairs signIn with stop.
 */
package anda.travel.driver.module.main.mine;

import anda.travel.driver.DriverStart;
import anda.travel.driver.R;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.mqtt.SocketService;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import start.AppRunner;

/**
 * A driver signed in through the login screen, on the main screen's tab of the driver's pages.
 */
public final class SignedIn {

    private SignedIn() {
    }

    /**
     * Both awaits must pass within 5000 ms each, in order: login screen, then main screen. Only
     * then can the tab be tapped, and the runner is returned on that tab.
     */
    public static AppRunner signIn(String phone, String password) {
        AppRunner runner = DriverStart.launch();
        runner.await(LoginActivity.class, 5000);
        DriverStart.logIn(runner, phone, password);
        runner.await(MainActivity.class, 5000);
        runner.run(500);
        tap(runner, R.id.tv_tab_mine);
        return runner;
    }

    /**
     * Stops the socket service through the application context, then runs 100 ms so the stop is
     * handled before the next test begins.
     */
    public static void stop(AppRunner runner) {
        RuntimeEnvironment.getApplication().stopService(
                new Intent(RuntimeEnvironment.getApplication(), SocketService.class));
        runner.run(100);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * activity has no view with that id.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a view and lets the app answer. */
    public static void tap(AppRunner runner, int id) {
        // Looks the id up on the runner's current activity, so the view must be on the screen
        // shown now; after a screen change, await the new screen first.
        runner.current().findViewById(id).performClick();
        runner.run(1000);
    }
}
