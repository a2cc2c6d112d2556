/*
 * Shows the "timechoose" value of each map as a selectable text chip in a RecyclerView, with one
 * position highlighted. The map list passed in is kept by reference. insertItem, addItems,
 * replaceItems, updateItem and removeItem each change it in place and then send the matching
 * RecyclerView notification. Row taps and long taps are resolved to adapter positions through the
 * RecyclerView given at construction and passed to the listener from setListener.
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
 * 时间选择列表适配器
 */

public class TimeChoiceAdapter extends RecyclerView.Adapter {

    /**
     * Starting at -1 means no chip is highlighted until a selection is set.
     */
    private int selectedPosition = -1;// 选中的位置

    private Context context; //上下文

    /**
     * The caller's list, not a copy; edits made elsewhere need a notify call to show.
     */
    private List<Map<String, String>> items = null;

    /**
     * Used by TimeHolder to find the adapter position of a tapped view.
     */
    private RecyclerView recyclerView = null;

    /**
     * 构造函数
     */
    public TimeChoiceAdapter(Context context, List<Map<String, String>> items, RecyclerView recyclerView) {

        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
    }

    private TimeClickListener listener;//声明点击和长按监听器对象

    /**
     * Nothing is redrawn when the same index is set again.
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

        // The list shrinks before the notification, so the RecyclerView sees a consistent count;
        // the index must be within 0..size-1.
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 设置监听器
     */
    public void setListener(TimeClickListener listener) {

        this.listener = listener;
    }

    /**
     * 创建一个回调接口
     */
    public interface TimeClickListener {

        void onItemClick(View view, int position);//点击接口

        boolean onItemLongClick(View view, int position);//长按接口
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with no parent, so the next line gives it explicit wrap-content
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview, null);//渲染item的布局
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TimeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        TimeHolder holder = (TimeHolder) viewHolder;
        holder.textView.setText(items.get(position).get("timechoose"));
        // Each branch sets background and color together, so reused holders lose any earlier
        // highlight.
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
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }

    public class TimeHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView textView;

        public TimeHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.textView_myCourse_version);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (null != listener) {
                // The position is read when the tap happens, so it is current after inserts or
                // removals; -1 means the view is not bound.
                int position = recyclerView.getChildAdapterPosition(v);
                listener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {

            if (null != listener) {
                int position = recyclerView.getChildAdapterPosition(v);
                // The listener's return value decides whether the long click is consumed.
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

        // Valid indexes run from 0 to size inclusive; others make List.add throw.
        items.add(position, n);
        notifyItemInserted(position);
    }

    /**
     * 添加数据项
     */
    public void addItems(Collection<? extends Map<String, String>> data) {

        // Old size marks the first new row; adding 2 to 4 rows gives start 4 and count 2.
        int lastIndex = items.size();
        items.addAll(data);
        notifyItemRangeInserted(lastIndex, items.size() - lastIndex);
    }

    /**
     * 替换数据源
     */
    public void replaceItems(List<Map<String, String>> items) {

        // The held instance is reused; passing the same list it already holds leaves it empty,
        // because clear runs before addAll.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {

        // "_id" must parse as a long, for example "15" gives 15; otherwise parsing throws.
        return Long.parseLong(items.get(position).get("_id").toString());
    }

    /**
     * 更新数据
     */
    public void updateItem(int position, Map<String, String> n) {

        // Remove then add at the same index replaces the row, so one notifyItemChanged covers it.
        items.remove(position);
        items.add(position, n);
        notifyItemChanged(position);
    }

}
