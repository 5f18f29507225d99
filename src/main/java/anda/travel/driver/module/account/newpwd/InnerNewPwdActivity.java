/*
 * Second step of changing the password. It receives the already-entered old password as an Intent
 * extra and takes a new one. The new password is checked locally, then sent with the old one
 * through userRepository.resetPw. On success it posts UIEvent type 2 on EventBus, shows a toast
 * and finishes. On failure it toasts the server's message or a generic network error. The submit
 * button is enabled only while the field holds at least six characters, and the eye icon toggles
 * masking.
 */
package anda.travel.driver.module.account.newpwd;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.UIEvent;
import anda.travel.network.RequestError;
import anda.travel.utils.RxUtil;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class InnerNewPwdActivity extends BaseActivity
{
    @BindView(R.id.head_view)
    HeadView mHeadView;

    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;

    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;

    @BindView(R.id.btn_submit)
    AppCompatButton mBtnSubmit;

    /**
     * onCreate overwrites this with the PARAMS extra, which can be null when absent; the submit
     * check treats null and empty alike.
     */
    String oldPwd = "";

    @Inject
    UserRepository userRepository;

    /**
     * The extra key "PARAMS" must match the one onCreate reads back.
     */
    public static void start(Context context, String oldPwd) {
        Intent intent = new Intent(context, InnerNewPwdActivity.class);
        intent.putExtra("PARAMS", oldPwd);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_new_pwd);
        ButterKnife.bind(this);

        mHeadView.getLeftView().setOnClickListener(view -> onLeftClick(view));
        mEtNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw characters including spaces. For example, "  abc  " (7) enables the
                // button, but its trimmed value "abc" then fails the regex on submit.
                boolean enabled = s.length() >= 6;
                mBtnSubmit.setEnabled(enabled);
            }
        });

        // Injection runs after binding and before any click can reach submitNewPwd, so
        // userRepository is set by the time it is used.
        Application.getAppComponent().inject(this);
        oldPwd = getIntent().getStringExtra("PARAMS");
    }

    private void onLeftClick(View view) {
        finish();
    }

    @OnClick({R.id.iv_switch, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // The icon's selected state is the single source of truth: selected means the text
                // is shown in plain form.
                boolean selected = !mIvSwitch.isSelected();
                mIvSwitch.setSelected(selected);
                togglePasswordVisibility(selected);
                break;
            case R.id.btn_submit:
                if (isFastClick()) return;
                // Checked before the new password, so a screen started without the extra never
                // sends a request.
                if (TextUtils.isEmpty(oldPwd)){
                    toast(getResources().getString(R.string.please_input_old_pw));
                    return;
                }
                String newPwd = mEtNewPwd.getEditableText().toString().trim();
                if (TextUtils.isEmpty(newPwd)) {
                    toast(getResources().getString(R.string.please_input_new_pw));
                    return;
                }
                // The empty check comes first to give its own message; the regex then covers both
                // length and allowed characters.
                if (!isPasswordValid(newPwd)) {
                    toast(getResources().getString(R.string.hint3));
                    return;
                }
                submitNewPwd(newPwd,oldPwd);
                break;
            default:
                break;
        }
    }

    /**
     * Accepts 6 to 16 ASCII letters or digits only. For example, "abc123" passes, "abc12" fails (5
     * characters), "abc 123" fails on the space, and 17 characters fail. The pattern is compiled
     * again on every call.
     */
    public boolean isPasswordValid(String password) {
        String passwordRegex = "^([0-9]|[a-zA-Z]){6,16}$";
        Pattern passwordPattern = Pattern.compile(passwordRegex);
        return passwordPattern.matcher(password).matches();
    }

    private void submitNewPwd(String newPwd, String oldPwd) {
        // Argument order is new password first, then old. The loading view appears on subscribe,
        // and doAfterTerminate hides it after either success or error.
        userRepository.resetPw(newPwd, oldPwd)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(() -> onRequestStart())
                .doAfterTerminate(() -> onRequestEnd())
                .subscribe(result -> onPwdModifySuccess(result), error -> showError(error));
    }

    final void onRequestStart() {
        showLoadingView(true);
    }

    final void onRequestEnd() {
        hideLoadingView();
    }

    private void onPwdModifySuccess(String res) {
        // Type 2 is the event InnerOldPwdActivity waits for to close itself, so both steps leave
        // the back stack together.
        EventBus.getDefault().post(new UIEvent(2));
        toast("修改密码成功");
        finish();
    }

    private void showError(Throwable e) {
        // msg stays null for any throwable that is not a RequestError. That case, and a
        // RequestError with an empty message, fall back to the network_error string.
        String msg = null;
        if (e instanceof RequestError) {
            msg = ((RequestError) e).getMsg();
        }
        toast(TextUtils.isEmpty(msg) ? getResources().getString(R.string.network_error) : msg);
    }

    public void togglePasswordVisibility(boolean visible) {
        if (visible) {
            mEtNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEtNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor to the end after swapping the transformation, so further typing appends
        // to the text.
        Selection.setSelection(mEtNewPwd.getEditableText(), mEtNewPwd.getEditableText().length());
    }
}
