package com.belbevo.dinggong;

import android.app.Activity;
import android.content.Intent;

/**
 * The ID card scan screen the mini-program opens (tinyToNativeOcrScan).
 */
public class IDCardActivity extends Activity {
    public static void startIntent(Activity activity) {
        activity.startActivity(new Intent(activity, IDCardActivity.class));
    }
}
