/*
 * A thin wrapper over one private SharedPreferences file. getInstance builds a new wrapper on each
 * call, but Android returns the same preferences object for the same name within a process, so all
 * wrappers see the same values.
 */
package com.belbevo.dinggong.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file. An unset boolean reads false, an unset int 0.
 */
public class SP {
    private final SharedPreferences preferences;

    public SP(Context context) {
        preferences = context.getSharedPreferences("dinggong", Context.MODE_PRIVATE);
    }

    public static SP getInstance(Context context) {
        return new SP(context);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk asynchronously. A get right after sees
        // the new value, but the disk copy may lag behind.
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void deleteKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
