/*
 * Binds FirstLoginActivity's eight view fields from its layout and sends taps on the relogin text
 * to the activity's onClick. The constructor assigns each field by id. unbind nulls all of them
 * and removes the listener, and a second call throws IllegalStateException.
 */
package anda.travel.driver.module.account.firstlogin;

import anda.travel.driver.R;
import anda.travel.driver.widget.CircleImageView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstLoginActivity_ViewBinding<T extends FirstLoginActivity> implements Unbinder {
  protected T target;

  private View viewTvRelogin;

  @UiThread
  public FirstLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws at bind time when an id is absent or the view's class does not
    // match the field, instead of leaving the field null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_relogin, "field 'mTvRelogin' and method 'onClick'");
    target.mTvRelogin = Utils.castView(view, R.id.tv_relogin, "field 'mTvRelogin'", TextView.class);
    // Saved separately so that unbind can still reach the view after target.mTvRelogin has been
    // nulled.
    viewTvRelogin = view;
    // The listener is debounced, so a tap arriving before the previous one has been handled on the
    // main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCatTag = Utils.findRequiredViewAsType(source, R.id.tv_cat_tag, "field 'mTvCatTag'", TextView.class);
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
    target.mTvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'mTvCarInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, and this check is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvNotice = null;
    target.mTvRelogin = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvCatTag = null;
    target.mTvCarNumber = null;
    target.mTvCarInfo = null;

    // Detaching the listener removes the view's path back to the activity through the anonymous
    // listener.
    viewTvRelogin.setOnClickListener(null);
    viewTvRelogin = null;

    this.target = null;
  }
}
