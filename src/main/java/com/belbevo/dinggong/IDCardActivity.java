/*
 * Shows the activity_idcard layout and closes when its back view is tapped; startIntent opens it
 * from another screen.
 */
package com.belbevo.dinggong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The ID card scan screen the mini-program opens (tinyToNativeOcrScan). The OCR scanner is a
 * vendor's device code that can't be had: this screen stands in for it with its title (the
 * manifest's label), a plain area where the scanner's camera shows, and a way back.
 */
public class IDCardActivity extends Activity {
    public static void startIntent(Activity activity) {
        // Started from an Activity, so the new screen joins that screen's task without a NEW_TASK
        // flag.
        activity.startActivity(new Intent(activity, IDCardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish returns to whichever screen opened this one.
                finish();
            }
        });
    }
}
