/*
 * Strips typed text down to what an ID card number field keeps.
 */
package anda.travel.driver.util;

/**
 * Cleans typed text down to the characters a field accepts.
 */
public class FilterUtils {

    /**
     * An ID card number holds digits and the check letter X (either case); anything else is dropped.
     */
    public static String filterIdCard(String idCard) {
        // Example: "1101 0x-9" gives "11010x9"; letters other than X are removed.
        return idCard.replaceAll("[^0-9Xx]", "");
    }
}
