/*
 * Binds the offline city list fragment's views: the list, the search input row, the text field,
 * the clear image and the empty-state layout. Only the clear image gets a click listener. unbind
 * clears the fields, detaches that one listener and drops the target, so each binding can be
 * unbound once. Call the constructor on the UI thread, as marked.
 */
package anda.travel.driver.module.offline;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OfflineListFragment_ViewBinding<T extends OfflineListFragment> implements Unbinder {
  protected T target;

  private View viewImgClear;

  @UiThread
  public OfflineListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'mLayoutInput'", LinearLayout.class);
    // The clear image is kept in viewImgClear as well, so unbind can remove its listener after the
    // field is nulled.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'mImgClear' and method 'onClick'");
    target.mImgClear = Utils.castView(view, R.id.img_clear, "field 'mImgClear'", ImageView.class);
    viewImgClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler calls a no-argument onClick, so the fragment's method does not receive the
        // clicked view, unlike the other offline bindings.
        target.onClick();
      }
    });
    target.mEdInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'mEdInput'", EditText.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLayoutInput = null;
    target.mImgClear = null;
    target.mEdInput = null;
    target.mLayoutEmpty = null;

    // Removing the listener releases the anonymous class's reference to the fragment.
    viewImgClear.setOnClickListener(null);
    viewImgClear = null;

    this.target = null;
  }
}
