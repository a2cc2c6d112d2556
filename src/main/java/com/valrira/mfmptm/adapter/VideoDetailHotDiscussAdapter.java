/*
 * Same rows as the normal discussion adapter, with the hot marker turned on.
 */
package com.valrira.mfmptm.adapter;

import android.content.Context;

import com.valrira.mfmptm.bean.VideoCommentBeanNew;

import java.util.List;

/**
 * 视频热门讨论：与普通讨论同样的行，多一个“热”字标记
 */
public class VideoDetailHotDiscussAdapter extends VideoDetailNormalDiscussAdapter {

    public VideoDetailHotDiscussAdapter(Context context, List<VideoCommentBeanNew.DataBean> comments) {
        super(context, comments);
        // Set after super, and getView reads it on every bind.
        hot = true;
    }
}
