/*
 * Switches among three pages in one layout with tabs. The home area and the mine page are plain
 * views toggled by visibility, while the order list is a fragment shown or hidden through
 * transactions. Fragments are added only on a fresh start; after recreation the fragment manager
 * restores them, and the order list is found again by its container id. The activity listens on
 * the default EventBus from onCreate to onDestroy.
 */
package anda.travel.driver.module.main;

import anda.travel.driver.R;
import anda.travel.driver.common.AppController;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.event.OrderEvent;
import anda.travel.driver.module.main.mine.MineFragment;
import anda.travel.driver.module.order.popup.OrderPopupActivity;
import anda.travel.driver.mqtt.SocketPushContent;
import anda.travel.driver.mqtt.SocketPushType;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面: the frame of the signed-in driver's pages: the home page (HomeFragment with the duty
 * button of DutyFragment below it), the order list and the driver's own pages (MineFragment), one
 * shown at a time. A pushed new order opens its popup.
 */
public class MainActivity extends BaseActivity {

    /**
     * Kept so that showPage can show and hide it; onCreate sets it on both paths before any tab
     * can be clicked.
     */
    private Fragment orderListFragment;
    private View homePage;
    private View tabHome;
    private View tabOrders;
    private View minePage;
    private View tabMine;

    /**
     * From outside an activity (the socket service) the screen opens on a new task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // On Android, starting an activity from a non-Activity context without this flag fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        homePage = findViewById(R.id.layout_home);
        tabHome = findViewById(R.id.tv_tab_home);
        tabOrders = findViewById(R.id.tv_tab_orders);
        minePage = findViewById(R.id.layout_mine);
        tabMine = findViewById(R.id.tv_tab_mine);
        if (savedInstanceState == null) {
            orderListFragment = AppController.getOrderListFragment();
            // The order list is added hidden, so home is what shows first; showPage(false) below
            // then sets the matching tab and view state.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_home_content, AppController.getHomeFragment())
                    .add(R.id.layout_home_button, AppController.getHomeBtnFragment())
                    .add(R.id.layout_orders, orderListFragment)
                    .hide(orderListFragment)
                    .add(R.id.layout_mine, new MineFragment())
                    .commit();
        } else {
            orderListFragment = getSupportFragmentManager().findFragmentById(R.id.layout_orders);
        }
        tabHome.setOnClickListener(v -> showPage(false));
        tabOrders.setOnClickListener(v -> showPage(true));
        tabMine.setOnClickListener(v -> showMine());
        // Runs on both a fresh start and a recreation, so the tabs and visibility always start on
        // home, whatever page was showing before.
        showPage(false);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 20201 an order to grab, 20202 one dispatched to the driver, 20206 one moved to him.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // A push counts only if its type is one of these three and its data is a SocketPushContent
        // that carries an orderDetailBean; anything else is ignored and no popup opens.
        if ((event.type == SocketPushType.PUSH_20201 || event.type == SocketPushType.PUSH_20202
                || event.type == SocketPushType.PUSH_20206) && event.data instanceof SocketPushContent) {
            SocketPushContent content = (SocketPushContent) event.data;
            if (content.data != null && content.data.orderDetailBean != null) {
                OrderPopupActivity.start(this, event.type, content);
            }
        }
    }

    /**
     * Passing true shows the order list and false shows home; either way the mine page is hidden
     * first. The hide transaction is committed only while the list is showing, so tapping home
     * twice commits nothing.
     */
    private void showPage(boolean orders) {
        tabMine.setSelected(false);
        minePage.setVisibility(View.GONE);
        tabHome.setSelected(!orders);
        tabOrders.setSelected(orders);
        homePage.setVisibility(orders ? View.GONE : View.VISIBLE);
        if (orders) {
            getSupportFragmentManager().beginTransaction().show(orderListFragment).commit();
        } else if (!orderListFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(orderListFragment).commit();
        }
    }

    /**
     * 我的: over the home page and the order list.
     */
    private void showMine() {
        tabHome.setSelected(false);
        tabOrders.setSelected(false);
        tabMine.setSelected(true);
        // Only the mine page's visibility changes; the home view and order list keep their state
        // beneath it until showPage picks one again.
        minePage.setVisibility(View.VISIBLE);
    }
}
