/*
 * Connects the login fragment's layout to its fields and click handling: the constructor looks up
 * each view by id, casts it into the fragment's fields, and routes clicks from six views to the
 * fragment's single onClick, passing the clicked view. Each listened view is also kept here so
 * unbind can detach it. unbind may run only once, after which the fragment holds no view
 * references from this binding.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * Cleared by unbind, so null here marks the bindings as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewIvSwitch;

  private View viewBtnLogin;

  private View viewTvApply;

  private View viewTvLoginForget;

  private View viewTvTerms;

  private View viewTvPrivate;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, quoting the given description, when the id is absent from source or
    // the view has another type, so a layout mismatch fails at bind time.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
    target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onClick'");
    target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
    viewIvSwitch = view;
    // The debouncing listener drops repeat clicks that arrive before clicks are re-enabled on the
    // main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", AppCompatButton.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onClick'");
    target.mTvApply = Utils.castView(view, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    viewTvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views have click handling only, so they are kept here for unbind but never
    // written into the fragment.
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
    viewTvLoginForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onClick'");
    viewTvTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "method 'onClick'");
    viewTvPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws rather than passing silently, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLogo = null;
    target.mEtLoginPhone = null;
    target.mEtLoginPwd = null;
    target.mIvSwitch = null;
    target.mBtnLogin = null;
    target.mTvApply = null;

    // Listeners are removed before the references are dropped so the views no longer hold
    // callbacks that reach the fragment.
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
    viewTvLoginForget.setOnClickListener(null);
    viewTvLoginForget = null;
    viewTvTerms.setOnClickListener(null);
    viewTvTerms = null;
    viewTvPrivate.setOnClickListener(null);
    viewTvPrivate = null;

    this.target = null;
  }
}
