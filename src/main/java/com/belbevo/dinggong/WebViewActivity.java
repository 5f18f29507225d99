/*
 * Shows one web page full-screen: onCreate sets the window title from the intent's "title" extra,
 * makes a new WebView the whole content view, and loads the "webUrl" extra into it.
 */
package com.belbevo.dinggong;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the web page of the extra "webUrl" under the title of the extra "title".
 */
public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("webUrl"));
    }
}
