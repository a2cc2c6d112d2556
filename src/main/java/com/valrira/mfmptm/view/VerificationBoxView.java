/*
 * Holds one full-size numeric EditText limited to CODE_LENGTH characters and reports every text
 * change to InputEndListener. It reports complete when exactly CODE_LENGTH characters are present,
 * and incomplete for any other length, including after a deletion.
 */
package com.valrira.mfmptm.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 验证码输入框：输满位数时回调 onInputComplete，否则回调 onInputIncomplete
 */
public class VerificationBoxView extends LinearLayout {

    /**
     * Drives the length filter, the hint and the completion check, so changing it changes all
     * three.
     */
    public static final int CODE_LENGTH = 4;

    public interface InputEndListener {
        void onInputComplete(String content);

        void onInputIncomplete(String content);
    }

    public EditText editText;
    public InputEndListener inputEndListener;

    public VerificationBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter caps the text at 4 characters, so 4 is the largest length afterTextChanged
        // sees.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setGravity(Gravity.CENTER);
        editText.setLetterSpacing(1f);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setHint("请输入" + CODE_LENGTH + "位验证码");
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made before a listener is set are not reported.
                if (inputEndListener == null) {
                    return;
                }
                // Typing 1, 2, 3 reports incomplete with "1", "12" and "123"; the fourth digit
                // reports complete with "1234"; deleting one then reports incomplete with "123".
                // Text set from code triggers the same callbacks.
                if (s.length() == CODE_LENGTH) {
                    inputEndListener.onInputComplete(s.toString());
                } else {
                    inputEndListener.onInputIncomplete(s.toString());
                }
            }
        });
    }

    public void setInputEndListener(InputEndListener inputEndListener) {
        this.inputEndListener = inputEndListener;
    }

    public EditText getEditText() {
        return editText;
    }
}
