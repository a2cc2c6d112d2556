/*
 * Shares a web page or an image to WeChat, QQ or Sina Weibo through the Umeng ShareAction API.
 * Each public method only picks the SHARE_MEDIA platform from scene and hands a UMWeb or UMImage
 * to share, which attaches the result callback and starts the share. The image overloads fall back
 * to sharing url as a web page, without a thumbnail, when no Bitmap is given.
 */
package com.valrira.mfmptm.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.valrira.mfmptm.bus.Event;
import com.valrira.mfmptm.bus.EventBus;

/**
 * 分享到微信、QQ、微博（友盟分享）：网页（标题、文字、链接、图片网址）或一张图片。
 * 分享有结果后提示，并在总线上发一个 Event&lt;Boolean&gt;，等着的页面据此收起加载框。
 * from 是调用方的来源编号（各处都传 5）
 */
public class ShareHelper {

    /**
     * 分享网页到微信；scene 1 为好友，0 为朋友圈
     */
    public static void shareToWechat(Activity activity, String title, String text, String url, String imageUrl, int scene, int from) {
        // Any scene other than 1 goes to WEIXIN_CIRCLE, not only 0.
        share(activity, scene == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, web(activity, title, text, url, imageUrl));
    }

    /**
     * 分享网页到 QQ；scene 1 为 QQ 好友，0 为 QQ 空间
     */
    public static void shareToQq(Activity activity, String title, String text, String url, String imageUrl, int scene, int from) {
        // Any scene other than 1 goes to QZONE.
        share(activity, scene == 1 ? SHARE_MEDIA.QQ : SHARE_MEDIA.QZONE, web(activity, title, text, url, imageUrl));
    }

    /**
     * 分享网页到新浪微博
     */
    public static void shareToWeibo(Activity activity, String title, String text, String url, String imageUrl, int from) {
        share(activity, SHARE_MEDIA.SINA, web(activity, title, text, url, imageUrl));
    }

    /**
     * 分享图片到微信；image 为空时按网页分享 url。scene 1 为好友，0 为朋友圈
     */
    public static void shareToWechat(Activity activity, String title, String text, int thumbRes, Bitmap image, String url, int scene, int from) {
        // This uses the same scene mapping as the web overload.
        SHARE_MEDIA platform = scene == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE;
        shareImage(activity, platform, title, text, image, url);
    }

    /**
     * 分享图片到 QQ；scene 1 为 QQ 好友，0 为 QQ 空间
     */
    public static void shareToQq(Activity activity, String title, String text, int thumbRes, Bitmap image, String url, int scene, int from) {
        shareImage(activity, scene == 1 ? SHARE_MEDIA.QQ : SHARE_MEDIA.QZONE, title, text, image, url);
    }

    /**
     * 分享图片到新浪微博
     */
    public static void shareToWeibo(Activity activity, String title, String text, int thumbRes, Bitmap image, String url, int from) {
        shareImage(activity, SHARE_MEDIA.SINA, title, text, image, url);
    }

    private static UMWeb web(Activity activity, String title, String text, String url, String imageUrl) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        // A thumbnail is set only for a non-empty image URL; a null or empty one leaves the link
        // without one.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        return web;
    }

    private static void shareImage(Activity activity, SHARE_MEDIA platform, String title, String text, Bitmap image, String url) {
        // A Bitmap takes priority when present, and in that case title, text and url are not sent.
        if (image != null) {
            share(activity, platform, new UMImage(activity, image));
        } else {
            share(activity, platform, web(activity, title, text, url, null));
        }
    }

    private static void share(final Activity activity, SHARE_MEDIA platform, Object media) {
        ShareAction action = new ShareAction(activity).setPlatform(platform);
        // The callers here pass only a UMImage or a UMWeb, and the else branch casts to UMWeb.
        if (media instanceof UMImage) {
            action.withMedia((UMImage) media);
        } else {
            action.withMedia((UMWeb) media);
        }
        action.setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                EventBus.getInstance().post(new Event<Boolean>(true));
            }
        }).share();
    }
}
