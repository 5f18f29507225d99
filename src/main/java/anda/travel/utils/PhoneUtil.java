/*
 * Phone helpers: opening the dialer for a literal or resource-held number, checking an 11-digit
 * mobile format, and masking the middle digits for display.
 */
package anda.travel.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 拨打电话的工具类
 */

public class PhoneUtil {


    /**
     * 拨打电话
     *
     * @param number
     */
    public static void dialNumber(Context context, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; NEW_TASK lets a
        // non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 拨打电话
     *
     * @param context
     * @param resId
     */
    public static void dialResource(Context context, int resId) {
        String number = context.getResources().getString(resId);
        dialNumber(context, number);
    }

    /**
     * 验证手机号码
     *
     * @param phone
     * @return
     */
    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        String regExp = "[1]\\d{10}";
        // matches checks the whole string: exactly 11 digits, the first being 1.
        return phone.matches(regExp);
    }

    /**
     * 隐藏11位手机号的中间四位
     *
     * @param phone
     * @return
     */
    public static String maskPhone(String phone) {
        // Only an 11-character value is masked, keeping the first 3 and last 4 characters; other
        // lengths come back unchanged, and null or empty gives an empty string.
        return TextUtils.isEmpty(phone) ? "" : phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }


}
