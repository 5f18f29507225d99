/*
 * Hosts the build-info fragment through FragmentHost.open and checks its single text. The text
 * starts with the package, the version code and the version name, each on its own line, and names
 * the server address.
 */
package anda.travel.driver.module.main.debug;

import static org.junit.Assert.assertTrue;

import anda.travel.driver.FragmentHost;
import anda.travel.driver.R;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The debug page of the build's details, opened on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildInfoFragmentTest {

    @Test
    public void theTextNamesThePackageTheVersionAndTheHost() {
        Activity activity = FragmentHost.open(BuildInfoFragment.newInstance());
        String text = ((TextView) activity.findViewById(R.id.tv)).getText().toString();
        // The order is fixed: package, then version code 1, then version name 1.0, each ending in
        // a newline.
        assertTrue(text.startsWith("anda.travel.driver\n1\n1.0\n"));
        assertTrue(text.contains("服务器地址：http://127.0.0.1:18080/\n"));
    }
}
