/*
 * Clickable text span that opens one of four fixed web pages in WebViewActivity, chosen by the
 * type code given at construction. It draws the linked text green with no underline.
 */
package com.belbevo.dinggong.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belbevo.dinggong.WebViewActivity;

public class MyClickSpan extends ClickableSpan {
    private Context context;
    /**
     * Codes 2, 3 and 4 pick their own page and title; 1 and any other value keep the
     * privacy-policy defaults set at the top of onClick.
     */
    private Integer type;//1隐私政策 2用户协议 3个人信息清单 4第三方说明

    public MyClickSpan(Context context, Integer type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        String webUrl = "https://mini.driverapp.example/html/driver/PrivacyPolicy.html";
        String title = "隐私政策";
        switch (type) {
            case 4:
                webUrl = "https://mini.driverapp.example/html/driver/SDK.html";
                title = "第三方说明";
                break;
            case 3:
                webUrl = "https://mini.driverapp.example/html/driver/Info.html";
                title = "个人信息清单";
                break;
            case 2:
                webUrl = "https://mini.driverapp.example/html/driver/User.html";
                title = "用户协议";
                break;
        }

        // context must be an Activity, because the launch below casts it. The chosen address and
        // title travel as the "webUrl" and "title" extras.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("title", title);

        ((Activity)context).startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#84C832"));
        ds.setUnderlineText(false);

    }
}
