/*
 * Each call reopens one private file, and saves go through apply.
 */
package com.rentetor.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the DDianle SDK's preference store: the SDK's own SharedPreferences file.
 */
public class SharedPreferencesUtil {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("ddianle_sdk", Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String def) {
        return preferences(context).getString(key, def);
    }

    public static void saveValue(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
