/*
 * Shows one RecyclerView list built from two sources: courses come first, then packages, and both
 * use the same item_use_coupon row. The adapter keeps its own two lists, which refreshData clears
 * and refills from the caller's lists before notifying the view, so the caller's lists are not
 * kept. Positions below the course count map to courses, and the rest map to packages after
 * subtracting that count.
 */
package com.valrira.mfmptm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.bean.UseCouponCourseBean;
import com.valrira.mfmptm.bean.UseCouponPackageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一张优惠券适用的课程或可兑换的礼包：两个列表只用一个，另一个为 null
 */
public class RvUseCouponAdapter extends RecyclerView.Adapter<RvUseCouponAdapter.ViewHolder> {

    private final Context context;
    private final List<UseCouponCourseBean> courses = new ArrayList<>();
    private final List<UseCouponPackageBean> packages = new ArrayList<>();

    public RvUseCouponAdapter(Context context, List<UseCouponCourseBean> courses, List<UseCouponPackageBean> packages) {
        this.context = context;
        // Goes through refreshData so the constructor gets the same null-as-empty handling.
        refreshData(courses, packages);
    }

    /**
     * 用新的课程或礼包替换当前内容；null 当作空
     */
    public void refreshData(List<UseCouponCourseBean> courses, List<UseCouponPackageBean> packages) {
        // Both lists are cleared even when only one argument is non-null, so a refresh with
        // (courses, null) drops any packages shown before.
        this.courses.clear();
        this.packages.clear();
        if (courses != null) {
            this.courses.addAll(courses);
        }
        if (packages != null) {
            this.packages.addAll(packages);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Courses take positions 0 to courses.size()-1 and packages follow, e.g. 3 courses and 2
        // packages give 5 rows.
        return courses.size() + packages.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_use_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With 3 courses, position 4 goes to the else branch and reads packages.get(4 - 3), which
        // is packages.get(1).
        if (position < courses.size()) {
            UseCouponCourseBean course = courses.get(position);
            holder.tvTitle.setText(course.getTitle());
            holder.tvInfo.setText(course.getAuthor());
            // The price is appended after the ¥ sign as it is, with no formatting or rounding
            // here.
            holder.tvPrice.setText("¥" + course.getPrice());
        } else {
            UseCouponPackageBean pack = packages.get(position - courses.size());
            holder.tvTitle.setText(pack.getTitle());
            // Package rows show a course count where course rows show the author.
            holder.tvInfo.setText("含" + pack.getCourse_num() + "门课程");
            holder.tvPrice.setText("¥" + pack.getPrice());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvInfo;
        public TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
