/*
 * Binds free-course entries to rows and reports row taps through an optional listener. Ownership
 * is read from have_buy, and only the value 1 counts as claimed; that choice picks both the label
 * and its colour. The click handler reads the holder's current adapter position at tap time. It
 * skips the callback when no listener is set or when the holder no longer maps to a position.
 */
package com.valrira.mfmptm.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.base.BaseListAdapter;
import com.valrira.mfmptm.bean.ZeroPriceCourseBean;

import java.util.List;

/**
 * 0元课程列表：课程名，已领取的显示"已领取"（灰），未领取的显示"免费领取"（主题色）；点一行回调
 * ZeroPriceItemClickListener
 */
public class RvZeroPriceCourseAdapter extends BaseListAdapter<ZeroPriceCourseBean.DataEntity, RvZeroPriceCourseAdapter.ViewHolder> {

    public interface ZeroPriceItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * May stay null, and taps are then ignored.
     */
    private ZeroPriceItemClickListener onItemClickListener;

    public RvZeroPriceCourseAdapter(Context context, List<ZeroPriceCourseBean.DataEntity> courses) {
        super(context, courses);
    }

    /**
     * Can be set after rows are bound, because the click handler reads this field at tap time.
     */
    public void setOnItemClickListener(ZeroPriceItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_zero_price_course, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ZeroPriceCourseBean.DataEntity course = items.get(position);
        holder.tvTitle.setText(course.getTitle());
        // Any have_buy other than 1, e.g. 0 or 2, shows the unclaimed label in the theme colour.
        boolean owned = course.getHave_buy() == 1;
        holder.tvState.setText(owned ? "已领取" : "免费领取");
        holder.tvState.setTextColor(ContextCompat.getColor(context, owned ? R.color.text_gray : R.color.theme_color));
        // Each bind installs a new listener that replaces the old one, so a recycled row gets a
        // fresh handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time because items inserted by appendData after binding can shift
                // this row away from the bound position.
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the holder is not tied to a data position, for example while
                // it is being removed, so no callback is made.
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_zero_price_title)
        public TextView tvTitle;
        @BindView(R.id.tv_zero_price_state)
        public TextView tvState;

        public ViewHolder(View view) {
            super(view);
            // Fills the two @BindView fields through
            // RvZeroPriceCourseAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
