/*
 * Process-wide key-value map held in memory only, so values are gone when the process ends. Every
 * method locks on the class.
 */
package com.valrira.mfmptm.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内的小缓存：应用运行期间保存一些值
 */
public class AppCache {

    private static final Map<String, Object> values = new HashMap<>();

    public static synchronized void put(Context context, String key, Object value) {
        values.put(key, value);
    }

    public static synchronized Object get(Context context, String key, Object defaultValue) {
        // Checks containsKey first, so a key stored with a null value returns null, not the
        // default.
        return values.containsKey(key) ? values.get(key) : defaultValue;
    }

    public static synchronized void remove(Context context, String key) {
        values.remove(key);
    }
}
