/*
 * Shows the "resultchoose" value of each map in a list as a text chip in a RecyclerView,
 * highlighting one selected position. The list passed in is kept by reference. Each mutator
 * (insertItem, addItems, replaceItems, updateItem, removeItem) edits it in place and then sends
 * the matching RecyclerView notification. Taps and long taps are resolved to adapter positions
 * through the RecyclerView given at construction and passed to the listener from setListener.
 * getItemId parses each map's "_id" as a long.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.mfmptm.R;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 结果选择列表适配器
 */

public class ResultChoiceAdapter extends RecyclerView.Adapter {

    /**
     * -1 is no row, so no chip is highlighted at first.
     */
    private int selectedPosition = -1;// 选中的位置

    private Context context; //上下文

    /**
     * This is the caller's list, held by reference, so a change made outside this adapter needs a
     * notify call before the screen reflects it.
     */
    private List<Map<String, String>> items = null;

    /**
     * Needed by ResultHolder to map a tapped view to its adapter position.
     */
    private RecyclerView recyclerView = null;

    /**
     * 构造函数
     */
    public ResultChoiceAdapter(Context context, List<Map<String, String>> items, RecyclerView recyclerView) {

        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
    }

    private ResultClickListener listener;//声明点击和长按监听器对象

    /**
     * A full refresh runs only on an actual change of selection; calling again with the current
     * index is a no-op.
     */
    public void setSelectedPosition(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * 移除数据项
     * @param position 移除的位置
     */
    public void removeItem(int position) {

        // The item is removed from the list before notifying, so the count the RecyclerView reads
        // during the removal animation already excludes it; the index must be within 0..size-1.
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 设置监听器
     */
    public void setListener(ResultClickListener listener) {

        this.listener = listener;
    }

    /**
     * 创建一个回调接口
     */
    public interface ResultClickListener {

        void onItemClick(View view, int position);//点击接口

        boolean onItemLongClick(View view, int position);//长按接口
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated without a parent, so explicit wrap-content params are set on the
        // next line.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview, null);//渲染item的布局
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ResultHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ResultHolder holder = (ResultHolder) viewHolder;
        holder.textView.setText(items.get(position).get("resultchoose"));
        // Setting both background and color in each branch stops a recycled holder from keeping an
        // old highlight.
        if (selectedPosition == position) {
            holder.textView.setBackgroundResource(R.drawable.chose_shape_a);
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.theme_coor_color));
        } else {
            holder.textView.setBackgroundResource(R.color.white);
            holder.textView.setTextColor(Color.rgb(93, 93, 93));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    public class ResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView textView;

        public ResultHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.textView_myCourse_version);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (null != listener) {
                // The position is looked up at tap time, so it stays correct after earlier rows
                // were inserted or removed; it is -1 when the view is no longer bound.
                int position = recyclerView.getChildAdapterPosition(v);
                listener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {

            if (null != listener) {
                int position = recyclerView.getChildAdapterPosition(v);
                return listener.onItemLongClick(v, position);
            }

            return false;
        }
    }

    /**
     * 插入新数据项
     * @param position 插入位置
     * @param n 插入内容
     */
    public void insertItem(int position, Map<String, String> n) {

        // The index may equal size to append; anything outside 0..size makes List.add throw
        // IndexOutOfBoundsException.
        items.add(position, n);
        notifyItemInserted(position);
    }

    /**
     * 添加数据项
     */
    public void addItems(Collection<? extends Map<String, String>> data) {

        // The old size is taken before adding so it marks where the new rows start; adding 3 to 5
        // rows gives start 5 and count 3.
        int lastIndex = items.size();
        items.addAll(data);
        notifyItemRangeInserted(lastIndex, items.size() - lastIndex);
    }

    /**
     * 替换数据源
     */
    public void replaceItems(List<Map<String, String>> items) {

	    // The list is emptied before copying so the same instance shared with the caller is kept;
	    // if the argument is that same list, clear empties it first and the adapter ends up with
	    // no rows.
	    this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {

        // Every map needs an "_id" holding a decimal long, for example "42" gives id 42; a missing
        // key or a non-numeric value throws.
        return Long.parseLong(items.get(position).get("_id").toString());
    }

    /**
     * 更新数据
     */
    public void updateItem(int position, Map<String, String> n) {

        // Removing and re-adding at the same index replaces the row in place, so a single
        // notifyItemChanged is enough and no move animation runs.
        items.remove(position);
        items.add(position, n);
        notifyItemChanged(position);
    }

}
