/*
 * Screen that requests a code for the phone passed in, checks the entered code through
 * CodePresenter and, on success, passes the phone, first-login flag, ID card and returned
 * temporary session to NewPwdActivity before closing. The inputs arrive as intent extras written
 * by start and read back in onCreate. The presenter drives the resend countdown and input clearing
 * through the view methods. A UserEvent of type 3 also closes the screen.
 */
package anda.travel.driver.module.account.code;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.event.UserEvent;
import anda.travel.driver.module.account.code.dagger.CodeModule;
import anda.travel.driver.module.account.code.dagger.DaggerCodeComponent;
import anda.travel.driver.module.account.newpwd.NewPwdActivity;
import anda.travel.driver.widget.code.CodeInput;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Modules: 账号模块
 * Description: 短信验证码页
 * 1. 输入短信验证码进行验证
 * 2. 验证成功后进入设置新密码页面
 */
public class CodeActivity extends BaseActivity implements CodeContract.View {

    @Inject
    CodePresenter presenter;

    @BindView(R.id.code_input)
    CodeInput mCodeInput;
    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.tv_resend)
    TextView mTvResend;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    String phone;
    boolean isFirstLogin;
    String idCard;

    /**
     * 启动 验证码页面
     */
    public static void start(Context context, String phone, boolean isFirstLogin, String idCard) {
        // Extra keys must match the ones read in onCreate; they are plain literals, not shared
        // constants.
        Intent starter = new Intent(context, CodeActivity.class);
        starter.putExtra("PHONE", phone);
        starter.putExtra("ISFIRSTLOGIN", isFirstLogin);
        starter.putExtra("IDCARD", idCard);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        ButterKnife.bind(this);
        // Injection follows ButterKnife.bind and precedes the first presenter call, sendCode, so
        // the presenter exists when it is used.
        DaggerCodeComponent.builder()
                .appComponent(getAppComponent())
                .codeModule(new CodeModule(this))
                .build()
                .inject(this);

        phone = getIntent().getStringExtra("PHONE");
        // Without the extra the flag is false, which selects the forgot-password title.
        isFirstLogin = getIntent().getBooleanExtra("ISFIRSTLOGIN", false);
        idCard = getIntent().getStringExtra("IDCARD");

        //标题 根据是否首次登录
        mTvTitle.setText(isFirstLogin ? R.string.first_login : R.string.forget_pwd_title);
        mCodeInput.setCodeInputListener(() -> verifyCode());
        mImgHeadLeft.setOnClickListener(this::onBackClick);

        // Registered here and unregistered in onDestroy, so type 3 events close the screen at any
        // point in its lifetime.
        EventBus.getDefault().register(this);
        presenter.sendCode(phone);
    }

    @Override
    public boolean isLoadingEnabled() {
        return false;
    }

    @Override
    public void showNotice() {
        mTvNotice.setText(getString(R.string.code_notice, phone));
    }

    @Override
    public void showResendCountdown(int time) {
        // Positive seconds show the countdown and disable resend, while zero or below restores the
        // resend label; for example, 60 shows 60 and is disabled, and 0 re-enables the button.
        if (time > 0) {
            mTvResend.setText(getString(R.string.code_time, String.valueOf(time)));
            mTvResend.setEnabled(false);
        } else {
            mTvResend.setText(R.string.code_resend);
            mTvResend.setEnabled(true);
        }
    }

    @Override
    public void onVerifySuccess(String tempSession) {
        // Type 4 is posted before navigating; this activity's own subscriber acts only on type 3,
        // so it closes through the explicit finish instead.
        EventBus.getDefault().post(new UserEvent(4));
        NewPwdActivity.start(this, phone, isFirstLogin, idCard, tempSession);
        finish();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.main_bg;
    }

    final void verifyCode() {
        presenter.checkAndLogin(phone, mCodeInput.getCode(), idCard);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start runs on every resume and detachView on every stop, so the pair repeats each time
        // the screen leaves and returns to the foreground.
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        switch (event.type) {
            case 3:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The countdown is cancelled only on destroy, so it keeps running while the screen is
        // stopped.
        presenter.cancelCountdown();
    }

    @Override
    public void clearCodeInput() {
        mCodeInput.clearCode();
    }

    @OnClick(R.id.tv_resend)
    public void onClick() {
        // isFastClick filters repeated taps so that a double tap does not request two codes.
        if (!isFastClick()) {
            presenter.sendCode(phone);
        }
    }
}
