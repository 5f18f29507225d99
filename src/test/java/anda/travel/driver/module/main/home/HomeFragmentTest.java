/*
 * Covers the signed-in home page with the phone's position set before sign-in. It checks the
 * offline-map offer for the phone's city, the banner of a pushed message, and the lost-network
 * banner. Each test gets its own backend. Teardown stops the socket service and processes the stop
 * before stopping the backend.
 */
package anda.travel.driver.module.main.home;

import static org.junit.Assert.assertEquals;

import anda.travel.driver.DriverStart;
import anda.travel.driver.R;
import anda.travel.driver.mqtt.SocketService;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import start.AppRunner;

/**
 * The home page of the signed-in driver, whose phone is in Suzhou.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private Backend backend;
    private AppRunner runner;

    @Before
    public void logIn() throws IOException {
        // Must run before sign-in so the home page sees this position.
        DriverStart.placePhone(31.3180, 120.6190);
        backend = Backend.start();
        runner = DriverStart.signIn("13800000001", "123456");
    }

    @After
    public void stop() {
        RuntimeEnvironment.getApplication().stopService(
                new Intent(RuntimeEnvironment.getApplication(), SocketService.class));
        runner.run(100);
        Backend.stop();
    }

    @Test
    public void theOfflineMapOfTheCityTheDriverIsInIsOffered() throws InterruptedException {
        // The home page looks its city up after a second of real time.
        Thread.sleep(1000);
        // The sleep covers real time; run then processes what was posted on the main thread.
        runner.run(1000);
        // The offer is the latest dialog, and its content names the city of the phone's position.
        TextView offer = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("苏州市的离线地图尚未下载，下载后导航更省流量", offer.getText().toString());
    }

    @Test
    public void aPushedMessageShowsUntilItIsRead() {
        // A push of type 40401 is a message; the banner counts unread messages and shows the
        // content.
        backend.push("d0001", 40401, "{\"typeStr\":\"系统\",\"content\":\"明日有雨，请注意行车安全\"}");
        runner.run(1000);
        TextView banner = runner.current().findViewById(R.id.tv_message);
        assertEquals("1条未读消息：明日有雨，请注意行车安全", banner.getText().toString());

        // Tapping the banner reads the message, and the banner hides once none is unread.
        banner.performClick();
        runner.run(500);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aLostNetworkShowsTheBannerUntilItComesBack() {
        View banner = runner.current().findViewById(R.id.tv_network);
        // A connectivity broadcast with EXTRA_NO_CONNECTIVITY true shows the network banner.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        runner.run(300);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A broadcast without that extra counts as connected again and hides the banner.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        runner.run(300);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
