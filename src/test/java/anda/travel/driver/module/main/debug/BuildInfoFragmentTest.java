package anda.travel.driver.module.main.debug;

import static org.junit.Assert.assertTrue;

import anda.travel.driver.R;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The debug page of the build's details, opened on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildInfoFragmentTest {

    @Test
    public void theTextNamesThePackageTheVersionAndTheHost() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BuildInfoFragment.newInstance()).commitNow();
        String text = ((TextView) activity.findViewById(R.id.tv)).getText().toString();
        assertTrue(text.startsWith("anda.travel.driver\n1\n1.0\n"));
        assertTrue(text.contains("服务器地址：http://127.0.0.1:18080/\n"));
    }
}
