/*
 * Shows the user's courses as rows and launches the course detail screen for a result when one is
 * tapped. Rows are bound from BaseListAdapter's items. The hosting Activity receives the result
 * under REQUEST_VIDEO_DETAIL, so its onActivityResult has to handle that code.
 */
package com.valrira.mfmptm.adapter;

import android.app.Activity;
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
import com.valrira.mfmptm.bean.MyChapterBean;
import com.valrira.mfmptm.utils.ImageLoader;

import java.util.List;

/**
 * 我的课程列表：封面、标题、老师与节数；点一行经 Activity 打开课程详情并等它的结果（5018 由
 * MainActivity 转给我的课程页）
 */
public class RvMyCourseAdapter extends BaseListAdapter<MyChapterBean.CourseBean, RvMyCourseAdapter.ViewHolder> {

    /**
     * Request code for the course detail screen; whoever receives the result must compare against
     * this same value.
     */
    public static final int REQUEST_VIDEO_DETAIL = 5018;

    public RvMyCourseAdapter(Context context, List<MyChapterBean.CourseBean> items) {
        super(context, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_my_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // course is final, so the click listener sees the course bound to this row at bind time; a
        // rebind replaces the listener with one for the new course.
        final MyChapterBean.CourseBean course = items.get(position);
        holder.tvCourseTitle.setText(course.getTitle());
        holder.tvCourseAuthor.setText(course.getAuthor());
        // E.g. a total of 12 videos shows "共12节".
        holder.tvCourseVideos.setText("共" + course.getTotal_videos() + "节");
        ImageLoader.getInstance().loadImage(course.getImg(), holder.ivCourseImg, 0xFFDDE6FF);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context must be an Activity, because the launch goes through
                // Activity.startActivityForResult and the cast would otherwise throw
                // ClassCastException.
                Intent intent = new Intent(context, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                // Only cid is sent here; unlike the hot-course list, no module id goes with it.
                bundle.putString("cid", course.getCid());
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, REQUEST_VIDEO_DETAIL);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course_img)
        public ImageView ivCourseImg;
        @BindView(R.id.tv_course_title)
        public TextView tvCourseTitle;
        @BindView(R.id.tv_course_author)
        public TextView tvCourseAuthor;
        @BindView(R.id.tv_course_videos)
        public TextView tvCourseVideos;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the BindView fields from the row view.
            ButterKnife.bind(this, itemView);
        }
    }
}
