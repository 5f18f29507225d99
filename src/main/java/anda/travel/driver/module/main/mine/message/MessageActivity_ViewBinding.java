/*
 * Finds the message screen's header, refresh list and empty-state text under the given root view
 * and stores them on the activity; unbind clears them and marks the binding as used.
 */
package anda.travel.driver.module.main.mine.message;

import anda.travel.driver.R;
import anda.travel.view.HeadView;
import anda.travel.view.refreshview.ExRefreshView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids throws here instead of
    // leaving a field null.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ex_refresh_view, "field 'mRefresh'", ExRefreshView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mRefresh = null;
    target.mTvEmpty = null;

    this.target = null;
  }
}
