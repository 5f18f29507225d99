/*
 * Collects a phone number and ID card number for first login or password reset, and hands them to
 * the presenter for checking. The mode and an initial phone number come in as intent extras. In
 * first-login mode the phone field is locked and the titles change. Two text watchers enable Next
 * only when the phone has 11 characters and the filtered ID has 18. The screen subscribes to the
 * event bus from creation to destruction and closes itself on user events of types 3 and 4. After
 * the presenter validates the input, it calls back into startCodeActivity, which forwards the
 * input and mode to the code screen.
 */
package anda.travel.driver.module.account.identity;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.event.UserEvent;
import anda.travel.driver.module.account.code.CodeActivity;
import anda.travel.driver.module.account.identity.dagger.DaggerIdentifyComponent;
import anda.travel.driver.module.account.identity.dagger.IdentifyModule;
import anda.travel.driver.util.AllCapTransformationMethod;
import anda.travel.driver.util.FilterUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdentityActivity extends BaseActivity implements IdentifyContract.View {

    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_id)
    EditText mEtId;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @Inject
    IdentifyPresenter presenter;

    boolean firstLogin;
    String phone;

    /**
     * The extra keys must match the ones read in onCreate.
     */
    public static void start(Context context, String phone, boolean isFirstLogin) {
        Intent intent = new Intent(context, IdentityActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("ISFIRSTLOGIN", isFirstLogin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);

        ButterKnife.bind(this);

        // Injection has to happen here, before onResume calls presenter.start.
        DaggerIdentifyComponent.builder().appComponent(getAppComponent()).identifyModule(new IdentifyModule(this)).build().inject(this);

        phone = getIntent().getStringExtra("PHONE");
        firstLogin = getIntent().getBooleanExtra("ISFIRSTLOGIN", false);
        mEtPhone.setText(phone);
        // Puts the cursor after the prefilled number.
        Selection.setSelection(mEtPhone.getEditableText(), mEtPhone.getEditableText().length());

        // An 11-character prefilled number is treated as complete, so focus goes straight to the
        // ID field.
        if (phone.trim().length() == 11) {
            mEtId.requestFocus();
        }

        // First login keeps the phone read-only; reset mode leaves it editable.
        if (firstLogin) {
            mTvTitle.setText(R.string.first_login);
            mTvNotice.setText(R.string.first_login_change_pwd_notice);
            mEtPhone.setEnabled(false);
        } else {
            mTvTitle.setText(R.string.forget_pwd_title);
            mTvNotice.setText(R.string.forget_pwd_change_notice);
        }

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An 11-character phone moves focus to the ID field and enables Next only if the
                // ID already has 18 characters; any other length disables Next.
                if (s.length() == 11) {
                    mEtId.requestFocus();
                    if (mEtId.getEditableText().length() == 18) {
                        mTvNext.setEnabled(true);
                    }
                } else {
                    mTvNext.setEnabled(false);
                }
            }
        });

        //小写转大写
        mEtId.setTransformationMethod(new AllCapTransformationMethod());
        mEtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering may change the text, and setText then fires this watcher again. On
                // that second pass the text is already filtered, so it is not set again and the
                // watcher does not loop.
                String temp = mEtId.getText().toString();
                String filtered = FilterUtils.filterIdCard(temp);
                if (!temp.equals(filtered)) {
                    mEtId.setText(filtered);
                    mEtId.setSelection(filtered.length());
                }
                // Next needs an 18-character ID together with an 11-character phone.
                if (filtered.length() == 18 && mEtPhone.getEditableText().length() == 11) {
                    mTvNext.setEnabled(true);
                } else {
                    mTvNext.setEnabled(false);
                }
            }
        });

        mImgHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick(view);
            }
        });

        EventBus.getDefault().register(this);
    }

    private void onBackClick(final View view) {
        finish();
    }

    /**
     * The presenter is started on every resume and detached on every stop, so each return to the
     * screen starts it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    protected void onDestroy() {
        // The event bus subscription runs from onCreate to here, so finish events are still
        // received while the screen is stopped.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(final UserEvent event) {
        switch (event.type) {
            case 3:
            case 4:
                finish();
                break;
            default:break;
        }
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.main_bg;
    }

    /**
     * Returns false, turning off loading handling for this screen.
     */
    @Override
    public boolean isLoadingEnabled() {
        return false;
    }

    @Override
    public void startCodeActivity(String phone, String idCard) {
        // Carries the first-login flag through to the code screen.
        CodeActivity.start(this, phone, firstLogin, idCard);
    }

    @OnClick(R.id.tv_next)
    public void onClick() {
        // Repeated rapid taps are ignored, so one click sends at most one submit.
        if (isFastClick()) {
            return;
        }
        // Input is trimmed here; the presenter then applies its own empty, format and length
        // checks.
        final String phone = mEtPhone.getEditableText().toString().trim();
        final String idCard = mEtId.getEditableText().toString().trim();
        presenter.submit(phone, idCard);

    }
}
