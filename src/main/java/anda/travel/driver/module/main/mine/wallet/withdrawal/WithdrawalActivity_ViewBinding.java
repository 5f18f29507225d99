/*
 * Binds the withdrawal form's views into WithdrawalActivity with ButterKnife and wires their
 * events. Text edits in et_withdrawal_money go to the activity's onTextChanged. Taps on the amount
 * label, the withdraw button, the three payout rows, the bank city, the bank and the account-name
 * row all go to one shared onClick, which must tell them apart by view id. Every lookup is
 * required, so the constructor throws if an id is missing or has the wrong type. unbind nulls the
 * fields, removes the watcher and all click listeners, and may run only once.
 */
package anda.travel.driver.module.main.mine.wallet.withdrawal;

import anda.travel.driver.R;
import anda.travel.view.HeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawalActivity_ViewBinding<T extends WithdrawalActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.et_withdrawal_money so unbind can still reach the view after that field
   * is nulled.
   */
  private View viewEtWithdrawalMoney;

  /**
   * The exact watcher object is stored because removeTextChangedListener only removes the same
   * instance that was added.
   */
  private TextWatcher viewEtWithdrawalMoneyTextWatcher;

  /**
   * These view references exist only so unbind can clear each click listener once the matching
   * target fields are gone.
   */
  private View viewTvCanBeWithdrawalAmount;

  private View viewBtnWithdrawal;

  private View viewRlWithdrawalToTheCard;

  private View viewRlWithdrawalToTheWeixin;

  private View viewRlWithdrawalToTheZhifubao;

  private View viewTvBankCity;

  private View viewTvBank;

  /**
   * The activity keeps no field for rl_account_name, so this is the only handle to its listener.
   */
  private View viewRlAccountName;

  /**
   * Must run on the UI thread, after the layout has been inflated into source.
   */
  @UiThread
  public WithdrawalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.head_view = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'head_view'", HeadView.class);
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
    target.et_withdrawal_account = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_account, "field 'et_withdrawal_account'", EditText.class);
    // Found as a plain View so one lookup serves the typed field, the watcher and the kept
    // reference.
    view = Utils.findRequiredView(source, R.id.et_withdrawal_money, "field 'et_withdrawal_money' and method 'onTextChanged'");
    target.et_withdrawal_money = Utils.castView(view, R.id.et_withdrawal_money, "field 'et_withdrawal_money'", EditText.class);
    viewEtWithdrawalMoney = view;
    // Only onTextChanged forwards, so the activity sees each edit as it happens. For example,
    // typing 5 after 12 delivers text 125, start 2, replaced count 0 and added count 1.
    viewEtWithdrawalMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtWithdrawalMoneyTextWatcher);
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_can_be_withdrawal_amount, "field 'tv_can_be_withdrawal_amount' and method 'onClick'");
    target.tv_can_be_withdrawal_amount = Utils.castView(view, R.id.tv_can_be_withdrawal_amount, "field 'tv_can_be_withdrawal_amount'", TextView.class);
    viewTvCanBeWithdrawalAmount = view;
    // The debouncing listener drops taps that follow too closely, so a quick double tap on the
    // amount label reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_the_actual_to_account = Utils.findRequiredViewAsType(source, R.id.tv_the_actual_to_account, "field 'tv_the_actual_to_account'", TextView.class);
    // The withdraw button also goes through a debouncing listener, so a fast double tap does not
    // call onClick twice.
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btn_withdrawal' and method 'onClick'");
    target.btn_withdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btn_withdrawal'", Button.class);
    viewBtnWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row, and the WeChat and Alipay rows below, are cast to TextView. The layout must place
    // a TextView, or a subclass of it, at each id, or castView throws.
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_to_the_card, "field 'mRlWithdrawalToTheCard' and method 'onClick'");
    target.mRlWithdrawalToTheCard = Utils.castView(view, R.id.rl_withdrawal_to_the_card, "field 'mRlWithdrawalToTheCard'", TextView.class);
    viewRlWithdrawalToTheCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_to_the_weixin, "field 'mRlWithdrawalToTheWeixin' and method 'onClick'");
    target.mRlWithdrawalToTheWeixin = Utils.castView(view, R.id.rl_withdrawal_to_the_weixin, "field 'mRlWithdrawalToTheWeixin'", TextView.class);
    viewRlWithdrawalToTheWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_to_the_zhifubao, "field 'mRlWithdrawalToTheZhifubao' and method 'onClick'");
    target.mRlWithdrawalToTheZhifubao = Utils.castView(view, R.id.rl_withdrawal_to_the_zhifubao, "field 'mRlWithdrawalToTheZhifubao'", TextView.class);
    viewRlWithdrawalToTheZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mEtBankDetail and mTvNotice are bound as plain fields with no listeners.
    target.mEtBankDetail = Utils.findRequiredViewAsType(source, R.id.et_bank_detail, "field 'mEtBankDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_city, "field 'mTvBankCity' and method 'onClick'");
    target.mTvBankCity = Utils.castView(view, R.id.tv_bank_city, "field 'mTvBankCity'", TextView.class);
    viewTvBankCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'mTvBank' and method 'onClick'");
    target.mTvBank = Utils.castView(view, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    viewTvBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here, which is why the lookup's description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.rl_account_name, "method 'onClick'");
    viewRlAccountName = view;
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

    // Fields are nulled first. The kept view references still reach the views for the listener
    // removal below.
    target.head_view = null;
    target.tv_account_name = null;
    target.et_withdrawal_account = null;
    target.et_withdrawal_money = null;
    target.et_login_password = null;
    target.tv_can_be_withdrawal_amount = null;
    target.tv_the_actual_to_account = null;
    target.btn_withdrawal = null;
    target.mRlWithdrawalToTheCard = null;
    target.mRlWithdrawalToTheWeixin = null;
    target.mRlWithdrawalToTheZhifubao = null;
    target.mEtBankDetail = null;
    target.mTvBankCity = null;
    target.mTvNotice = null;
    target.mTvBank = null;

    ((TextView) viewEtWithdrawalMoney).removeTextChangedListener(viewEtWithdrawalMoneyTextWatcher);
    viewEtWithdrawalMoneyTextWatcher = null;
    // Clearing each listener drops its captured reference to target, so the views no longer hold
    // on to the activity.
    viewTvCanBeWithdrawalAmount.setOnClickListener(null);
    viewTvCanBeWithdrawalAmount = null;
    viewBtnWithdrawal.setOnClickListener(null);
    viewBtnWithdrawal = null;
    viewRlWithdrawalToTheCard.setOnClickListener(null);
    viewRlWithdrawalToTheCard = null;
    viewRlWithdrawalToTheWeixin.setOnClickListener(null);
    viewRlWithdrawalToTheWeixin = null;
    viewRlWithdrawalToTheZhifubao.setOnClickListener(null);
    viewRlWithdrawalToTheZhifubao = null;
    viewTvBankCity.setOnClickListener(null);
    viewTvBankCity = null;
    viewTvBank.setOnClickListener(null);
    viewTvBank = null;
    viewRlAccountName.setOnClickListener(null);
    viewRlAccountName = null;

    // Clearing target last makes any later unbind fail at the check above.
    this.target = null;
  }
}
