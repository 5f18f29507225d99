package anda.travel.utils;

/**
 * Null-safe conversions for values that come from the server.
 */
public class TypeUtil {

    /**
     * A null text becomes "".
     */
    public static String convert(String value) {
        return value == null ? "" : value;
    }

    public static String orDefault(String value) {
        return convert(value);
    }

    public static String getValue(String value) {
        return convert(value);
    }

    /**
     * A server message as it is shown: a null one becomes "".
     */
    public static String formatMessage(String message) {
        return convert(message);
    }

    public static String getString(String value) {
        return convert(value);
    }

    public static String toStr(String value) {
        return convert(value);
    }

    public static double getValue(Double value) {
        return getDouble(value);
    }

    public static String toSafeString(String value) {
        return convert(value);
    }

    /**
     * A null number becomes 0.
     */
    public static double getDouble(Double value) {
        return value == null ? 0 : value;
    }

    public static double toDouble(Double value) {
        return getDouble(value);
    }
}
