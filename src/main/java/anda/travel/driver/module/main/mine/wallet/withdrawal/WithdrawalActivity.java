/*
 * A withdrawal form. The user picks a target (card, weixin or zhifubao), enters an account, an
 * amount and a password, chooses a bank and a city, and then submits through the presenter. The
 * three target rows set payType and fee together. Each change to the amount or the target
 * recomputes the net figure shown as received, which is amount minus fee, shown as 0 when not
 * positive. maxAmount comes from the presenter's account info and caps the amount in submit. The
 * bank and city come back from SelectBankActivity and CitiesActivity through onActivityResult. A
 * TextWatcher and those results keep the submit button enabled only when all five inputs hold
 * text.
 */
package anda.travel.driver.module.main.mine.wallet.withdrawal;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.main.mine.wallet.selectbank.SelectBankActivity;
import anda.travel.driver.module.main.mine.wallet.withdrawal.dagger.DaggerWithdrawalComponent;
import anda.travel.driver.module.main.mine.wallet.withdrawal.dagger.WithdrawalModule;
import anda.travel.driver.module.order.address.CitiesActivity;
import anda.travel.driver.module.vo.WithdrawalVO;
import anda.travel.driver.util.Navigate;
import anda.travel.driver.util.SysConfigUtils;
import anda.travel.utils.NumberUtil;
import anda.travel.utils.TypeUtil;
import anda.travel.view.HeadView;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.regex.Pattern;

import javax.inject.Inject;

