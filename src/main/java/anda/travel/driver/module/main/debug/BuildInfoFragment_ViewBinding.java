/*
 * Binds a BuildInfoFragment to its view. The constructor sets the tv field and routes clicks on
 * btn to the fragment's onClick through a debouncing listener, and unbind undoes both.
 */
package anda.travel.driver.module.main.debug;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuildInfoFragment_ViewBinding<T extends BuildInfoFragment> implements Unbinder {
  protected T target;

  private View viewBtn;

  @UiThread
  public BuildInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;

    // The listener holds the fragment, so it is removed to drop that reference from the button.
    viewBtn.setOnClickListener(null);
    viewBtn = null;

    this.target = null;
  }
}
