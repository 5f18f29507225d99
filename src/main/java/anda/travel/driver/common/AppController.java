/*
 * Picks the home, home-button and order-list fragments. When AppConfig.isCarpoolEnabled() is true
 * it builds them by reflection from the class names below; otherwise it uses the built-in
 * fragments' newInstance factories. With that flag returning false as shown, the reflective path
 * is never taken.
 */
package anda.travel.driver.common;

import anda.travel.driver.module.main.duty.DutyFragment;
import anda.travel.driver.module.main.home.HomeFragment;
import anda.travel.driver.module.order.list.OrderListFragment;

import android.support.v4.app.Fragment;

public class AppController {
    public static final String carpoolHomeClass = "anda.travel.driver.carpool.home.HomeFragment";
    public static final String carpoolHomeBtnClass = "anda.travel.driver.carpool.home.HomeBtnFragment";
    public static final String carpoolOrderListClass = "anda.travel.driver.carpool.order.OrderListFragment_Carpool";

    public static Fragment getHomeFragment() {
        return AppConfig.isCarpoolEnabled() ? newFragment(carpoolHomeClass) : HomeFragment.newInstance();
    }

    public static Fragment getHomeBtnFragment() {
        return AppConfig.isCarpoolEnabled() ? newFragment(carpoolHomeBtnClass) : DutyFragment.newInstance();
    }

    public static Fragment getOrderListFragment() {
        return AppConfig.isCarpoolEnabled() ? newFragment(carpoolOrderListClass) : OrderListFragment.newInstance();
    }


    /**
     * Needs a public no-argument constructor. If the class is missing or cannot be created, the
     * stack trace is printed and null is returned, so the caller gets no fragment.
     */
    private static Fragment newFragment(String className) {
        Fragment result = null;
        try {
            Class<?> cls = Class.forName(className);
            result = (Fragment)cls.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }
}
