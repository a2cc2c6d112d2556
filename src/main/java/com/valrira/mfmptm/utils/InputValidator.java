/*
 * Validates a phone number, a password and a captcha. Each check method tests its rules in order,
 * shows a short Toast with the reason for the first rule that fails, and returns false, so a
 * caller can chain the checks with && and stop at the first problem. getInstance gives out one
 * shared instance that it creates lazily.
 */
package com.valrira.mfmptm.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、密码、验证码；check 开头的方法不通过时自己提示原因
 */
public class InputValidator {

    /**
     * The pattern is anchored: a 1 followed by exactly ten digits. An 11-digit string starting
     * with 1 matches, while ten digits, twelve digits or a leading + do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static InputValidator instance;

    /**
     * The instance is created on the first call only, and synchronized makes concurrent first
     * calls get the same object.
     */
    public static synchronized InputValidator getInstance() {
        if (instance == null) {
            instance = new InputValidator();
        }
        return instance;
    }

    /**
     * 11 位、以 1 开头的手机号
     */
    public boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public boolean checkPhone(String phone, Context context) {
        // Emptiness is checked before format so the user gets a separate message for each case.
        // TextUtils.isEmpty also treats null as empty, so a null phone never reaches the matcher
        // here.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!isMobileNumber(phone)) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 密码 6 到 16 位
     */
    public boolean checkPassword(String password, Context context) {
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Both bounds are inclusive: lengths 6 and 16 pass, while 5 and 17 fail.
        if (password.length() < 6 || password.length() > 16) {
            Toast.makeText(context, "密码为6-16位", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public boolean checkCaptcha(String captcha, Context context) {
        if (TextUtils.isEmpty(captcha)) {
            Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
