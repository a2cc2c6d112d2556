/*
 * Shows free-course pictures in a RecyclerView through the shared list base adapter, which
 * supplies the context and the items. Each bind sets the item's left margin and then loads the
 * course image into the holder. Only the first item gets a 10 dp inset.
 */
package com.valrira.mfmptm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mfmptm.base.BaseListAdapter;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.bean.HostDataBean;

import com.valrira.mfmptm.utils.DensityUtil;
import com.valrira.mfmptm.utils.ImageLoader;

import java.util.List;

public class RecycleTasteCourseAdapter extends BaseListAdapter<HostDataBean.FreesBean, RecycleTasteCourseAdapter.ViewHolder> {

    public RecycleTasteCourseAdapter(Context context, List<HostDataBean.FreesBean> frees) {
        super(context, frees);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set the margin because holders are reused: a holder first bound at
        // position 0 would otherwise keep its 10 dp inset when it is rebound at another position.
        if (position == 0) {
            // The cast holds only if the container is the item's root view, laid out directly by
            // the RecyclerView, since only such a view carries RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
            params.setMargins(DensityUtil.dp2px(context, 10), 0, 0, 0);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
        }
        HostDataBean.FreesBean course = items.get(position);
        ImageLoader.getInstance().loadImage(course.getImg(),holder.ivCoursePic, 135, 91);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.taste_course_item_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Being an inner class, each holder keeps a reference to its adapter; ButterKnife fills both
     * fields when the holder is constructed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_container)
        public FrameLayout container;

        @BindView(R.id.iv_course_pic)
        public ImageView ivCoursePic;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
