/*
 * A text view that always reports itself focused. TextView scrolls marquee-ellipsized text only
 * while focused, so the marquee keeps running without real focus.
 */
package com.valrira.mfmptm.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class AlwaysMarqueeTextView extends AppCompatTextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context,  AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
        // Only this three-argument constructor loads the icon font, so the two shorter ones keep
        // the default typeface.
        Typeface typeface= Typeface.createFromAsset(context.getAssets(),"iconfont/iconfont.ttf");
        this.setTypeface(typeface);
    }

    @Override
    public boolean isFocused(){
        return true;
    }
}
