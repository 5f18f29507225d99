/*
 * Wraps one private SharedPreferences file, named by NAME, storing each value as a string and
 * converting it on read. put writes or removes a key; the typed getters parse the stored text,
 * falling back to a default, false or 0 when the key is missing.
 */
package anda.travel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The app's key-value store over SharedPreferences. Every value is kept as its text, so a key
 * reads back the same whichever getter is used.
 */
public class SP {

    private static final String NAME = "anda_driver";

    private final SharedPreferences preferences;

    public SP(Context context) {
        // The application context is used so an SP never holds an activity.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The values live in SharedPreferences, so every SP of the app reads the same ones.
     */
    public static SP getInstance(Context context) {
        // Makes a new wrapper on every call; nothing is cached.
        return new SP(context);
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, Object value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            // String.valueOf turns true into "true" and 42L into "42", which getBoolean and
            // getLong read back; apply updates memory at once and writes the file in the
            // background.
            preferences.edit().putString(key, String.valueOf(value)).apply();
        }
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key) {
        return get(key);
    }

    public String getOrDefault(String key, String defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * False when the key is absent.
     */
    public Boolean getBoolean(String key) {
        // Only text equal to "true", ignoring case, gives true; "1" or "yes" give false.
        return Boolean.valueOf(get(key));
    }

    public int getInt(String key, int defaultValue) {
        String value = get(key);
        // Empty text gives the default, but non-numeric text such as "abc" throws
        // NumberFormatException, and so does a stored long past int range.
        return TextUtils.isEmpty(value) ? defaultValue : Integer.parseInt(value);
    }

    /**
     * 0 when the key is absent.
     */
    public Long getLong(String key) {
        String value = get(key);
        // Non-numeric text throws NumberFormatException; an empty stored string reads as 0, like a
        // missing one.
        return TextUtils.isEmpty(value) ? 0L : Long.valueOf(value);
    }
}
