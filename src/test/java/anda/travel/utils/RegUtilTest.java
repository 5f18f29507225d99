/*
 * Checks RegUtil.isMobileNumber: eleven digits starting 13 or 19 pass, while a 12 prefix, ten or
 * twelve digits, a letter, or null all return false, with null not throwing.
 */
package anda.travel.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The phone-number rule behind the login screen's "wrong format" message.
 */
public class RegUtilTest {

    @Test
    public void onlyElevenDigitMobileNumbersPass() {
        assertTrue(RegUtil.isMobileNumber("13800000001"));
        assertTrue(RegUtil.isMobileNumber("19912345678"));
        assertFalse(RegUtil.isMobileNumber("12800000001"));
        assertFalse(RegUtil.isMobileNumber("1380000000"));
        assertFalse(RegUtil.isMobileNumber("138000000012"));
        assertFalse(RegUtil.isMobileNumber("1380000000a"));
        assertFalse(RegUtil.isMobileNumber(null));
    }
}
