/*
 * Turns nullable server values into plain defaults for display and arithmetic.
 */
package anda.travel.utils;

/**
 * Null-safe conversions for values that come from the server.
 */
public class TypeUtil {

    /**
     * A null text becomes "".
     */
    public static String getValue(String value) {
        return value == null ? "" : value;
    }

    /**
     * A null number becomes 0.
     */
    public static double getValue(Double value) {
        // Checking first avoids the NullPointerException that unboxing null would throw.
        return value == null ? 0 : value;
    }
}
