/*
 * Hosts the region picker on a plain Activity and records what its callback receives in a list.
 * The test sets both wheels and taps the sure button.
 */
package anda.travel.driver.module.car;

import static org.junit.Assert.assertEquals;

import anda.travel.driver.R;
import anda.travel.view.wheel.hh.WheelView;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The car's region picker, opened on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectBelongDialogTest {

    @Test
    public void sureHandsBackTheTwoPickedTextsJoined() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        // Each callback call appends its text, so the list shows both what was handed back and how
        // often.
        SelectBelongDialog dialog = new SelectBelongDialog(activity, picked::add);
        dialog.show();
        ((WheelView) dialog.findViewById(R.id.wheel1)).setCurrentItem(14);
        ((WheelView) dialog.findViewById(R.id.wheel2)).setCurrentItem(1);
        dialog.findViewById(R.id.tv_sure).performClick();
        // One call, whose text is the two wheels' picked texts joined with no separator.
        assertEquals("[浙B]", picked.toString());
    }
}
