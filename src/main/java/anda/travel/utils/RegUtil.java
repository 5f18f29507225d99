/*
 * Checks whether text is a mainland mobile number.
 */
package anda.travel.utils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class RegUtil {

    /**
     * Mainland mobile numbers: 11 digits starting with 1 and a second digit of 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String phone) {
        // Null gives false; matches() needs the whole text to fit, so a leading space or a twelfth
        // digit fails.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
