/*
 * Binds and releases LaunchActivity's videoView. The constructor looks up R.id.videoView in the
 * source view and assigns it, throwing if the view is missing or of another type, and unbind
 * clears the field and the target.
 */
package anda.travel.driver.module.launch;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LaunchActivity_ViewBinding<T extends LaunchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LaunchActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.videoView = null;

        this.target = null;
    }
}
