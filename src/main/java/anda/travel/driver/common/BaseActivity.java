package anda.travel.driver.common;

/**
 * Base of the app's screens: everything BaseActivityWithoutIconics does (activity stack,
 * portrait, status-bar tint, SocketService start), plus the hooks the screens override. The app
 * has no title bar and no swipe-back, so nothing here reads those hooks yet.
 */
public abstract class BaseActivity extends BaseActivityWithoutIconics {

    public int getTitleColorRes() {
        return 0;
    }

    protected boolean isNavigationEnabled() {
        return true;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
