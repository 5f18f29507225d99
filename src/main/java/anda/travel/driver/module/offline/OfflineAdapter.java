/*
 * Supplies the offline screen's two pages: position 1 is a new OfflineListFragment, and position
 * 0, like any other value, is a new OfflineDownloadFragment.
 */
package anda.travel.driver.module.offline;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class OfflineAdapter extends FragmentPagerAdapter {

    public OfflineAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = new OfflineListFragment();
                break;
            case 0:
            default:
                fragment = new OfflineDownloadFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // With a count of 2, the pager only asks for positions 0 and 1.
        return 2;
    }
}
