/*
 * Checks that loading the remote config fills ParseUtils' shared config with the solution URL
 * served by the local backend, started once for the class.
 */
package anda.travel.driver.configurl;

import static org.junit.Assert.assertEquals;

import anda.travel.driver.api.ApiConfig;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The remote config that the start loads from ApiConfig.getConfigUrl().
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void loadConfigMakesTheRemoteConfigAvailable() throws InterruptedException {
        // Starts from a config parsed from an empty object, so the solution is expected to be null
        // until the load completes.
        ParseUtils.getInstance().parse("{}");

        ConfigManager.getInstance().loadConfig(ApiConfig.getConfigUrl());

        // The result is awaited by polling: at most 50 sleeps of 100 ms, five seconds of real
        // time, after which the assertion runs either way.
        for (int i = 0; i < 50 && ParseUtils.getInstance().getConfig().getSolution() == null; i++) {
            Thread.sleep(100);
        }
        assertEquals("http://127.0.0.1:18080/h5/solution.html", ParseUtils.getInstance().getConfig().getSolution());
    }
}
