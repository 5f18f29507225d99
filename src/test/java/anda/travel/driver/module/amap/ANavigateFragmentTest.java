/*
 * Checks the navigation route and the remaining-distance text once the driver sets off to a
 * grabbed order. The phone is placed before the backend starts. The driver signs in, goes on duty
 * and grabs order d0001. The finally block stops the socket service and the backend even when an
 * assertion fails.
 */
package anda.travel.driver.module.amap;

import static org.junit.Assert.assertEquals;

import anda.travel.driver.DriverStart;
import anda.travel.driver.R;
import anda.travel.driver.mqtt.SocketService;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppRunner;

/**
 * The navigation map of the order being served.
 */
@RunWith(RobolectricTestRunner.class)
public class ANavigateFragmentTest {

    @Test
    public void onTheWayTheMapDrivesTheRouteToThePickUpPoint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The car stands 0.01 degrees south of the pick-up point of the seed's first trip.
        DriverStart.placePhone(30.2806, 120.2126);
        // The handle returned by start is not needed here; Backend.stop is static.
        Backend.start();
        try {
            AppRunner runner = DriverStart.signIn("13800000001", "123456");
            DriverStart.goOnDuty(runner);
            runner.run(500);
            DriverStart.grabNewOrder(runner, "d0001");
            // The driver sets off to the passenger.
            runner.current().findViewById(R.id.slide_view).performClick();
            // Gives the route time to be computed before its end point is read.
            runner.run(2000);

            // The end point comes from the AMapNavi singleton of the application context.
            NaviLatLng end = AMapNavi.getInstance(app).getNaviPath().getEndPoint();
            // 30.2906 is the phone's 30.2806 plus the 0.01 degrees in the comment above, at the
            // same longitude.
            assertEquals(30.2906, end.getLatitude(), 1e-9);
            assertEquals(120.2126, end.getLongitude(), 1e-9);
            // 1112 m at 40 km/h.
            assertEquals("剩余1.11公里 约2分钟",
                    ((TextView) runner.current().findViewById(R.id.tv_navi_info)).getText().toString());
        } finally {
            app.stopService(new Intent(app, SocketService.class));
            Backend.stop();
        }
    }
}
