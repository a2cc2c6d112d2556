/*
 * Displays the courses of one module as list rows and opens the course detail screen when a row is
 * tapped. Row data comes from the items list kept by BaseListAdapter. Each bind fills a ViewHolder
 * whose views ButterKnife injects, and installs a click listener that reads the row's current
 * position at tap time.
 */
package com.valrira.mfmptm.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.activity.VideoDetailActivity;
import com.valrira.mfmptm.base.BaseListAdapter;
import com.valrira.mfmptm.bean.SubjectData;
import com.valrira.mfmptm.utils.ImageLoader;

import java.util.List;

/**
 * 一个课程模块的课程列表：图片、名称、节数、购买人数、价格（已购买的显示"已购买"）；点一行进入
 * 课程详情（cid、module_id）
 */
public class RvHotCourseAdapter extends BaseListAdapter<SubjectData.ModulesBean.ChaptersBean, RvHotCourseAdapter.ViewHolder> {

    public RvHotCourseAdapter(Context context, List<SubjectData.ModulesBean.ChaptersBean> chapters) {
        super(context, chapters);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_hot_course, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SubjectData.ModulesBean.ChaptersBean course = items.get(position);
        ImageLoader.getInstance().loadImage(course.getPic_url(), holder.ivCoursePic, 138, 93);
        holder.tvCourseName.setText(course.getTitle());
        // Counts are joined with fixed suffixes, e.g. 12 videos shows "12节" and 300 buyers shows
        // "300人购买".
        holder.tvVideoNum.setText(course.getVideos() + "节");
        holder.tvBuyers.setText(course.getBuyers() + "人购买");
        // A have_buy of 1 replaces the price with "已购买"; any other value shows the price after a
        // yuan sign, e.g. "¥99".
        holder.tvPrice.setText(course.getHave_buy() == 1 ? "已购买" : "¥" + course.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so a row
                // shifted by inserts or removals still opens its own course.
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or its position is not yet known, so
                // the tap is ignored.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                SubjectData.ModulesBean.ChaptersBean chapter = items.get(pos);
                Intent intent = new Intent(context, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", chapter.getCid());
                // The module id is sent under "module_id" and is taken from the chapter's mid.
                bundle.putString("module_id", chapter.getMid());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course_pic)
        public ImageView ivCoursePic;
        @BindView(R.id.tv_course_name)
        public TextView tvCourseName;
        @BindView(R.id.tv_video_num)
        public TextView tvVideoNum;
        @BindView(R.id.tv_buyers)
        public TextView tvBuyers;
        @BindView(R.id.tv_price)
        public TextView tvPrice;

        public ViewHolder(View view) {
            super(view);
            // Fills the BindView fields from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
