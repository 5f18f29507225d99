package anda.travel.driver.util;

import android.content.Context;

import com.iflytek.cloud.SpeechUtility;

/**
 * Speech synthesis (iFlytek); init must run before anything is spoken.
 */
public class SpeechUtil {

    public static void init(Context context, String appId) {
        SpeechUtility.createUtility(context.getApplicationContext(), "appid=" + appId);
    }
}
