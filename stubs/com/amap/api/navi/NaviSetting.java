/*
 * Stand-in for the AMap navigation SDK's privacy-consent switches (com.amap.api.navi.NaviSetting);
 * the stand-in sends nothing anywhere, so it needs no consent and keeps none.
 */
package com.amap.api.navi;

import android.content.Context;

public class NaviSetting {

    public static void updatePrivacyShow(Context context, boolean shown, boolean contained) {
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
    }
}
