/*
 * Binds each trial course in the list passed in to a row showing its picture and title; this
 * adapter adds no click handling. Holders get their views from ButterKnife, and rows are filled by
 * position from BaseListAdapter's items.
 */
package com.valrira.mfmptm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.base.BaseListAdapter;
import com.valrira.mfmptm.bean.HomeDataBean;
import com.valrira.mfmptm.utils.ImageLoader;

import java.util.List;

/**
 * 首页试听课横排：每项是课程图片和标题，位置与传入的列表一一对应
 */
public class RvTasteCourseAdapter extends BaseListAdapter<HomeDataBean.FreesEntity, RvTasteCourseAdapter.ViewHolder> {

    public RvTasteCourseAdapter(Context context, List<HomeDataBean.FreesEntity> frees) {
        super(context, frees);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.taste_course_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row at a position shows the entry at the same index in items, so that list must not
        // change unless the adapter is notified.
        HomeDataBean.FreesEntity course = items.get(position);
        ImageLoader.getInstance().loadImage(course.getImg(), holder.ivCoursePic, 135, 91);
        holder.tvCourseTitle.setText(course.getTitle());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course_pic)
        public ImageView ivCoursePic;
        @BindView(R.id.tv_course_title)
        public TextView tvCourseTitle;

        public ViewHolder(View view) {
            super(view);
            // Fills the two BindView fields from the row view; the layout must contain both ids or
            // binding fails.
            ButterKnife.bind(this, view);
        }
    }
}
