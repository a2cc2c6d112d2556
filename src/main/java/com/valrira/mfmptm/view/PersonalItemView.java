/*
 * A row with an icon, a title, a description and a right-side image, filled from XML attributes.
 * The constructor inflates a fixed layout into itself, finds the child views, reads the icon,
 * title and description attributes, then applies them. The public setters change the same child
 * views later; the right-side image is only looked up here.
 */
package com.valrira.mfmptm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.mfmptm.R;

public class PersonalItemView extends RelativeLayout {

        public ImageView iconView;
        public TextView titleView;
        public TextView describeView;
        public ImageView rightIconView;
        public int iconResId;
        public String title;
        public String describe;

        public PersonalItemView(Context context) {
                this(context, null);
        }

        public PersonalItemView(Context context, AttributeSet attrs) {
                this(context, attrs, 0);
        }

        public PersonalItemView(Context context, AttributeSet attrs, int defStyle) {
                super(context, attrs, defStyle);

                // Because attachToRoot is true, the layout's views become children of this row,
                // which is why findViewById on this finds them.
                LayoutInflater.from(context).inflate(R.layout.layout_personal_item, this, true);

                iconView = (ImageView) findViewById(R.id.iv_icon);
                titleView = (TextView) findViewById(R.id.tv_item_title);
                rightIconView= (ImageView) findViewById(R.id.tv_right);
                describeView= (TextView) findViewById(R.id.tv_describe);

                TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                        R.styleable.PersonalItemView, defStyle, 0);
                // The index count covers only attributes actually set, so an unset attribute
                // leaves its field at 0 or null.
                int n = ta.getIndexCount();
                for (int i = 0; i < n; i++) {
                        int attr = ta.getIndex(i);
                        switch (attr) {
                                case R.styleable.PersonalItemView_itemIcon:
                                        iconResId = ta.getResourceId(attr, 0);
                                        break;
                                case R.styleable.PersonalItemView_itemTitle:
                                        title = ta.getString(attr);
                                        break;
                                case R.styleable.PersonalItemView_itemDescribe:
                                        describe = ta.getString(attr);
                                        break;
                        }
                }
                ta.recycle();
                // Without an icon attribute the icon view is hidden; setIvIcon makes it visible
                // again.
                if (iconResId != 0) {
                        setIvIcon(iconResId);
                }else {
                        iconView.setVisibility(GONE);
                }
                // Called even when title is null, which TextView shows as empty text.
                setTvItemTitle(title);
                // Without a description attribute, the layout's own text for that view stays.
                if (describe != null) {
                        describeView.setText(describe);
                }
        }

        public void setIvIcon(int iconResId) {
                iconView.setImageResource(iconResId);
                iconView.setVisibility(VISIBLE);
        }

        public void setTvItemTitle(String title) {
                titleView.setText(title);
        }

       /**
        * Reads the view's current text, so it reflects setTvDescribe calls, not the describe
        * field.
        */
       public String getDescrible(){
                return describeView.getText().toString();
       }
       public void setTvDescribe(String describe){
                describeView.setText(describe);
       }
}
