/*
 * Stores and reads values in one private SharedPreferences file, choosing the typed putter or
 * getter from the runtime type of the value, or of the default value when reading.
 */
package com.belvalin.android.module.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences 读写，按值的类型存取
 */

public class PrefsUtil {
    private static final String FILE_NAME = "module_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按 value 的类型（String、Boolean、Integer、Long、Float）保存；null 删除该键
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Types other than the four checked here, e.g. Double 1.5, fall through and are saved as
        // the string "1.5".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background and returns at once, without reporting failures.
        editor.apply();
    }

    /**
     * 取出 key 的值，类型与 defaultValue 相同；没有时返回 defaultValue
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        // The type comes from defaultValue, not from what is stored; reading a key saved as
        // another type throws ClassCastException, e.g. an int read with a String default.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default reaches getString; any other non-String default throws ClassCastException
        // at this cast.
        return sp.getString(key, (String) defaultValue);
    }
}
