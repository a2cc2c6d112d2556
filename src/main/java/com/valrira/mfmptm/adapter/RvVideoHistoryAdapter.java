/*
 * Binds watch-history entries from the base class's items list into item_video_history rows, one
 * row per VideoHistoryData. Each row shows the title, the chapter title, how far playback got
 * (through DateUtils.formatTime) and when it was last watched (through DateUtils.formatDateline).
 * Each holder finds its four TextViews once, when it is created.
 */
package com.valrira.mfmptm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.base.BaseListAdapter;
import com.valrira.mfmptm.bean.VideoHistoryData;
import com.valrira.mfmptm.utils.DateUtils;

import java.util.List;

/**
 * 观看历史的行：视频标题、所属课程、看到哪里、最后观看时间
 */
public class RvVideoHistoryAdapter extends BaseListAdapter<VideoHistoryData, RvVideoHistoryAdapter.ViewHolder> {

    public RvVideoHistoryAdapter(Context context, List<VideoHistoryData> items) {
        super(context, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_video_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // items and inflater come from BaseListAdapter, and refreshData or appendData there change
        // which entry each position maps to.
        VideoHistoryData video = items.get(position);
        holder.tvTitle.setText(video.getTitle());
        // The course line is filled from the chapter title field.
        holder.tvCourse.setText(video.getChapter_title());
        // The saved playback position is formatted and then prefixed with the 看到 label.
        holder.tvPosition.setText("看到 " + DateUtils.formatTime(video.getPosition()));
        holder.tvTime.setText(DateUtils.formatDateline(video.getDateline()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvCourse;
        final TextView tvPosition;
        final TextView tvTime;

        /**
         * The views are looked up once per holder, so binding a row does no findViewById calls.
         */
        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_history_title);
            tvCourse = (TextView) view.findViewById(R.id.tv_history_course);
            tvPosition = (TextView) view.findViewById(R.id.tv_history_position);
            tvTime = (TextView) view.findViewById(R.id.tv_history_time);
        }
    }
}
