/*
 * Opens the position picker on its own with Robolectric, not through the app's start. A
 * fine-location grant and a placed phone position are set up first. The socket service is then
 * created and the main looper idled, all before the screen is built. The test checks the result
 * code and the latitude, longitude and address extras that the header's right button sets.
 */
package anda.travel.driver.module.amap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.driver.DriverStart;
import anda.travel.driver.R;
import anda.travel.driver.mqtt.SocketService;
import anda.travel.view.HeadView;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The map position screen, opened on its own to pick a position.
 */
@RunWith(RobolectricTestRunner.class)
public class AMapPositionActivityTest {

    @Test
    public void itReturnsTheDevicesPosition() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this grant, location access is not permitted in the test app.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DriverStart.placePhone(30.2806, 120.2126);
        // The socket service follows the device's position.
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class).create();
        // Runs any work the service posted on the main thread while being created, before the
        // screen starts.
        shadowOf(Looper.getMainLooper()).idle();

        // setup() takes the activity through create, start and resume.
        AMapPositionActivity screen = Robolectric.buildActivity(AMapPositionActivity.class).setup().get();
        ((HeadView) screen.findViewById(R.id.head_view)).getRightTextView().performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(30.2806, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(120.2126, result.getDoubleExtra("longitude", 0), 1e-9);
        // The address is the two coordinates with six decimals, joined by a comma: 30.2806 becomes
        // "30.280600".
        assertEquals("30.280600,120.212600", result.getStringExtra("address"));
        service.destroy();
    }
}
