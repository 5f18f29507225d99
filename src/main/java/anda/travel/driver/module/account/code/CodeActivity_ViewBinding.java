/*
 * Connects CodeActivity's view fields to the views in its layout and routes taps on the resend
 * text to the activity's onClick. The constructor looks each view up by id and assigns it. unbind
 * reverses this by nulling every field and detaching the click listener, after which the
 * activity's fields can no longer be used.
 */
package anda.travel.driver.module.account.code;

import anda.travel.driver.R;
import anda.travel.driver.widget.code.CodeInput;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the CodeActivity views and its resend click. unbind must run exactly once; a second call
 * throws.
 */
public class CodeActivity_ViewBinding<T extends CodeActivity> implements Unbinder {
  protected T target;

  private View viewTvResend;

  @UiThread
  public CodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has a different type, so
    // a layout change fails at bind time rather than later.
    target.mCodeInput = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'mCodeInput'", CodeInput.class);
    target.mImgHeadLeft = Utils.findRequiredViewAsType(source, R.id.img_head_left, "field 'mImgHeadLeft'", ImageView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'mTvResend' and method 'onClick'");
    target.mTvResend = Utils.castView(view, R.id.tv_resend, "field 'mTvResend'", TextView.class);
    // Kept so that unbind can still detach the listener after the target's mTvResend field has
    // been cleared.
    viewTvResend = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCodeInput = null;
    target.mImgHeadLeft = null;
    target.mTvNotice = null;
    target.mTvResend = null;
    target.mTvTitle = null;

    // Removing the listener drops the anonymous class's reference to the target, so the view no
    // longer holds on to the activity through this binding.
    viewTvResend.setOnClickListener(null);
    viewTvResend = null;

    this.target = null;
  }
}
