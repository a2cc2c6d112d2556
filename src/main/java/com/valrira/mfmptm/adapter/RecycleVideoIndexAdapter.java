package com.valrira.mfmptm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mfmptm.base.BaseListAdapter;

import com.valrira.mfmptm.R;

import com.valrira.mfmptm.utils.DensityUtil;

import java.util.List;

/**
 * Adapter for video index tabs. The selected tab is tracked by its position and its view in
 * selectedView, and the previous one is cleared when another is chosen.
 */
public class RecycleVideoIndexAdapter extends BaseListAdapter<RecycleVideoIndexAdapter.VideoIndexItem, RecycleVideoIndexAdapter.ViewHolder> {

    public View selectedView;

    /**
     * Position of the selected tab; views are reused for other tabs, so only this tells a rebind
     * of the selected tab from a new choice.
     */
    public int selectedPosition = -1;

    public OnVideoIndexSelectListener listener;

    public RecycleVideoIndexAdapter(Context context, List<VideoIndexItem> tabs) {
        super(context, tabs);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        VideoIndexItem tab = items.get(position);
        // The cast holds only when the container is the row's root view.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.llContainer.getLayoutParams();

        // Only the first tab gets a 13.5dp left margin. The rest are reset to 0 because holders
        // are reused.
        if(position == 0) {
            params.leftMargin = DensityUtil.dp2px(context, 13.5f);
        } else {
            params.leftMargin = DensityUtil.dp2px(context, 0.0f);
        }

        // A tab whose item is flagged selected becomes selected while binding, and this also
        // notifies the listener if it is not the selected tab already.
        if(tab.isSelected()) {
            setSelectedHolder(holder, position);
        } else {
            holder.tvVideoIndex.setSelected(false);
        }
        holder.tvVideoIndex.setText(tab.getTitle());
        // A click moves the items' selected flag too, so a later rebind keeps the user's choice.
        holder.tvVideoIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedHolder(holder, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_index_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(OnVideoIndexSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置选择的 holder
     */
    private void setSelectedHolder(ViewHolder holder, int position) {
        // 取消之前选中的 tab 的选中状态（它的 view 可能已复用给别的 tab）
        if (selectedView != null && selectedView != holder.tvVideoIndex)
            selectedView.setSelected(false);
        // 设置当前的为选中状态
        holder.tvVideoIndex.setSelected(true);
        // Stored on every call, as a rebind may show the selected tab in another view.
        selectedView = holder.tvVideoIndex;
        // The listener fires only when the selection moves to a different tab; tapping the
        // selected tab again or rebinding it does nothing.
        if (selectedPosition != position) {
            if (selectedPosition >= 0 && selectedPosition < items.size())
                items.get(selectedPosition).setSelected(false);
            items.get(position).setSelected(true);
            selectedPosition = position;
            if (listener != null)
                listener.onIndexSelected(holder);
        }
    }

    public class VideoIndexItem {

        public String title;

        public boolean selected;

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_video_index)
        public TextView tvVideoIndex;

        @BindView(R.id.ll_container)
        public LinearLayout llContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the holder whose tab has just become selected.
     */
    public interface OnVideoIndexSelectListener {
        void onIndexSelected(ViewHolder holder);
    }
}
