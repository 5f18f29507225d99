/*
 * Checks offline maps. Each test starts a backend, signs in and opens the offline screen from
 * settings. That screen holds two fragment pages, the city list and the download page, and list
 * finds one page's RecyclerView by the fragment's class. The test downloads a city from the list,
 * sees it on the download page and deletes it through a dialog.
 */
package anda.travel.driver.module.offline;

import static anda.travel.driver.module.main.mine.SignedIn.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.R;
import anda.travel.driver.module.main.mine.SignedIn;
import anda.travel.driver.module.main.mine.setting.SettingActivity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import start.AppRunner;

/**
 * Offline maps from the settings: a city of the open-city list is downloaded (the map
 * stand-in finishes at once), shows on the download page, and is deleted there.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineActivityTest {

    private AppRunner runner;

    @Before
    public void openOfflineMaps() throws IOException {
        Backend.start();
        runner = SignedIn.signIn("13800000001", "123456");
        tap(runner, R.id.tv_setting);
        runner.await(SettingActivity.class, 5000);
        tap(runner, R.id.tv_offline);
        runner.await(OfflineActivity.class, 5000);
        runner.run(500);
    }

    @After
    public void stop() {
        SignedIn.stop(runner);
        Backend.stop();
    }

    /** The list of the activity's page of that class. */
    private RecyclerView list(Class<?> page) {
        for (Fragment fragment : ((OfflineActivity) runner.current()).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no page " + page);
    }

    @Test
    public void aDownloadedCityIsListedAndDeleted() {
        // The empty download page shows its download prompt first.
        assertTrue(AppRunner.texts(runner.current()).contains("去下载"));
        // Switches to the city list page.
        tap(runner, R.id.tv_switch);
        assertTrue(AppRunner.texts(runner.current()).contains("宁波市"));
        // Taps the status of the second row, which starts that city's download.
        list(OfflineListFragment.class).getChildAt(1).findViewById(R.id.tv_status).performClick();
        runner.run(1000);

        // The download page, with the city downloaded.
        assertTrue(AppRunner.texts(runner.current()).contains("已下载"));
        assertTrue(AppRunner.texts(runner.current()).contains("完成"));
        // The downloaded city is the only row, at position 0; clicking it opens a dialog that
        // holds the delete action.
        list(OfflineDownloadFragment.class).getChildAt(0).performClick();
        runner.run(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        runner.run(1000);
        assertFalse(AppRunner.texts(runner.current()).contains("完成"));
        // After deleting, the finished mark is gone and the empty prompt is back.
        assertTrue(AppRunner.texts(runner.current()).contains("去下载"));
    }
}
