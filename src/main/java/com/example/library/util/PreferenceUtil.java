package com.example.library.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings in SharedPreferences. The application calls init once before any getInstance.
 */
public class PreferenceUtil {
    private static PreferenceUtil instance;
    private final SharedPreferences preferences;

    private PreferenceUtil(Context context) {
        preferences = context.getSharedPreferences("purchaser", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new PreferenceUtil(context.getApplicationContext());
    }

    public static PreferenceUtil getInstance() {
        return instance;
    }

    /**
     * Stores the value as its text; null removes the key.
     */
    public void saveData(String key, Object value) {
        preferences.edit().putString(key, value == null ? null : value.toString()).apply();
    }

    /**
     * The stored value, or defaultValue when the key is not stored.
     */
    public Object getData(String key, Object defaultValue) {
        Object value = preferences.getAll().get(key);
        return value == null ? defaultValue : value;
    }
}
