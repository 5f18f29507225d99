/*
 * start packs phone, first-login flag, ID card and temp session into extras, and onCreate reads
 * them back and picks the title from the flag. A text watcher enables submit by length. submit
 * checks the password and sends it to resetPwByCode with a loading view around the call. Success
 * toasts and finishes; failure toasts the server's message or a network error.
 */
package anda.travel.driver.module.account.newpwd;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Last step of a forgotten password (or of the first login): the new password for the phone whose
 * ID card and SMS code the screens before checked. The code comes in as tempSession and goes back
 * to the server with the new password, which, like InnerNewPwdActivity's, is 6 to 16 letters or
 * digits.
 */
public class NewPwdActivity extends BaseActivity {

    EditText mEtNewPwd;
    ImageView mIvSwitch;
    View mBtnSubmit;

    String phone;
    String idCard;
    String tempSession;

    /**
     * These keys must match the reads in onCreate; ISFIRSTLOGIN only picks the title.
     */
    public static void start(Context context, String phone, boolean isFirstLogin, String idCard, String tempSession) {
        Intent intent = new Intent(context, NewPwdActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("ISFIRSTLOGIN", isFirstLogin);
        intent.putExtra("IDCARD", idCard);
        intent.putExtra("TEMPSESSION", tempSession);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pwd);
        mEtNewPwd = findViewById(R.id.et_new_pwd);
        mIvSwitch = findViewById(R.id.iv_switch);
        mBtnSubmit = findViewById(R.id.btn_submit);

        // A missing extra reads as null and is passed to resetPwByCode as it is.
        phone = getIntent().getStringExtra("PHONE");
        idCard = getIntent().getStringExtra("IDCARD");
        tempSession = getIntent().getStringExtra("TEMPSESSION");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getBooleanExtra("ISFIRSTLOGIN", false)
                ? R.string.first_login : R.string.forget_pwd_title);

        findViewById(R.id.img_head_left).setOnClickListener(view -> finish());
        // The switch's selected state drives visibility: each tap flips it and the field follows.
        mIvSwitch.setOnClickListener(view -> togglePasswordVisibility(!mIvSwitch.isSelected()));
        mBtnSubmit.setOnClickListener(view -> submit());
        mEtNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length and letters-or-digits rule are checked on submit.
                mBtnSubmit.setEnabled(s.length() >= 6);
            }
        });
    }

    private void togglePasswordVisibility(boolean visible) {
        mIvSwitch.setSelected(visible);
        mEtNewPwd.setTransformationMethod(visible
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end after the transformation is swapped.
        mEtNewPwd.setSelection(mEtNewPwd.getText().length());
    }

    private void submit() {
        // A repeated tap that isFastClick reports is ignored, so one press sends one request.
        if (isFastClick()) {
            return;
        }
        // The text is trimmed before the check, while the button only counts raw length. For
        // example, "  ab12 " (length 7) enables the button, trims to "ab12" and fails the 6 to 16
        // rule.
        String newPwd = mEtNewPwd.getText().toString().trim();
        if (!newPwd.matches("^([0-9]|[a-zA-Z]){6,16}$")) {
            toast(R.string.hint3);
            return;
        }
        // The loading view shows on subscribe and hides after success or error alike, so both
        // outcomes clear it.
        Application.getAppComponent().userRepository()
                .resetPwByCode(phone, idCard, tempSession, newPwd)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(() -> showLoadingView(false))
                .doAfterTerminate(this::hideLoadingView)
                .subscribe(result -> onPwdReset(), this::showError);
    }

    /**
     * Back on the login screen the driver logs in with the new password.
     */
    private void onPwdReset() {
        toast(R.string.reset_pwd_success);
        finish();
    }

    private void showError(Throwable e) {
        // Only a RequestError carries a server message. Any other error, or an empty message,
        // falls back to network_error.
        String msg = e instanceof RequestError ? ((RequestError) e).getMsg() : null;
        toast(TextUtils.isEmpty(msg) ? getString(R.string.network_error) : msg);
    }
}
