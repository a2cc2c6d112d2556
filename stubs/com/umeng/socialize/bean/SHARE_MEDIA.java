// Stand-in for Umeng share's platform names.
package com.umeng.socialize.bean;

/**
 * 分享平台：微信好友、朋友圈、QQ、QQ 空间、新浪微博
 */
public enum SHARE_MEDIA {
    /**
     * Only five platforms here; Umeng's own SHARE_MEDIA names many more.
     */
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
