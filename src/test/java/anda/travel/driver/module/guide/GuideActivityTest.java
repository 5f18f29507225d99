/*
 * Opens the guide on its own, moves its pager to the last page and taps the start button shown
 * there. It checks that login is started and the guide finishes.
 */
package anda.travel.driver.module.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import anda.travel.driver.R;
import anda.travel.driver.module.login.LoginActivity;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The guide, opened on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void theLastPagesStartButtonGoesToLoginWhenSignedOut() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        // The last page is the adapter's count minus one.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // Lets the pager lay out its pages before the start buttons are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager holds more than one page view as children at a time. Clicking only the visible
        // start button avoids depending on which child holds the last page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(R.id.tv_start);
            if (start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
        }
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The guide finishes itself after starting login.
        assertTrue(guide.isFinishing());
    }
}
