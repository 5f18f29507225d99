package anda.travel.driver.common;

import anda.travel.base.LibBaseFragment;
import anda.travel.driver.common.dagger.AppComponent;

import android.os.SystemClock;

public abstract class BaseFragment extends LibBaseFragment {

    /**
     * The same application-wide component that activities use.
     */
    public AppComponent getAppComponent() {
        return Application.getAppComponent();
    }

    public boolean isFragmentAdded() {
        return isAdded();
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
