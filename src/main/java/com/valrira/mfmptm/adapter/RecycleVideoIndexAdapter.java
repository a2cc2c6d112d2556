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
 * Adapter for video index tabs. The last view marked selected is tracked in selectedView, and the
 * previous one is cleared when another is chosen.
 */
public class RecycleVideoIndexAdapter extends BaseListAdapter<RecycleVideoIndexAdapter.VideoIndexItem, RecycleVideoIndexAdapter.ViewHolder> {

    public View selectedView;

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
        // notifies the listener if it is not the current view.
        if(tab.isSelected()) {
            setSelectedHolder(holder);
        } else {
            holder.tvVideoIndex.setSelected(false);
        }
        holder.tvVideoIndex.setText(tab.getTitle());
        // A click changes only the view's selected state; the item's selected flag is left as it
        // was.
        holder.tvVideoIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedHolder(holder);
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
    private void setSelectedHolder(ViewHolder holder) {
        // 之前选中的 tab
        if (selectedView != holder.tvVideoIndex) {
            // 取消非当前 tab 选中状态
            if (selectedView != null)
                selectedView.setSelected(false);
            // 设置当前的为选中状态
            holder.tvVideoIndex.setSelected(true);
            // The listener fires only when the selection moves to a different view; tapping the
            // selected tab again does nothing.
            if (listener != null)
                listener.onIndexSelected(holder);
        }
        // Stored on every call, so the next call compares against this view.
        selectedView = holder.tvVideoIndex;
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
