/*
 * Thin static wrappers over one private SharedPreferences file. Every write uses apply, so it
 * returns before the value reaches disk, while reads in the same process already see it.
 * saveObject and readObject move Serializable objects as Base64 text of their Java-serialised
 * bytes, using the same NO_WRAP flag on both sides.
 */
package com.valrira.mfmptm.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地设置的读写；没有存过的字符串读出 "0"，整数读出 0，布尔读出 false
 */
public class PreferenceHelper {

    private static final String PREFS = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Absent keys return "0", so callers cannot tell a stored "0" from a missing key.
        return prefs(context).getString(key, "0");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 保存一个可序列化对象（Serializable）
     */
    public static void saveObject(Context context, String key, Object value) {
        // A null value removes the key, so a later readObject returns null.
        if (value == null) {
            prefs(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            prefs(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            // Serialisation failures, such as a non-serializable field, are only printed, and the
            // previous value under key stays in place.
            e.printStackTrace();
        }
    }

    /**
     * 读出 saveObject 保存的对象，没有或读不出时为 null
     */
    public static Object readObject(Context context, String key) {
        // A missing key gives null here, not the "0" that getString gives, so absent and stored
        // can be told apart.
        String text = prefs(context).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            // Corrupt text, or a class that no longer matches the stored bytes, ends here and
            // yields null, the same as a missing key.
            e.printStackTrace();
            return null;
        }
    }
}
