/*
 * Drives the real driver app inside Robolectric against a local backend replacement, both as a
 * runnable scenario (start) and as a set of steps that other tests reuse. Each step acts on the
 * AppRunner's current activity through view ids, then advances app time with run or waits for the
 * next screen with await. Steps must therefore follow the app's own order: launch, logIn,
 * goOnDuty, grabNewOrder, then serveToFare or serveToCash. Steps that create or read orders call
 * Backend.start() to reach its orders store.
 */
package anda.travel.driver;

import static org.robolectric.Shadows.shadowOf;

import anda.travel.driver.module.launch.LaunchActivity;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.face.FaceCheckActivity;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.order.OrderActivity;
import anda.travel.driver.module.order.popup.OrderPopupActivity;
import anda.travel.driver.module.order.price.PriceInputActivity;
import anda.travel.driver.mqtt.utils.InfoUtils;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.VideoView;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.AppRunner;

/**
 * Starts the driver app with the backend replacement and its broker running, and prints the
 * screens it reaches: bash tools/start.sh driver [-Dphone=13800000001 -Dpassword=123456
 * [-Dorder=30]]; with an order, the driver goes on duty, grabs a passenger's order and serves it,
 * entering that fare, to the passenger's cash payment.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverStart {

    /** The splash video's length. */
    public static final long VIDEO_MILLIS = 1000;

    /**
     * Without the phone and password properties the run ends at the login screen; without order it
     * ends after printing the MQTT log. The finally block stops the backend even when a wait or
     * step throws.
     */
    @Test
    public void start() throws Exception {
        Backend.start();
        try {
            // The phone has a position, as a real one would: near the seed's pick-up point.
            placePhone(30.2906, 120.2126);
            AppRunner runner = launch();
            runner.await(LoginActivity.class, 10000);
            String phone = System.getProperty("phone");
            String password = System.getProperty("password");
            if (phone != null && password != null) {
                logIn(runner, phone, password);
                runner.await(MainActivity.class, 10000);
            }
            // Signed in, the socket service connects to the broker and subscribes; the app's MQTT
            // client logs that under an empty tag.
            for (int i = 0; i < 100 && mqttLog().stream().noneMatch(m -> m.contains("subscribe")); i++) {
                // Each pass advances the app by 100 ms. After 100 passes, about ten seconds of app
                // time, the loop gives up without failing the run.
                runner.run(100);
            }
            // Prints whatever was logged under the empty tag, whether or not a subscribe line
            // appeared within the polling budget.
            for (String message : mqttLog()) {
                System.out.println("-- MqttClient: " + message);
            }
            // With an order (the fare the driver enters), a passenger's order is served.
            String fare = System.getProperty("order");
            // The instanceof check skips the order scenario when no credentials were given or the
            // login did not reach the home screen.
            if (fare != null && runner.current() instanceof MainActivity) {
                goOnDuty(runner);
                // The driver uuid is taken from InfoUtils, the same value signIn polls for.
                String order = grabNewOrder(runner, InfoUtils.getInstance().getUuid());
                serveToCash(runner, fare);
                // Prints the backend's stored record of the order, so the final statuses can be
                // read after the run.
                System.out.println("-- backend: order " + order + " " + Backend.start().orders.order(order));
            }
        } finally {
            Backend.stop();
        }
    }

    /**
     * Rebuilt from ShadowLog on every call, so each call returns every non-empty empty-tag message
     * logged so far, including ones already printed.
     */
    private static List<String> mqttLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("")) {
            if (!item.msg.isEmpty()) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    /**
     * Starts the app, plays the splash video to its end and lets the driver allow the permissions
     * it asks for.
     */
    public static AppRunner launch() {
        AppRunner runner = AppRunner.start();
        // Captured before time advances, so the checks below act on the first activity even if the
        // app has moved on by then.
        Activity launch = runner.current();
        runner.run(VIDEO_MILLIS);
        if (launch instanceof LaunchActivity) {
            VideoView video = launch.findViewById(R.id.videoView);
            // The completion listener is invoked by hand with a null player, so it must not use
            // its argument.
            shadowOf(video).getOnCompletionListener().onCompletion(null);
            // getLastRequestedPermission is null when the activity requested nothing, and then the
            // permission step is skipped.
            ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
            if (request != null) {
                System.out.println("-- the driver allows " + Arrays.toString(request.requestedPermissions));
                // Granting on the application shadow first makes later permission checks agree
                // with the result delivered below.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                // One PERMISSION_GRANTED per requested permission, because
                // onRequestPermissionsResult pairs the two arrays index by index.
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // Delivers the result as the system would after the user allows, using the same
                // request code so the activity's handler recognises it.
                launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
        }
        return runner;
    }

    /**
     * Starts the app and signs the driver in; returns once the socket service has loaded him.
     */
    public static AppRunner signIn(String phone, String password) {
        AppRunner runner = launch();
        runner.await(LoginActivity.class, 5000);
        logIn(runner, phone, password);
        runner.await(MainActivity.class, 5000);
        // Polls in 100 ms steps, up to about ten seconds of app time, until InfoUtils has a driver
        // uuid. It returns even if the uuid never appears, so callers may still read null.
        for (int i = 0; i < 100 && InfoUtils.getInstance().getUuid() == null; i++) {
            runner.run(100);
        }
        return runner;
    }

    /**
     * Types into the login screen's fields, ticks the terms and taps login; each tap is a frame
     * apart (the screen ignores a second tap within one frame).
     */
    public static void logIn(AppRunner runner, String phone, String password) {
        // Acts on whichever activity is current, so the caller must already have awaited
        // LoginActivity; otherwise the lookups return null and the casts or clicks throw.
        Activity login = runner.current();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        // The terms control is tapped only when it is not selected already, so a state left by an
        // earlier login is not tapped again.
        if (!login.findViewById(R.id.tv_apply).isSelected()) {
            login.findViewById(R.id.tv_apply).performClick();
            runner.run(100);
        }
        // Returns right after the tap; callers await MainActivity themselves.
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Taps the home page's duty button and passes the face check it opens: the camera shows its
     * preview and the driver takes a picture; a driver whose face is not registered yet is asked
     * to register it and takes another, then one more for the check (the driver has allowed the
     * app the camera in the phone's settings). On the way the notification shade comes down over
     * the check and goes again: the screen pauses and resumes while its preview surface stays.
     * Returns once the check screen has closed.
     */
    public static void goOnDuty(AppRunner runner) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The duty button is looked up on the current activity, which must be the home screen.
        runner.current().findViewById(R.id.tv_duty).performClick();
        FaceCheckActivity face = runner.await(FaceCheckActivity.class, 2000);
        SurfaceView preview = face.findViewById(R.id.sfv_preview);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Robolectric creates no real surface, so every callback registered on the fake holder is
        // told the surface was created, as it would be when the preview appears.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Pause and resume go through Instrumentation, so the activity's lifecycle methods run
        // while the fake surface is never destroyed.
        new Instrumentation().callActivityOnPause(face);
        new Instrumentation().callActivityOnResume(face);
        // Three passes cover the longest path in the note, one picture refused for registration,
        // one to register and one for the check. The condition ends the loop as soon as the check
        // screen is no longer current.
        for (int i = 0; i < 3 && runner.current() == face; i++) {
            face.findViewById(R.id.tv_catch).performClick();
            // Read again on each pass by reflection from the private field named camera. getField
            // fails if that field is renamed.
            Camera camera = ReflectionHelpers.getField(face, "camera");
            // 640 * 480 * 3 / 2 = 460800 bytes, the size of a 640x480 frame at 12 bits per pixel
            // as in the NV21 preview format.
            shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
            runner.run(1000);
        }
        // Waits up to two seconds for the home screen to be current again.
        runner.await(MainActivity.class, 2000);
    }

    /**
     * A passenger's order for the signed-in driver, who is on duty: its popup comes up and the
     * driver grabs it, and the order's screen opens. Returns the order's uuid.
     */
    public static String grabNewOrder(AppRunner runner, String driverUuid) throws java.io.IOException {
        // The order is created on the backend for the given driver. The popup is then awaited
        // rather than opened, because the app must bring it up by itself.
        String order = Backend.start().orders.createOrder(driverUuid, false);
        OrderPopupActivity popup = runner.await(OrderPopupActivity.class, 3000);
        runner.run(1000);
        popup.findViewById(R.id.tv_grab).performClick();
        runner.await(OrderActivity.class, 3000);
        runner.run(500);
        // Returns the backend's uuid rather than anything read from the app, so callers can look
        // the order up with backend.orders.order.
        return order;
    }

    /**
     * From the order's screen: sets off, arrives at the pick-up point, takes the passenger on
     * board, arrives, enters the fare (and one yuan of tolls) and confirms the passenger's cash.
     */
    public static void serveToCash(AppRunner runner, String fare) {
        // serveToFare leaves the fare screen current and returns it, so the fields below belong to
        // that instance.
        PriceInputActivity input = serveToFare(runner);
        ((android.widget.EditText) input.findViewById(R.id.et_price)).setText(fare);
        // tv_plus is searched only inside the pm_highway row, so controls with the same id in
        // other rows are not touched.
        input.findViewById(R.id.pm_highway).findViewById(R.id.tv_plus).performClick();
        // Tapping the slide view submits the entered fare, and the await below expects the order
        // screen back within three seconds.
        input.findViewById(R.id.slide_view).performClick();
        runner.await(OrderActivity.class, 3000);
        runner.run(1000);
        // The detail's buttons are below its header: the driver scrolls down to them.
        android.support.v7.widget.RecyclerView list = runner.current().findViewById(R.id.recycler_view);
        // Scrolling to the last item makes the RecyclerView lay out and attach the button row.
        // Without this, click would not find it, since it only walks attached views.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        runner.run(300);
        // Searches the whole window by exact text, so the label must match character for
        // character.
        click(runner.current().getWindow().getDecorView(), "收到现金支付");
        runner.run(300);
        // The confirmation is a SweetAlert dialog, so its button id comes from the library's R
        // class rather than the app's.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        runner.run(1500);
    }

    /**
     * From the order's screen: sets off, arrives at the pick-up point, takes the passenger on
     * board, arrives, and opens the fare screen.
     */
    public static PriceInputActivity serveToFare(AppRunner runner) {
        // Four slides, one second of app time apart, take the order through set-off, arrival at
        // pick-up, passenger on board and arrival. slide_view is looked up again each time on
        // whichever activity is current.
        for (int step = 0; step < 4; step++) {
            runner.current().findViewById(R.id.slide_view).performClick();
            runner.run(1000);
            // Prints the screen's texts after each slide, so the progress can be read in the
            // output.
            System.out.println("-- slid: " + String.join(" | ", AppRunner.texts(runner.current())));
        }
        // The price control on the order screen opens the fare screen, which is awaited for up to
        // two seconds.
        runner.current().findViewById(R.id.tv_price).performClick();
        PriceInputActivity input = runner.await(PriceInputActivity.class, 2000);
        runner.run(500);
        return input;
    }

    /** The phone's last known position, as its location service would give it. */
    public static void placePhone(double latitude, double longitude) {
        // Only the GPS provider's last known location is set; the network provider still has none.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // Stamped with the current wall-clock time, so the fix carries a real time instead of
        // zero.
        here.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Taps the view that shows this text. */
    public static void click(View root, String text) {
        // Depth-first over the whole tree, without stopping at the first match. Every TextView
        // with exactly this text, buttons included, gets clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            // Only children currently in the hierarchy are visited, so views such as RecyclerView
            // items that are not attached are never reached.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
