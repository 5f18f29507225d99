/*
 * Binds SelectBankActivity's mRecyclerView to the layout's recycler_view with ButterKnife and
 * clears it on unbind.
 */
package anda.travel.driver.module.main.mine.wallet.selectbank;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectBankActivity_ViewBinding<T extends SelectBankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectBankActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing recycler_view, or one that is not a RecyclerView, makes this throw, so the layout
    // must already be in source.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check makes a second unbind throw, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
