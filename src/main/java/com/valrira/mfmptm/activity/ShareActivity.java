/*
 * Builds share cards inside dialogs and sends a captured bitmap of the card to social platforms.
 * Each show method inflates a card layout, binds it through a nested holder and fills it from a
 * RankBean, an ExcersizeResultBean or the invite link. It then fixes the card at 290 by 350 dp,
 * shows an AlertDialog whose window content becomes the card, and attaches share listeners. A
 * share tap shows loading, captures the card, hands the bitmap to ShareHelper, logs a
 * MobclickAgent event and closes the dialog. The invite flow fetches an invite id first and stores
 * the link in inviteUrl before the QR dialog reads it.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.Nullable;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.AppShareBean;
import com.valrira.mfmptm.bean.ExcersizeResultBean;
import com.valrira.mfmptm.bean.PersonalBean;
import com.valrira.mfmptm.bean.RankBean;
import com.valrira.mfmptm.callback.HttpCallback;
import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import com.valrira.mfmptm.utils.QrCodeUtil;
import com.valrira.mfmptm.utils.ScreenshotUtil;
import com.valrira.mfmptm.utils.DensityUtil;
import com.valrira.mfmptm.utils.ShareHelper;

import com.valrira.mfmptm.config.PreferenceHelper;

import retrofit2.Call;

/**
 * The class is abstract, so only subclasses are instantiated. The code here uses showLoading,
 * hideLoading, mContext, imageLoader and apiService inherited from BaseActivity.
 */
