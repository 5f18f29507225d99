/*
 * First step of changing the password. The user enters the current password, which is verified
 * through userRepository.checkPwd; on success, the same string is passed to InnerNewPwdActivity.
 * This activity stays registered on EventBus from onCreate until onDestroy. That lets it finish
 * itself when the type 2 event arrives, so a completed change closes both screens. The
 * six-character button enabling and the visibility toggle work as on the next screen.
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

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InnerOldPwdActivity extends BaseActivity
{
    @BindView(R.id.head_view)
    HeadView mHeadView;

    /**
     * Bound to the et_new_pwd id, yet this field holds the current password entered on this
     * screen.
     */
    @BindView(R.id.et_new_pwd)
    EditText mEtOldPwd;

    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;

    @BindView(R.id.btn_submit)
    AppCompatButton mBtnSubmit;

    @Inject
    UserRepository userRepository;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InnerOldPwdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_old_pwd);
        ButterKnife.bind(this);

        mHeadView.getLeftView().setOnClickListener(view -> onLeftClick(view));
        mEtOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean enabled = s.length() >= 6;
                mBtnSubmit.setEnabled(enabled);
            }
        });

        Application.getAppComponent().inject(this);
        // Registered after injection and unregistered in onDestroy. This page stays alive
        // underneath the next screen and still receives its event.
        EventBus.getDefault().register(this);
    }

    private void onLeftClick(View view) {
        finish();
    }

    /**
     * MAIN thread mode delivers on the UI thread whatever thread posts, so finish() is called on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UIEvent event) {
        // Any type other than 2 is ignored.
        switch (event.type) {
            // posted by InnerNewPwdActivity once the new password is saved
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_switch, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                boolean selected = !mIvSwitch.isSelected();
                mIvSwitch.setSelected(selected);
                togglePasswordVisibility(selected);
                break;
            case R.id.btn_submit:
                if (isFastClick()) return;
                // Trimmed here with no length check. The button turns on at six raw characters, so
                // a shorter trimmed value can still be sent for checking.
                String oldPwd = mEtOldPwd.getEditableText().toString().trim();
                if(TextUtils.isEmpty(oldPwd)) {
                    toast(getResources().getString(R.string.pwd_please_input));
                    return;
                }
                checkOldPwd(oldPwd);

                break;
            default:
                break;
        }
    }

    /**
     * The lambda captures pwd, so the trimmed string that was verified is exactly what gets
     * forwarded. The loading view covers the whole request, whether it succeeds or fails.
     */
    private void checkOldPwd(String pwd) {
        userRepository.checkPwd(pwd)
                .compose(RxUtil.ioToMainTransformer())
                .doOnSubscribe(() -> onRequestStart())
                .doAfterTerminate(() -> onRequestEnd())
                .subscribe(result -> openNewPwdPage(pwd, result), error -> showError(error));
    }

    final void onRequestStart() {
        showLoadingView(true);
    }

    final void onRequestEnd() {
        hideLoadingView();
    }

    /**
     * res is ignored, so any successful emission opens the next screen. This activity stays open
     * until the type 2 event.
     */
    private void openNewPwdPage(String pwd, String res) {
        InnerNewPwdActivity.start(this,pwd);
    }

    private void showError(Throwable e) {
        String msg = null;
        if (e instanceof RequestError) {
            msg = ((RequestError) e).getMsg();
        }
        // Falls back to the network_error string when the throwable is not a RequestError or its
        // message is empty.
        toast(TextUtils.isEmpty(msg) ? getResources().getString(R.string.network_error) : msg);
    }

    public void togglePasswordVisibility(boolean visible) {
        if (visible) {
            mEtOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEtOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor after the last character once the masking changes.
        Selection.setSelection(mEtOldPwd.getEditableText(), mEtOldPwd.getEditableText().length());
    }
}
