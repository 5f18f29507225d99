/*
 * Binds InnerOldPwdActivity's head view, old-password field (looked up by id et_new_pwd),
 * visibility switch and submit button, and routes taps on the switch and the button to the
 * activity's onClick with the tapped View. The clickable views are kept so unbind can clear their
 * listeners. target marks the binding as live, so a second unbind throws.
 */
package anda.travel.driver.module.account.newpwd;

import anda.travel.driver.R;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InnerOldPwdActivity_ViewBinding<T extends InnerOldPwdActivity> implements Unbinder {
  protected T target;

  private View viewIvSwitch;

  private View viewBtnSubmit;

  @UiThread
  public InnerOldPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here, at creation, with a message naming the field.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtOldPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onClick'");
    target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
    viewIvSwitch = view;
    // Debounced: a fast repeated tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mEtOldPwd = null;
    target.mIvSwitch = null;
    target.mBtnSubmit = null;

    // The anonymous listeners hold target, so clearing them lets the activity be collected.
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
