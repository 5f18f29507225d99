/*
 * Two Robolectric tests of the map views. The first feeds a GPS fix and launches the app, embeds
 * home_window and then heat_map, and moves the heat map's origin. It then looks in
 * MiniProgramActivity.SENT for the location event. The second only checks that a PathModel holding
 * a step with one link goes through Java serialization.
 */
package com.belbevo.dinggong.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.nebula.view.MPBaseEmbedView;
import com.amap.common.DingoNaviLink;
import com.amap.common.DingoNaviStep;
import com.amap.common.PathModel;
import com.belbevo.dinggong.Fresh;
import com.mpaas.nebula.adapter.api.MiniProgramActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import start.AppRunner;

/** The maps the mini-program embeds, and the route they hand on. */
@RunWith(RobolectricTestRunner.class)
public class MapViewsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theHeatMapNamesThePlaceAtItsCentre() throws ReflectiveOperationException {
        Fresh.state();
        Fresh.agreed(app);
        // Granted before the app starts, so its location permission checks pass from the first
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        // The shadow location manager takes this fix as the GPS provider's position.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        AppRunner runner = AppRunner.start();
        MiniProgramActivity page = runner.await(MiniProgramActivity.class, 1000);
        page.embed("home_window", null);
        runner.run(1000);
        // embed returns the view, so the test can feed it render data directly.
        MPBaseEmbedView heat = page.embed("heat_map", null);
        runner.run(1000);
        // The driver moves the map away from his position, where no place is near.
        heat.onReceivedRender(JSON.parseObject("{origin:{originLat:22.6,originLng:114.1}}"), null);
        runner.run(1000);
        // The expected title is the map centre with six decimals, 22.6 and 114.1 giving
        // 22.600000,114.100000, rather than a place name.
        assertTrue(String.join("\n", MiniProgramActivity.SENT), MiniProgramActivity.SENT.stream().anyMatch(sent ->
                sent.startsWith("event sendCurrentLocNativeToTiny") && sent.contains("\"title\":\"22.600000,114.100000\"")));
    }

    @Test
    public void aRouteWithItsStepsSerializes() throws IOException {
        DingoNaviStep step = new DingoNaviStep();
        step.setmAMapNaviLinks(List.of(new DingoNaviLink()));
        PathModel path = new PathModel();
        path.setSteps(new ArrayList<>(List.of(step)));
        // writeObject throws NotSerializableException if any object reachable from the path is not
        // Serializable, failing the test.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(path);
    }
}
