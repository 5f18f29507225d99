package anda.travel.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 数字格式化数据
 */

public class NumberUtil {

    /**
     * 格式化double
     *
     * @param d
     * @return
     */
    public static String formatDouble(Double d) {
        return formatDouble(d, true);
    }

    /**
     * @param d
     * @param retainTwo 保留位数
     * @return
     */
    public static String formatDouble(Double d, boolean retainTwo) {
        // Null and zero share one fixed result. The d == 0 check runs only after the null check,
        // because it unboxes d.
        if (d == null || d == 0) {
            return retainTwo ? "0.00" : "0";
        } else {
            // "0.00" always keeps two decimals, while "0.##" drops trailing zeros: 3.5 gives
            // "3.50" or "3.5", and 3 gives "3.00" or "3". DecimalFormat rounds HALF_EVEN by
            // default.
            return retainTwo ? new DecimalFormat("0.00").format(d) : new DecimalFormat("0.##").format(d);
        }
    }

    /**
     * 格式化float
     *
     * @param f
     * @return
     */
    public static String formatFloat(Float f) {
        if (f == null || f == 0) {
            return "0";
        } else {
            return new DecimalFormat("0.##").format(f);
        }
    }


    /**
     * 格式化数字字符串
     *
     * @param str
     * @param retainTwo 保留位数
     * @return
     */
    public static String formatString(String str, boolean retainTwo) {
        // Empty text, or text that Double.valueOf rejects, falls through to the zero string.
        try {
            if (!TextUtils.isEmpty(str)) {
                Double doubleValue = Double.valueOf(str);
                return formatDouble(doubleValue, retainTwo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retainTwo ? "0.00" : "0";
    }
}
