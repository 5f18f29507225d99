/*
 * Opens a URL in a WebView under a title. Callers build the Intent with createIntent or launch it
 * with start. Both put the two strings under the keys that onCreate reads back.
 */
package anda.travel.driver.module.web;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Shows a web page under a title.
 */
public class WebActivity extends BaseActivity {

    /**
     * These extra keys are shared by createIntent and onCreate. Changing one without the other
     * breaks the hand-over.
     */
    private static final String URL = "URL";
    private static final String TITLE = "TITLE";

    public static Intent createIntent(Context context, String url, String title) {
        return new Intent(context, WebActivity.class).putExtra(URL, url).putExtra(TITLE, title);
    }

    public static void start(Context context, String url, String title) {
        context.startActivity(createIntent(context, url, title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(TITLE));
        WebView webView = findViewById(R.id.web_view);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
