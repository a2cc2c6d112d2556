// Stand-in for Umeng share's result listener.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果，在主线程回调
 */
public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);
}
