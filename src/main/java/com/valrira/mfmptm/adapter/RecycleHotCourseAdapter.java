/*
 * Supplies the rows of an AdapterView from a list of hot courses. It inflates a row layout only
 * when no recycled view is offered, and it caches the row's views in a ViewHolder kept as the
 * view's tag. getView fills in the buyer count, picture, title, exercise count and price. It also
 * shows a video count taken as the larger of two server fields. refreshData swaps in a whole new
 * list and asks the view to redraw.
 */
package com.valrira.mfmptm.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.bean.HostDataBean;

import java.util.List;

import com.valrira.mfmptm.utils.ImageLoader;

public class RecycleHotCourseAdapter extends BaseAdapter {
    public Context context;
    public List<HostDataBean.HotsBean> hots;

    public RecycleHotCourseAdapter(Context context, List<HostDataBean.HotsBean> hots) {
        this.context = context;
        this.hots = hots;
    }

    /**
     * Only the reference is replaced, so the caller's list is what later getView calls read;
     * passing null makes the next getCount throw.
     */
    public void refreshData(List<HostDataBean.HotsBean> hots) {
        this.hots = hots;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list yields no rows; hots must not be null.
        return hots.size();
    }

    @Override
    public Object getItem(int position) {
        return hots.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow the row's place in the list, not the
        // course.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view carries the holder stored in its tag here, so nothing else may overwrite
        // that tag or the cast below fails.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_course_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        HostDataBean.HotsBean course = hots.get(position);
        holder.tvWathchedNum.setText(String.valueOf(course.getBuyers()));
        ImageLoader.getInstance().loadImage(course.getPic_url(),holder.ivCoursePic, 138, 93);
        holder.tvCourseName.setText(course.getTitle());
        holder.tvExerciseNum.setText(course.getQ_num());
        String discount_price = "¥" + course.getPrice();// 折扣价
        String old_price = "¥" + course.getYprice();// 原价
        holder.price.setText(discount_price);     // 优惠价
        SpannableString string = new SpannableString(old_price);
        StrikethroughSpan span = new StrikethroughSpan();
        string.setSpan(span, 0, old_price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both counts are parsed as decimal integers, so a null or non-numeric field throws while
        // the row is being bound. The larger count is shown: videos "12" and total_videos "20"
        // display 20.
        int video_num = Integer.parseInt(course.getVideos());
        int total_video_num = Integer.parseInt(course.getTotal_videos());
        video_num = total_video_num > video_num ? total_video_num : video_num;
        holder.tvVideoNum.setText(String.valueOf(video_num));

        return convertView;
    }

    /**
     * Holds the row's views so that getView does not look them up again on every call; ButterKnife
     * fills the fields from their ids when the holder is built.
     */
    public static class ViewHolder {
        @BindView(R.id.iv_course_pic)
        public ImageView ivCoursePic;
        @BindView(R.id.tv_course_name)
        public TextView tvCourseName;
        @BindView(R.id.tv_video_num)
        public TextView tvVideoNum;
        @BindView(R.id.tv_exercise_num)
        public TextView tvExerciseNum;
        @BindView(R.id.ll_container)
        public LinearLayout llContainer;
        @BindView(R.id.tv_wathched_num)
        public TextView tvWathchedNum;
        @BindView(R.id.tv_price)
        public TextView price;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
