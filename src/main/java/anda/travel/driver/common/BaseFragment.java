package anda.travel.driver.common;

import anda.travel.base.LibBaseFragment;
import anda.travel.driver.common.dagger.AppComponent;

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

}
