/*
 * Full-screen consent screen. Agreeing records consent through the privacy utility, closes the
 * screen and posts UserEvent.REINIT. The exit button opens a confirmation dialog whose exit choice
 * closes the screen and posts UserEvent.CLOSE. Two text views get clickable spans that open the
 * policy pages through MyClickSpan.
 */
package com.belbevo.dinggong.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.belbevo.dinggong.MainApplication;
import com.belbevo.dinggong.R;
import com.belbevo.dinggong.event.UserEvent;

import org.greenrobot.eventbus.EventBus;

public class PrivacyActivity extends Activity {

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy);

        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the negative button gets a listener. It closes this screen and posts
                // UserEvent.CLOSE.
                AUNoticeDialog dialog = new AUNoticeDialog(PrivacyActivity.this, "提示", "您需要同意本协议才能继续使用快捷用车。", "查看协议", "退出应用", true);
                dialog.setNegativeListener(new AUNoticeDialog.OnClickNegativeListener() {
                    @Override
                    public void onClick() {
                        PrivacyActivity.this.finish();
                        EventBus.getDefault().post(new UserEvent(UserEvent.CLOSE));
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //使所有未同意的页面与服务全部恢复使用
                QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(MainApplication.getContext());
                //设置为已同意
                QuinoxlessPrivacyUtil.setUserAgreedState(MainApplication.getContext(), true);
                // Consent is broadcast and stored before the screen closes, and REINIT is posted
                // last, so anything reacting to it finds consent already saved.
                PrivacyActivity.this.finish();
                EventBus.getDefault().post(new UserEvent(UserEvent.REINIT));
            }
        });

        TextView info = findViewById(R.id.info);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(info.getText());
        // Offsets are character positions in the layout text of R.id.info, end exclusive: 26 to 39
        // links the privacy policy (type 1) and 40 to 46 the user agreement (type 2). If that
        // string is edited, the offsets must move with it, and an end past its length makes
        // setSpan throw.
        builder.setSpan(new MyClickSpan(this, 1), 26, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new MyClickSpan(this, 2), 40, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        info.setText(builder);
        //如果想设置点击事件生效，还需要设置一个方法
        //1 如果java代码中没有设置点击事件不需要下面的代码
        //2 如果标签内没有超链接不需要下面的代码
        info.setMovementMethod(LinkMovementMethod.getInstance());
        info.setText(builder);

        TextView sdk = findViewById(R.id.sdk);
        builder = new SpannableStringBuilder();
        builder.append(sdk.getText());
        // Same scheme for R.id.sdk: 83 to 95 opens the personal information list (type 3) and 96
        // to 106 the third-party notice (type 4).
        builder.setSpan(new MyClickSpan(this, 3), 83, 95, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new MyClickSpan(this, 4), 96, 106, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sdk.setText(builder);
        //如果想设置点击事件生效，还需要设置一个方法
        //1 如果java代码中没有设置点击事件不需要下面的代码
        //2 如果标签内没有超链接不需要下面的代码
        sdk.setMovementMethod(LinkMovementMethod.getInstance());
        sdk.setText(builder);
    }
}
