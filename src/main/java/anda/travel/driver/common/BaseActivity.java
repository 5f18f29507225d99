package anda.travel.driver.common;

import android.os.SystemClock;

/**
 * Base of the app's screens: everything BaseActivityWithoutIconics does (activity stack,
 * portrait, status-bar tint, SocketService start), plus the hooks the screens override and the
 * double-tap guard. The app has no title bar and no swipe-back, and its layouts set their own
 * background, so nothing here reads those hooks yet.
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

    public boolean isSwipeEnabled() {
        return isSwipeBackEnabled();
    }

    public boolean isFullScreen() {
        return false;
    }

    public int getThemeColor() {
        return 0;
    }

    public void showMessage(String message) {
        toast(message);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            showLoadingView(false);
        } else {
            hideLoadingView();
        }
    }

    public void dismissProgress() {
        hideLoadingView();
    }

    public int getBackgroundColorRes() {
        return 0;
    }

    public boolean isLoadingEnabled() {
        return true;
    }

    private long lastClickMillis;

    /**
     * True for a tap within half a second of the last one that went through, so a double tap acts
     * once.
     */
    protected boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickMillis > 0 && now - lastClickMillis < 500) {
            return true;
        }
        lastClickMillis = now;
        return false;
    }
}
