/*
 * Binds FeedbackActivity's views from a root view into its fields and sends the push button's
 * clicks to its onClick; unbind undoes all of it. Every lookup is required, so the layout must
 * already be in place and hold every id, or the constructor throws. The button is kept here as
 * well, so unbind can remove its listener, and a null target marks a binding that has already been
 * cleared.
 */
package anda.travel.driver.module.main.mine.help.feedback;

import anda.travel.driver.R;
import anda.travel.driver.widget.XScrollView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View viewBtnPush;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing btn_push reports
    // both of its uses.
    view = Utils.findRequiredView(source, R.id.btn_push, "field 'btn_push' and method 'onClick'");
    target.btn_push = Utils.castView(view, R.id.btn_push, "field 'btn_push'", Button.class);
    viewBtnPush = view;
    // DebouncingOnClickListener drops a second tap that lands before the first has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", XScrollView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_push = null;
    target.et_content = null;
    target.scroll_view = null;
    target.recycler_view = null;
    target.swipe_refresh_layout = null;
    target.mTvTag = null;
    target.tv_account = null;

    // Removing the listener drops the anonymous class's reference to target along with the view.
    viewBtnPush.setOnClickListener(null);
    viewBtnPush = null;

    this.target = null;
  }
}