public abstract class ShareActivity extends BaseActivity {
    /**
     * Invite link base; showAppShareDialog puts the link with the invite id and a device parameter
     * into inviteUrl before the QR code is built from it.
     */
    public static final String INVITE_BASE_URL = "http://mobile.example/invite?invite_code=";
    /**
     * Holds the link that the QR dialog encodes. Until showAppShareDialog succeeds, it is only the
     * base link with an empty invite_code value, and a direct call to showQrCodeShare encodes
     * exactly that.
     */
    public String inviteUrl=INVITE_BASE_URL;
    /**
     * Runs the QR dialog on the given activity, so that activity's inviteUrl and share handlers
     * are used, while context supplies the inflater and the dialog's owner.
     */
    public static void showQrCodeShare(ShareActivity shareActivity,Context context){
        shareActivity.buildQrCodeDialog(context);
    }
    /**
     * Inflates the QR card and encodes inviteUrl as an 80 by 80 dp QR bitmap. It then fixes the
     * card size, shows the dialog with the card as its window content, and wires only the WeChat
     * and Moments rows.
     */
    private void buildQrCodeDialog(Context context){
        LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.alertdialog_share_with_qrcode,null,false);
        SharWithQRCodeViewHolder sharWithQRCodeViewHolder=new SharWithQRCodeViewHolder(view);
        final AlertDialog alertDialog=new AlertDialog.Builder(context).create();
        sharWithQRCodeViewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while the dialog is showing, so a tap that arrives after it has
                // closed does nothing.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        // If encoding throws WriterException, the stack trace is printed and qrCode stays null.
        // setImageBitmap(null) then leaves the image view empty, but the dialog still opens.
        Bitmap qrCode=null;
        try {
            qrCode= QrCodeUtil.createQrCode(inviteUrl,DensityUtil.dp2px(context, 80.0f),DensityUtil.dp2px(context, 80.0f));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        sharWithQRCodeViewHolder.ivQRCode.setImageBitmap(qrCode);
        // Measures the card with EXACTLY specs of 290 by 350 dp and lays it out at the origin,
        // which gives it a concrete size before it is attached to any window.
        sharWithQRCodeViewHolder.rlShareContent.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(context, 290), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(context, 350), View.MeasureSpec.EXACTLY));
        sharWithQRCodeViewHolder.rlShareContent.layout(0, 0, sharWithQRCodeViewHolder.rlShareContent.getMeasuredWidth(),
                sharWithQRCodeViewHolder.rlShareContent.getMeasuredHeight());
        sharWithQRCodeViewHolder.rlShareContent.setDrawingCacheEnabled(true);
        sharWithQRCodeViewHolder.rlShareContent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // setAnimation starts nothing by itself; the loaded animation plays when the card is next
        // drawn, which happens once the dialog shows it.
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_share_card);
        sharWithQRCodeViewHolder.rlShareContent.setAnimation(loadAnimation);
        // show() must come before setContentView. AlertDialog installs its own layout when first
        // shown, and setting the view afterwards replaces that layout with the card.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Clears the decor padding, sets the window attributes to match parent in both directions
        // and makes the background transparent, which removes the default dialog frame around the
        // card.
        window.getDecorView().setPadding(0, 0, 0, 0);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The QR holder extends the WeChat-only holder, so it can be passed here and receives just
        // the WeChat and Moments listeners.
        bindWechatOnlyListeners(sharWithQRCodeViewHolder, alertDialog, sharWithQRCodeViewHolder.rlShareContent);
    }

    /**
     * Forwards every result to UMShareAPI so the share SDK can finish the platform's callback.
     * BaseActivity's onActivityResult is not called from here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Share taps show a loading indicator and never hide it themselves. Hiding it here clears it,
     * for example when the share target app comes to the front.
     */
    @Override
    public void onPause() {
        hideLoading();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Wires all five share rows of a card. Every handler shows loading, captures shareContent to a
     * bitmap, passes the bitmap to ShareHelper, logs a MobclickAgent event under a fixed name and
     * dismisses the dialog. The capture runs before dismiss, while the card is still shown.
     */
    private void bindShareLayoutListeners(ShareLayoutViewHolder holder, final AlertDialog dialog, final RelativeLayout shareContent) {
        holder.layoutQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("正在加载...");
                Bitmap b = ScreenshotUtil.captureView(shareContent);
                // The QQ and Qzone handlers call shareToQq with identical arguments except the
                // seventh, which is 1 here and 0 for Qzone.
                ShareHelper.shareToQq(ShareActivity.this, null, null, 0, b, null, 1,
                        5);
                MobclickAgent.onEvent(mContext, "QQ分享");
                dialog.dismiss();
            }
        });

        holder.layoutQonze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("正在加载...");
                Bitmap b = ScreenshotUtil.captureView(shareContent);
                ShareHelper.shareToQq(ShareActivity.this, null, null, 0, b, null, 0,
                        5);
                MobclickAgent.onEvent(mContext, "QQ空间分享");
                dialog.dismiss();
            }
        });

        holder.layoutWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("正在加载...");
                Bitmap b = ScreenshotUtil.captureView(shareContent);
                ShareHelper.shareToWeibo(ShareActivity.this, null, null, 0, b, null, 5);
                MobclickAgent.onEvent(mContext, "微博分享");
                dialog.dismiss();
            }
        });

        holder.layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("正在加载...");
                Bitmap b = ScreenshotUtil.captureView(shareContent);
                // As with QQ, the WeChat and Moments handlers differ only in the seventh argument:
                // 1 for WeChat and 0 for Moments.
                ShareHelper.shareToWechat(ShareActivity.this, null, null, 0, b, null, 1,
                        5);
                MobclickAgent.onEvent(mContext, "微信分享");
                dialog.dismiss();
            }
        });

        holder.layoutMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("正在加载...");
                Bitmap b = ScreenshotUtil.captureView(shareContent);
                ShareHelper.shareToWechat(ShareActivity.this, null, null, 0, b, null, 0,
                        5);
                MobclickAgent.onEvent(mContext, "朋友圈分享");
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the same WeChat and Moments calls and event names as bindShareLayoutListeners, so
     * analytics counts shares from both card types under the same two events.
     */
    private void bindWechatOnlyListeners(ShareLayoutViewOnlyWechatHolder holder, final AlertDialog dialog, final RelativeLayout shareContent) {
        holder.layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("正在加载...");
                Bitmap b = ScreenshotUtil.captureView(shareContent);
                ShareHelper.shareToWechat(ShareActivity.this, null, null, 0, b, null, 1,
                        5);
                MobclickAgent.onEvent(mContext, "微信分享");
                dialog.dismiss();
            }
        });
        holder.layoutMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("正在加载...");
                Bitmap b = ScreenshotUtil.captureView(shareContent);
                ShareHelper.shareToWechat(ShareActivity.this, null, null, 0, b, null, 0,
                        5);
                MobclickAgent.onEvent(mContext, "朋友圈分享");
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills the ranking card from either the all-time figures of my (isAllRank true) or the weekly
     * ones, and highlights the beat percentage in orange. It adds the cached user's avatar and
     * name, then shows the card like the other dialogs, with all five share rows.
     */
    public void showRankShareDialog(Context context, RankBean.MyBean my, boolean isAllRank) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View newView = inflater.inflate(R.layout.alertdialog_share_rank, null, false);
        final ShareRankViewHolder holder = new ShareRankViewHolder(newView);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        String beat = "";
        SpannableStringBuilder spb;
        int start;
        int end;
        if (isAllRank) {
            // Example: a getBeat() of 12.5 formats to "12.50", and the text becomes
            // 我打败了全球12.50%的用户！. indexOf finds "12.50%" at index 6 and end is 6 + 6 = 12, so
            // exactly the number and the percent sign are colored. Because the same formatted
            // string is searched for, the span still matches in a locale that writes a decimal
            // comma.
            beat = String.format("%.2f", my.getBeat());
            int credits = my.getCredits();
            int rank = my.getRank();
            String text = "我打败了全球" + beat + "%的用户！";
            start = text.indexOf(beat + "%");
            end = start + (beat + "%").length();
            spb = new SpannableStringBuilder(text);
            ForegroundColorSpan orangeSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_orange));
            spb.setSpan(orangeSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvContent.setText(spb);
            holder.tvCridits.setText(credits+"");
            holder.tvRank.setText(rank+"");
        } else {
            // The weekly branch uses the week_ getters and a prefix two characters longer, so for
            // the same value start moves to 8.
            beat = String.format("%.2f", my.getWeek_beat());
            int credits = my.getWeek_credits();
            int rank = my.getWeek_rank();
            String text = "我本周打败了全球" + beat + "%的用户！";
            start = text.indexOf(beat + "%");
            end = start + (beat + "%").length();
            spb = new SpannableStringBuilder(text);
            ForegroundColorSpan orangeSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_orange));
            spb.setSpan(orangeSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvContent.setText(spb);
            holder.tvCridits.setText(credits+"");
            holder.tvRank.setText(rank+"");
        }
        // Reads the cached user object stored under "USER_DATA". When none is found, a fixed
        // default nickname and an empty avatar URL are used instead.
        PersonalBean user = (PersonalBean) PreferenceHelper.readObject(context, "USER_DATA");

        String ava = "", nickName = "";
        if (user != null) {
            ava = user.getAvatar();
            nickName = user.getNick();
        } else {
            nickName = "初一数学小升初用户";
            ava = "";
        }
        imageLoader.loadImage(ava, holder.ivAva, Color.parseColor("#ffccd7e1"));
        holder.userName.setText(nickName);
        holder.rlShareContent.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(context, 290), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(context, 350), View.MeasureSpec.EXACTLY));
        holder.rlShareContent.layout(0, 0, holder.rlShareContent.getMeasuredWidth(),
                holder.rlShareContent.getMeasuredHeight());
        holder.rlShareContent.setDrawingCacheEnabled(true);
        holder.rlShareContent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_share_card);
        holder.rlShareContent.setAnimation(loadAnimation);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(newView);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindShareLayoutListeners(holder, alertDialog, holder.rlShareContent);
    }

    /**
     * Fills the exercise-result card: it shows or hides the from-rank label, builds a sentence
     * from the video title, the defeat percentage and the source wording, and sets the credits and
     * correct rate. It then picks a tag image by result.getEx() and sizes, shows and wires the
     * card like the ranking dialog.
     */
    public void showQuestionResultDialog(Context context, boolean showFromRank, ExcersizeResultBean result, String comfrom) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View newView = inflater.inflate(R.layout.alertdialog_share_do_question_result, null, false);
        final ShareDialogViewHolder holder = new ShareDialogViewHolder(newView);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        holder.tvFromRank.setVisibility(showFromRank ? View.VISIBLE : View.GONE);
        String title = result.getVideo().getTitle();
        int defeat = result.getDefeat();
        String credits = result.getCredits();
        int correctDegree = result.getCorrect_rate();
        // Only the exact value "课程" selects the course wording. Any other value, including null,
        // takes the video wording; calling equals on the literal keeps a null comfrom from
        // throwing.
        String source = "课程".equals(comfrom) ? "门课程" : "集视频";
        // Titles longer than nine characters are cut to their first six plus "...". A 12-character
        // title becomes 9 characters, while a 9-character title stays whole.
        title = title.length() > 9 ? title.substring(0, 6) + "..." : title;
        String text = "我在《" + title + "》这" + source + "中击败了全球" + defeat + "%的用户！";
        // defeat is an int, so the highlighted text has no decimals. For 80 the span covers "80%",
        // three characters, starting where indexOf first finds them.
        int start = text.indexOf(defeat + "%");
        int end = start + (defeat + "%").length();
        SpannableStringBuilder spb = new SpannableStringBuilder(text);
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_orange));
        spb.setSpan(orangeSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tvContent.setText(spb);
        holder.tvCridits.setText(credits);
        holder.tvCorrectDegree.setText(correctDegree + "%");
        PersonalBean user = (PersonalBean) PreferenceHelper.readObject(context, "USER_DATA");

        String ava = "", nickName = "";
        if (user != null) {
            ava = user.getAvatar();
            nickName = user.getNick();
        } else {
            nickName = "初一数学小升初用户";
            ava = "";
        }
        imageLoader.loadImage(ava, holder.ivAva, Color.parseColor("#ffccd7e1"));
        holder.userName.setText(nickName);
        //分享图片选择
        int[] reSid = {R.drawable.share_sxyj, R.drawable.share_zjzl, R.drawable.share_zjkj,
                R.drawable.share_jbpc, R.drawable.share_qsws};
        // result.getEx() indexes the five tag drawables, so it must be 0 to 4. Any other value
        // throws ArrayIndexOutOfBoundsException before the dialog is shown.
        holder.ivTag.setImageResource(reSid[result.getEx()]);

        holder.rlShareContent.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(context, 290), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(context, 350), View.MeasureSpec.EXACTLY));
        holder.rlShareContent.layout(0, 0, holder.rlShareContent.getMeasuredWidth(),
                holder.rlShareContent.getMeasuredHeight());
        holder.rlShareContent.setDrawingCacheEnabled(true);
        holder.rlShareContent.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_share_card);
        holder.rlShareContent.setAnimation(loadAnimation);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(newView);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindShareLayoutListeners(holder, alertDialog, holder.rlShareContent);
    }

    /**
     * Asks the server for the user's invite id and, once it arrives, opens the QR dialog for that
     * link. On failure, loading is hidden and the server's message is shown as a short toast
     * instead of a dialog.
     */
    public void showAppShareDialog(final Context context) {
        showLoading("正在加载...");
        apiService.getAppShareCode().enqueue(new HttpCallback<BaseResponse<AppShareBean>>() {
            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<AppShareBean>> call, BaseResponse<AppShareBean> response) {
                String inviteid=response.getData().getInviteid();
                // Built from the base link each time, so a second opening encodes the same link.
                inviteUrl=INVITE_BASE_URL+inviteid+"&user_device=469";
                // ShareActivity.this is passed, so the inviteUrl just set is the link that gets
                // encoded. The dialog is built before hideLoading runs.
                showQrCodeShare(ShareActivity.this,context);
                hideLoading();
            }
        });
    }

    /**
     * Holder for the five share rows. It has no binding constructor of its own, so its fields are
     * filled only when a subclass holder is bound, through the parent binding.
     */
    public static class ShareLayoutViewHolder {
        @BindView(R.id.layout_wechat)
        public LinearLayout layoutWechat;
        @BindView(R.id.layout_moment)
        public LinearLayout layoutMoment;
        @BindView(R.id.layout_qq)
        public LinearLayout layoutQq;
        @BindView(R.id.layout_qonze)
        public LinearLayout layoutQonze;
        @BindView(R.id.layout_weibo)
        public LinearLayout layoutWeibo;
    }

    public static class ShareLayoutViewOnlyWechatHolder {
        @BindView(R.id.layout_wechat)
        public LinearLayout layoutWechat;
        @BindView(R.id.layout_moment)
        public LinearLayout layoutMoment;

    }

    public static class ShareRankViewHolder extends ShareLayoutViewHolder {
        @BindView(R.id.iv_ava)
        public ImageView ivAva;
        @BindView(R.id.user_name)
        public TextView userName;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_cridits)
        public TextView tvCridits;
        @BindView(R.id.tv_rank)
        public TextView tvRank;
        @BindView(R.id.ll_content)
        public LinearLayout llContent;
        @BindView(R.id.tv_from_rank)
        public TextView tvFromRank;
        @BindView(R.id.rl_share_content)
        public RelativeLayout rlShareContent;
        @BindView(R.id.tv_share_title)
        public TextView tvShareTitle;
        @BindView(R.id.btn_cancel)
        public TextView btnCancel;

        /**
         * ButterKnife.bind looks up the binding for this holder's runtime class, which fills both
         * these fields and the inherited rows. Every listed id must be present in view, or binding
         * throws.
         */
        public ShareRankViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for the exercise-result card. Compared with the ranking holder, it has a correct-rate
     * text and a tag image instead of a rank text.
     */
    public static class ShareDialogViewHolder extends ShareLayoutViewHolder {
        @BindView(R.id.iv_ava)
        public ImageView ivAva;
        @BindView(R.id.user_name)
        public TextView userName;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_cridits)
        public TextView tvCridits;
        @BindView(R.id.tv_correct_degree)
        public TextView tvCorrectDegree;
        @BindView(R.id.ll_content)
        public LinearLayout llContent;
        @BindView(R.id.tv_from_rank)
        public TextView tvFromRank;
        @BindView(R.id.rl_share_content)
        public RelativeLayout rlShareContent;
        @BindView(R.id.tv_share_title)
        public TextView tvShareTitle;
        @BindView(R.id.btn_cancel)
        public TextView btnCancel;
        @BindView(R.id.iv_tag)
        public ImageView ivTag;

        public ShareDialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for the QR invite card. Its close control is an ImageView under iv_cancel rather than
     * the TextView the other cards use.
     */
    public static class SharWithQRCodeViewHolder extends ShareLayoutViewOnlyWechatHolder {
        @BindView(R.id.rl_share_content)
        public RelativeLayout rlShareContent;
        @BindView(R.id.iv_user_qrcode)
        public ImageView ivQRCode;
        @BindView(R.id.tv_share_title)
        public TextView tvShareTitle;
        @BindView(R.id.iv_cancel)
        public ImageView btnCancel;
        /**
         * Binding through this constructor also fills the inherited WeChat and Moments rows, which
         * bindWechatOnlyListeners then uses.
         */
        public SharWithQRCodeViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
