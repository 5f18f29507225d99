/*
 * Tests the home_window view that the mini-program embeds in MiniProgramActivity. The view reports
 * network state into MiniProgramActivity.SENT, handles the back key, offers an upgrade dialog and
 * installer, drops its network receiver when closed, and asks for location permissions in two
 * steps. setUp resets statics, records consent and starts the app up to the mini-program page,
 * which each test then drives through embed and call. SENT entries are compared as strings of the
 * form "event NAME {json}".
 */
package com.belbevo.dinggong.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.belbevo.dinggong.Fresh;
import com.belbevo.dinggong.WebViewActivity;
import com.belbevo.dinggong.mqtt.LocUtils;
import com.belbevo.dinggong.mqtt.SocketService;
import com.mpaas.nebula.adapter.api.MiniProgramActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import start.AppRunner;

/** The mini-program's home window: network state, back key, upgrade. */
@RunWith(RobolectricTestRunner.class)
public class HomeWindowEmbedViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppRunner runner;
    private MiniProgramActivity page;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Fresh.state();
        Fresh.agreed(app);
        runner = AppRunner.start();
        page = runner.await(MiniProgramActivity.class, 1000);
    }

    @Test
    public void theNetworkStateReachesTheMiniProgram() {
        // With no active network info and a sticky broadcast, the view registered afterwards by
        // embed still receives the state, and its first sent event carries type 2.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        page.embed("home_window", null);
        assertEquals("event sendNetworkNativeToTiny {\"type\":2}", MiniProgramActivity.SENT.get(0));
    }

    @Test
    public void onReturnTheMiniProgramHearsThatTheMqttLinkIsDown() {
        // Here the network is up but this test runs no MQTT broker. After 2.1 s and a round trip
        // through WebViewActivity, the last event sent on return carries type 2 again, as with no
        // network.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        page.embed("home_window", null);
        runner.run(2100);
        page.call("tinyToNativeOpenWebUrl", JSON.parseObject("{webUrl:'https://127.0.0.1/',title:'t'}"));
        runner.await(WebViewActivity.class, 1000).finish();
        runner.await(MiniProgramActivity.class, 1000);
        List<String> sent = MiniProgramActivity.SENT;
        assertEquals("event sendNetworkNativeToTiny {\"type\":2}", sent.get(sent.size() - 1));
    }

    @Test
    public void backTwiceClosesTheApp() {
        page.embed("home_window", null);
        awaitUpgradeOffer();
        // The first press only shows the toast and keeps the page on top; a second press 100 ms
        // later closes it.
        pressBack();
        assertEquals("再按一次退出叮功司机", ShadowToast.getTextOfLatestToast());
        runner.run(100);
        assertSame(page, runner.current());
        pressBack();
        runner.run(100);
        assertNull(runner.current());
    }

    @Test
    public void aNewerReleaseIsOfferedAndUpgradingOpensTheInstaller() throws Exception {
        page.embed("home_window", null);
        AlertDialog offer = awaitUpgradeOffer();
        assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
        // The positive button starts the download. Each round below idles the main looper for 100
        // ms and sleeps 10 ms, up to 300 rounds, until the copying thread's hand-off has started
        // an activity.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The package is copied on a thread of its own, then handed to the installer.
        Intent install = null;
        for (int i = 0; i < 300 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            install = shadowOf(app).getNextStartedActivity();
        }
        // The installer intent views an APK. The last path segment of its data names the file
        // saved under the app's external Downloads directory, whose content is then checked.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), install.getData().getLastPathSegment());
        assertTrue(new String(Files.readAllBytes(saved.toPath())).startsWith("Placeholder package"));
    }

    @Test
    public void aClosedPageNoLongerWatchesTheNetwork() {
        page.embed("home_window", null);
        // After finish and 100 ms, the view's NetworkChangeReceiver must be gone from the
        // receivers of connectivity broadcasts.
        page.finish();
        runner.run(100);
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).stream()
                .noneMatch(receiver -> receiver instanceof HomeWindowEmbedView.NetworkChangeReceiver));
    }

    @Test
    public void backgroundLocationIsAskedForOnItsOwnOnceLocationIsGranted() {
        page.embed("home_window", null);
        // embed asks for coarse and fine location together; only after both are granted does the
        // result handler ask for background location on its own.
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertArrayEquals(LOCATION, asked.requestedPermissions);
        shadowOf(app).grantPermissions(LOCATION);
        // Grant results of 0 are PackageManager.PERMISSION_GRANTED.
        page.onRequestPermissionsResult(asked.requestCode, LOCATION, new int[]{0, 0});
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                shadowOf(page).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void stoppingTheLinkEndsThePositionUpdatesOfBothStarts() {
        // The link starts locating, then the home window too once location is granted.
        page.embed("home_window", null);
        runner.run(100);
        shadowOf(app).grantPermissions(LOCATION);
        page.onRequestPermissionsResult(0, LOCATION, new int[]{0, 0});
        // Stopping SocketService has to end both location sessions: a fix simulated afterwards,
        // followed by 20 s of running, leaves LocUtils with no current point.
        app.stopService(new Intent(app, SocketService.class));
        runner.run(100);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        runner.run(20000);
        assertNull(LocUtils.get().getCurrentPoint());
    }

    /**
     * Coarse and fine location, the pair the home window asks for together.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /** The home window offers the upgrade stand-in's newer release as it comes up. */
    private AlertDialog awaitUpgradeOffer() {
        // Polls up to 50 times at 100 ms, 5 s in all, and returns null when no alert dialog has
        // appeared.
        for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            runner.run(100);
        }
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private void pressBack() {
        // Sends a down and then an up event, as a hardware back key would.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
