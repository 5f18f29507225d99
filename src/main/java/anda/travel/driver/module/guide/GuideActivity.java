/*
 * Shows the guide pages in a ViewPager, with one GuideItemFragment per drawable in PAGES, and
 * gives only the last page the start flag. startApp then leaves the guide for the main or login
 * screen.
 */
package anda.travel.driver.module.guide;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.login.LoginActivity;
import anda.travel.driver.module.main.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * The guide: pages of pictures, the last with the start button, which goes on to the app's entry.
 */
public class GuideActivity extends BaseActivity {

    private static final int[] PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // With three pages, position runs from 0 to 2; only position 2 equals PAGES.length
                // - 1.
                return GuideItemFragment.newInstance(PAGES[position], position == PAGES.length - 1);
            }

            @Override
            public int getCount() {
                return PAGES.length;
            }
        });
    }

    /**
     * As the launch screen goes on: to login if signed out, to the main screen otherwise.
     */
    public void startApp() {
        Class clazz = getAppComponent().userRepository().isLogin() ? MainActivity.class : LoginActivity.class;
        startActivity(new Intent(this, clazz));
        // Finishing drops the guide from the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }
}
