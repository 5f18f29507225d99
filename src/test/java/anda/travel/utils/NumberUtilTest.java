/*
 * Pins NumberUtil's formatting: two fixed decimals by default or with true, trailing zeros dropped
 * with false, and zero for null, empty or non-numeric input.
 */
package anda.travel.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Fares and incomes are shown through NumberUtil. */
public class NumberUtilTest {

    @Test
    public void formatsWithTwoDecimalsOrTrimmed() {
        assertEquals("3.50", NumberUtil.formatDouble(3.5));
        assertEquals("3.5", NumberUtil.formatDouble(3.5, false));
        assertEquals("12", NumberUtil.formatDouble(12.0, false));
    }

    @Test
    public void missingOrUnreadableAmountsShowZero() {
        assertEquals("0.00", NumberUtil.formatDouble(null));
        assertEquals("0", NumberUtil.formatDouble(0.0, false));
        // Empty and non-numeric text both fall back to zero in the form the flag asks for: 0.00
        // with true, 0 with false.
        assertEquals("0.00", NumberUtil.formatString("", true));
        assertEquals("0", NumberUtil.formatString("abc", false));
        assertEquals("7.25", NumberUtil.formatString("7.25", true));
    }
}