public class WithdrawalActivity extends BaseActivity implements WithdrawalContract.View {
    @BindView(R.id.head_view)
    HeadView head_view;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.et_withdrawal_account)
    EditText et_withdrawal_account;
    @BindView(R.id.et_withdrawal_money)
    EditText et_withdrawal_money;
    @BindView(R.id.et_login_password)
    EditText et_login_password;
    @BindView(R.id.tv_can_be_withdrawal_amount)
    TextView tv_can_be_withdrawal_amount;
    @BindView(R.id.tv_the_actual_to_account)
    TextView tv_the_actual_to_account;
    @BindView(R.id.btn_withdrawal)
    Button btn_withdrawal;
    @BindView(R.id.rl_withdrawal_to_the_card)
    TextView mRlWithdrawalToTheCard;
    @BindView(R.id.rl_withdrawal_to_the_weixin)
    TextView mRlWithdrawalToTheWeixin;
    @BindView(R.id.rl_withdrawal_to_the_zhifubao)
    TextView mRlWithdrawalToTheZhifubao;
    @BindView(R.id.et_bank_detail)
    EditText mEtBankDetail;
    @BindView(R.id.tv_bank_city)
    TextView mTvBankCity;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.tv_bank)
    TextView mTvBank;

    @Inject
    WithdrawalPresenter presenter;

    /**
     * Holds the account text read in submit. It is sent as cardNumber for every pay type, not only
     * TYPE_CARD.
     */
    String cardNumber = "";
    /**
     * Starts as TYPE_CARD. onCreate also runs the card-row branch, so fee and the selected
     * highlight match this value.
     */
    int payType = TYPE_CARD;
    /**
     * Shared by onTextChanged, the three target cases and submit. The first two store the amount
     * net of fee, while submit overwrites it with the gross amount before sending.
     */
    double amount;
    String password = "";
    double maxAmount;       //最大可提现金额
    /**
     * The initial 1 is replaced in onCreate, when the card-row branch loads the configured card
     * fee.
     */
    double fee = 1;         //取现手续费

    /**
     * These request codes tell the two picker results apart in onActivityResult.
     */
    private static final int REQUEST_SELECT_BANK = 10;
    private static final int REQUEST_SELECT_CITY = 20;
    /**
     * Both are null until a city is picked. They are passed back to CitiesActivity as the current
     * choice and sent to the presenter on submit.
     */
    private String bankProvince, bankCity;

    InputWatcher inputWatcher;

    static final int TYPE_CARD = 1;
    static final int TYPE_WEIXIN = 2;
    static final int TYPE_ZHIFUBAO = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        ButterKnife.bind(this);

        DaggerWithdrawalComponent.builder()
                .setAppComponent(Application.getAppComponent())
                .setModule(new WithdrawalModule(this))
                .build()
                .inject(this);
        // The configured card fee appears in the card row label and in the notice. The + "" turns
        // the double into its Java string form, so a fee of 2 shows as "2.0".
        double cardFee = SysConfigUtils.getInstance().getWithdrawalFee();
        mRlWithdrawalToTheCard.setText(getResources().getString(R.string.withdrawal_to_the_card , cardFee + ""));
        mTvNotice.setText(getResources().getString(R.string.to_ensure_the_safety_of_funds , cardFee + ""));

        bindInputWatchers();

        // default ui
        tv_can_be_withdrawal_amount.setText(getString(R.string.can_be_withdrawal_amount, "0"));
        // Both amounts show 0 until fetchWithdrawalInfo answers through showAccountInfo.
        showActualAmount(0);
        // Runs the card-row branch directly, which sets payType, fee and the highlight as if the
        // row had been tapped.
        onClick(mRlWithdrawalToTheCard);

        presenter.fetchWithdrawalInfo();
    }

    @OnClick({R.id.btn_withdrawal, R.id.rl_withdrawal_to_the_card, R.id.rl_withdrawal_to_the_weixin, R.id.rl_withdrawal_to_the_zhifubao, R.id.rl_account_name, R.id.tv_bank, R.id.tv_bank_city, R.id.tv_can_be_withdrawal_amount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_withdrawal:
                submit();
                break;
            case R.id.rl_withdrawal_to_the_card:
                payType = TYPE_CARD;
                fee = SysConfigUtils.getInstance().getWithdrawalFee();
                try {
                    // Empty text counts as 0. With a card fee of 2, an empty field gives amount
                    // -2, which displays as 0, and a typed 100 gives 98.
                    amount = Double.parseDouble(TextUtils.isEmpty(et_withdrawal_money.getText().toString()) ? "0" : et_withdrawal_money.getText().toString()) - fee;
                } catch (NumberFormatException error) {
                    // As in onTextChanged, text that fails to parse counts as 0.
                    amount = 0 - fee;
                }
                showActualAmount(amount);
                mRlWithdrawalToTheCard.setSelected(true);
                mRlWithdrawalToTheWeixin.setSelected(false);
                mRlWithdrawalToTheZhifubao.setSelected(false);
                break;
            case R.id.rl_withdrawal_to_the_weixin:
                payType = TYPE_WEIXIN;
                // 微信取现免手续费
                fee = 0;
                // With fee 0 the received amount shown equals the typed amount, so 100 shows 100.
                try {
                    amount = Double.parseDouble(TextUtils.isEmpty(et_withdrawal_money.getText().toString()) ? "0" : et_withdrawal_money.getText().toString()) - fee;
                } catch (NumberFormatException error) {
                    // As in onTextChanged, text that fails to parse counts as 0.
                    amount = 0 - fee;
                }
                showActualAmount(amount);
                mRlWithdrawalToTheCard.setSelected(false);
                mRlWithdrawalToTheWeixin.setSelected(true);
                mRlWithdrawalToTheZhifubao.setSelected(false);
                break;
            case R.id.rl_withdrawal_to_the_zhifubao:
                payType = TYPE_ZHIFUBAO;
                // 支付宝取现免手续费
                fee = 0;
                try {
                    amount = Double.parseDouble(TextUtils.isEmpty(et_withdrawal_money.getText().toString()) ? "0" : et_withdrawal_money.getText().toString()) - fee;
                } catch (NumberFormatException error) {
                    // As in onTextChanged, text that fails to parse counts as 0.
                    amount = 0 - fee;
                }
                showActualAmount(amount);
                mRlWithdrawalToTheCard.setSelected(false);
                mRlWithdrawalToTheWeixin.setSelected(false);
                mRlWithdrawalToTheZhifubao.setSelected(true);
                break;
            case R.id.rl_account_name:
                // The account name is filled by showAccountInfo, and this row only shows a toast
                // saying it cannot be changed.
                toast(getResources().getString(R.string.can_not_change));
                break;
            case R.id.tv_bank:
                SelectBankActivity.start(this, REQUEST_SELECT_BANK);
                break;
            case R.id.tv_bank_city:
                // The current province and city are handed to the picker, and both are null before
                // the first pick.
                CitiesActivity.start(this, bankProvince, bankCity, REQUEST_SELECT_CITY);
                break;
            case R.id.tv_can_be_withdrawal_amount:
                Navigate.openWithdrawalAmountInfo(this);
                break;
        }
    }

    public void submit() {
        // The checks stop at the first failure and show one toast each, in this order: account
        // present, card format for TYPE_CARD, amount present, amount above 0, not above maxAmount,
        // above fee, then password.
        cardNumber = et_withdrawal_account.getText().toString();
        if (TextUtils.isEmpty(cardNumber)) {
            toast(getResources().getString(R.string.please_input_card_number));
        } else if (payType == TYPE_CARD && (!isDigits(cardNumber) || (cardNumber.length() != 16 && cardNumber.length() != 19))) {
            toast(getResources().getString(R.string.invalid_format));
        } else if (TextUtils.isEmpty(et_withdrawal_money.getText())) {
            toast(getResources().getString(R.string.please_input_money));
        } else {
            try {
                // Here amount is the gross typed value, not net of fee. With fee 2, an amount of 2
                // is refused by the fee check below and 2.01 passes.
                amount = Double.parseDouble(et_withdrawal_money.getText().toString());
            } catch (NumberFormatException error) {
                // Text that fails to parse, such as a lone ".", counts as 0 and is refused below.
                amount = 0;
            }
            if (amount <= 0) {
                toast(getResources().getString(R.string.withdrawal_amount_more_than_zero));
            } else if (amount > maxAmount) {
                toast(getResources().getString(R.string.withdrawal_amount_exceeds_the_limit));
            } else if (amount <= fee) {
                toast(getResources().getString(R.string.withdrawal_amount_is_not_enough_to_pay_the_fees));
            } else {
                password = et_login_password.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    toast(getResources().getString(R.string.for_security_please_enter_the_password));
                } else {

                    // The bank name and the province and city are sent for every pay type. The
                    // name may be empty, and the province and city may be null.
                    String bankName = mTvBank.getText().toString().trim();
                    presenter.submitWithdrawal(amount, cardNumber, payType, password, bankName, bankProvince, bankCity);
                }
            }
        }
    }

    public boolean isDigits(String account){
        // The * quantifier lets an empty string match as well, but submit rejects an empty account
        // before reaching this check.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(account).matches();
    }

    @OnTextChanged(R.id.et_withdrawal_money)
    public void onTextChanged(CharSequence s, int start, int before, int count){
        try {
            amount = Double.parseDouble(TextUtils.isEmpty(s.toString()) ? "0" : s.toString()) - fee;
        } catch (Exception error){
            amount = 0 - fee;
        }
        showActualAmount(amount);
    }

    @Override
    public boolean shouldShowProgress() {
        return false;
    }

    @Override
    public void showAccountInfo(WithdrawalVO vo) {
        tv_account_name.setText(TypeUtil.getValue(vo.driverName));
        // canCashAmount becomes the cap used in submit. The label shows a negative value as 0, but
        // maxAmount keeps it, so every amount would then fail the limit check.
        maxAmount = TypeUtil.getValue(vo.canCashAmount);
        String amountText = NumberUtil.formatDouble(maxAmount <= 0 ? 0 : maxAmount);
        tv_can_be_withdrawal_amount.setText(getString(R.string.can_be_withdrawal_amount, amountText));
        // A card number from the server fills the account field and moves the cursor to its end.
        // An empty one leaves the field unchanged.
        if(!TextUtils.isEmpty(vo.bankcard)) {
            et_withdrawal_account.setText(vo.bankcard);
            Selection.setSelection(et_withdrawal_account.getEditableText(), et_withdrawal_account.getEditableText().length());
        }
    }

    @Override
    public void onWithdrawalSuccess() {
        toast(getResources().getString(R.string.withdrawal_success_toast));
        // Opens the result screen and finishes this form, so it is removed from the back stack.
        Navigate.openWithdrawalResult(this);
        finish();
    }

    @Override
    public void showError(int code, String message) {
        toast(message);
    }

    @Override
    public void bindInputWatchers() {
        inputWatcher = new InputWatcher();
        et_withdrawal_account.addTextChangedListener(inputWatcher);
        et_withdrawal_money.addTextChangedListener(inputWatcher);
        et_login_password.addTextChangedListener(inputWatcher);
    }

    @Override
    public void updateSubmitButton() {
        // isInputComplete requires text in the account, bank, city, amount and password fields,
        // whatever the pay type.
        btn_withdrawal.setEnabled(isInputComplete());
    }

    @Override
    public boolean isInputComplete() {
        return !TextUtils.isEmpty(et_withdrawal_account.getEditableText())
                && !TextUtils.isEmpty(mTvBank.getText())
                && !TextUtils.isEmpty(mTvBankCity.getText())
                && !TextUtils.isEmpty(et_withdrawal_money.getEditableText())
                && !TextUtils.isEmpty(et_login_password.getEditableText());
    }

    @Override
    public void showActualAmount(double actualAmount) {
        // Zero and negative values show as "0" rather than as a negative figure.
        String amountText = actualAmount<=0 ? "0" : NumberUtil.formatDouble(actualAmount, false);
        tv_the_actual_to_account.setText(getString(R.string.the_actual_to_account, amountText));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier bank or city unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_SELECT_BANK:
                mTvBank.setText(data.getStringExtra("BANK"));
                updateSubmitButton();
                break;
            case REQUEST_SELECT_CITY:
                bankProvince = data.getStringExtra("PROVINCE");
                bankCity = data.getStringExtra("CITY");
                // When the province and city are the same string, only one is shown. Otherwise
                // they are joined with no separator, so province A and city B show as "AB".
                String location = bankProvince.equals(bankCity) ? bankProvince : (bankProvince + bankCity);
                mTvBankCity.setText(location);
                updateSubmitButton();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view only when the screen is destroyed, so a result arriving while the
        // screen is in the background still reaches it.
        presenter.detachView();
    }

    /**
     * Attached to the account, amount and password fields. An edit that leaves a field empty
     * disables the button at once, while a non-empty field triggers a recheck of all five inputs.
     */
    class InputWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(s.length() > 0) updateSubmitButton();
            else btn_withdrawal.setEnabled(false);
        }
    }
}
