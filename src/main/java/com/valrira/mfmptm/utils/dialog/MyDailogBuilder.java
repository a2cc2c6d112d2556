/*
 * Collects dialog settings in fields, then builds an AlertDialog whose window content is either
 * the caller's view or a message view inflated from dialog_my_builder. create() makes the dialog
 * and picks the content view. show() calls create() when needed, shows the dialog, and then sets
 * the window's content, background, width and gravity. Title, content and button visibility are
 * fixed when create() runs. Window width, gravity and background are read at show time, and the
 * button listeners are read at click time.
 */
package com.valrira.mfmptm.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.utils.ScreenUtil;

/**
 * 对话框构建器：标题、内容、取消与确定按钮，或者整块自定义布局；可设宽度占屏幕的比例、位置、
 * 能否取消。create() 之后 show() 显示并返回 AlertDialog
 */
public class MyDailogBuilder {

    /**
     * Called with the built dialog instead of dismissing it, so a listener that wants the dialog
     * closed must dismiss it itself.
     */
    public interface PositiveClickListener {
        void onClick(AlertDialog dialog);
    }

    /**
     * Same contract as the positive listener: when set, the dialog is not dismissed automatically.
     */
    public interface NegativeClickListener {
        void onClick(AlertDialog dialog);
    }

    private final Context context;
    private String title;
    private String content;
    private View customView;
    private boolean transparentBackground;
    /**
     * Fraction of the screen width. On a 1080 px screen, 0.8 gives 864 px.
     */
    private float widthScale = 0.8f;
    private int gravity = Gravity.CENTER;
    private boolean cancelable = true;
    private boolean singleButton;
    private String negativeText;
    private NegativeClickListener negativeListener;
    private String positiveText;
    private PositiveClickListener positiveListener;
    /**
     * Null until create() runs; show() creates it on first use.
     */
    private AlertDialog dialog;
    /**
     * Either customView or the inflated message view, chosen in create().
     */
    private View contentView;

    public MyDailogBuilder(Context context) {
        this.context = context;
    }

    public MyDailogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public MyDailogBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * 用自己的布局代替标题和按钮；transparentBackground 为 true 时窗口背景透明，只显示布局本身
     */
    public MyDailogBuilder setView(View view, boolean transparentBackground) {
        this.customView = view;
        this.transparentBackground = transparentBackground;
        return this;
    }

    /**
     * 宽度占屏幕宽度的比例，1 为全宽
     */
    public MyDailogBuilder setWidthScale(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    public MyDailogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public MyDailogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 只留确定按钮
     */
    public MyDailogBuilder setSingleButton() {
        this.singleButton = true;
        return this;
    }

    /**
     * "取消"按钮，点了关闭对话框
     */
    public MyDailogBuilder setNegativeButton() {
        // A null listener makes the button just dismiss the dialog.
        return setNegativeButton("取消", null);
    }

    public MyDailogBuilder setNegativeButton(String text, NegativeClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public MyDailogBuilder setPositiveButton(String text, PositiveClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    /**
     * Cancelable also controls closing by a tap outside. Each call makes a new dialog and, without
     * a custom view, inflates a new message view, so texts changed after create() appear only if
     * create() is called again.
     */
    public MyDailogBuilder create() {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        contentView = customView != null ? customView : buildMessageView();
        return this;
    }

    public AlertDialog show() {
        if (dialog == null) {
            create();
        }
        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own layout when first shown and would cover an earlier setContentView.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(contentView);
            // The built-in message view always gets a transparent window background, so only its
            // inflated layout is seen. A custom view gets one only when asked.
            if (transparentBackground || customView == null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is the screen width times widthScale, cut to an int. For example, 720 × 0.8
            // gives 576 px.
            params.width = (int) (ScreenUtil.getScreenWidth(context) * widthScale);
            params.gravity = gravity;
            window.setAttributes(params);
        }
        return dialog;
    }

    private View buildMessageView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_builder, null, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_dialog_content);
        TextView tvNegative = (TextView) view.findViewById(R.id.tv_dialog_negative);
        TextView tvPositive = (TextView) view.findViewById(R.id.tv_dialog_positive);
        View buttonDivider = view.findViewById(R.id.v_dialog_button_divider);

        // A null title hides the title row; content is set as given.
        tvTitle.setVisibility(title != null ? View.VISIBLE : View.GONE);
        tvTitle.setText(title);
        tvContent.setText(content);

        // The negative button shows only when it has text and single-button mode is off.
        boolean showNegative = negativeText != null && !singleButton;
        tvNegative.setVisibility(showNegative ? View.VISIBLE : View.GONE);
        tvNegative.setText(negativeText);
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
        tvPositive.setVisibility(positiveText != null ? View.VISIBLE : View.GONE);
        tvPositive.setText(positiveText);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
        // The divider between the buttons shows only when both buttons are visible.
        buttonDivider.setVisibility(showNegative && positiveText != null ? View.VISIBLE : View.GONE);
        return view;
    }
}
