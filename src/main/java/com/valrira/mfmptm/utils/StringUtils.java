/*
 * Small text helpers: an empty check that accepts null, keyword highlighting with colour and size
 * spans, and measuring a view's natural width.
 */
package com.valrira.mfmptm.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

/**
 * 字符串与文字测量
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 把 text 中每处 keyword 标成 color 色，字号按 sizeRatio 缩放
     */
    public static CharSequence highlightKeyword(String text, String keyword, int color, float sizeRatio) {
        SpannableString spannable = new SpannableString(text);
        if (isEmpty(text) || isEmpty(keyword)) {
            return spannable;
        }
        // Every occurrence gets its own pair of spans, so styling covers all matches, not just the
        // first.
        int start = text.indexOf(keyword);
        while (start >= 0) {
            int end = start + keyword.length();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(sizeRatio), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts from end, so matches never overlap: "aaa" with keyword "aa"
            // marks only the first two characters.
            start = text.indexOf(keyword, end);
        }
        return spannable;
    }

    /**
     * 控件按内容测出的宽度（像素）
     */
    public static int measureWidth(View view) {
        // UNSPECIFIED with size 0 lets the view take as much width as its content wants.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }
}
