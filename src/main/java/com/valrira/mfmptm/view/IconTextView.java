/*
 * A text view whose text is drawn in the font loaded from the iconfont asset.
 */
package com.valrira.mfmptm.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class IconTextView extends AppCompatTextView {

    public Context context;
    public IconTextView(Context context) {
        this(context,null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        // Both shorter constructors chain to the three-argument one, so every instance gets the
        // font. The font file is read from assets again for each instance.
        this(context, attrs, 0);
    }

    public IconTextView(Context context,  AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
        this.context = context;
        Typeface typeface=Typeface.createFromAsset(context.getAssets(),"iconfont/iconfont.ttf");
        this.setTypeface(typeface);
    }
}
