/*
 * Butter Knife binding for AndaOrderDetailFragment. It finds the head view and the recycler view
 * under the source view and writes them into the fragment, and unbind() clears both fields and
 * then its own target reference.
 */
package anda.travel.driver.module.order.detail;

import anda.travel.driver.R;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AndaOrderDetailFragment_ViewBinding<T extends AndaOrderDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AndaOrderDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws IllegalStateException, because target is already null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
