/*
 * Hosts a two-page ViewPager whose tabs, the left and right text views, mirror the current page
 * through their selected state. The first page comes from the "PARAMS" intent extra passed to
 * start(). Later page changes arrive from tab clicks, from swipes through onPageSelected, and from
 * OfflineEvent posts on the EventBus. The activity is registered with the EventBus in onCreate and
 * unregistered in onDestroy.
 */
package anda.travel.driver.module.offline;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.event.OfflineEvent;
import anda.travel.utils.KeyboardUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    OfflineAdapter adapter;
    /**
     * Last page chosen by selectPage or by onPageSelected.
     */
    int currentPosition;

    /**
     * page is the page index to open first. Values other than 1 show page 0's tabs.
     */
    public static void start(Context context, int page) {
        Intent intent = new Intent(context, OfflineActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("PARAMS", page);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        ButterKnife.bind(this);

        adapter = new OfflineAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The listener is attached before the first selectPage so that any later page change also
        // reaches updateTabs.
        mViewPager.setOnPageChangeListener(this);
        // If the extra is missing, page 0 is opened.
        selectPage(getIntent().getIntExtra("PARAMS", 0));

        // Registered only after the views are bound and the pager is set up, because
        // onOfflineEvent changes the pager.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * updateTabs is called directly rather than relying on the listener, so the tabs are set even
     * when the requested page is already the current one.
     */
    private void selectPage(int page) {
        currentPosition = page;
        mViewPager.setCurrentItem(page);
        updateTabs(page);
    }

    /**
     * Example: page 0 selects the left tab, clears the right one and hides the soft keyboard using
     * the pager as the anchor view.
     */
    private void updateTabs(int page) {
        switch (page) {
            case 1:
                mTvLeft.setSelected(false);
                mTvRight.setSelected(true);
                break;
            case 0:
            default:
                mTvLeft.setSelected(true);
                mTvRight.setSelected(false);
                KeyboardUtils.hideSoftInput(mViewPager);
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.tv_left, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Tab clicks only move the pager; the highlight changes later through onPageSelected.
            case R.id.tv_left:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_right:
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        updateTabs(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Delivered on the main thread because it changes views. Only type 1 is handled: event.data
     * must be a boxed Integer page index, or the cast throws. For example, the download fragment
     * posts OfflineEvent(1, 1), which opens page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfflineEvent(OfflineEvent event) {
        switch (event.type) {
            case 1:
                selectPage((int) event.data);
                break;
        }
    }

}
