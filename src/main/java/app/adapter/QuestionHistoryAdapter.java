/*
 * Shows history categories as text chips in a RecyclerView, each labelled with its title and
 * count, and highlights at most one selected row. Rows are bound from the items list held by the
 * base adapter. setSelectedPosition moves the highlight and redraws the rows. A click or long
 * click on a row is resolved to an adapter position through the RecyclerView given at construction
 * and passed to the listener from setListener. With no listener set, a click does nothing and a
 * long click returns false.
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
import com.valrira.mfmptm.base.BaseListAdapter;
import com.valrira.mfmptm.bean.QuestionHistoryCountBean;

import java.util.List;

/**
 * 试题回溯历史目录列表
 */

public class QuestionHistoryAdapter extends BaseListAdapter<QuestionHistoryCountBean, QuestionHistoryAdapter.HistoryHolder> {

    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called with a real
     * index.
     */
    private int selectedPosition = -1;// 选中的位置

    private HistoryClickListener listener;//声明点击和长按监听器对象

    /**
     * The holders use this to turn a tapped view into its adapter position, so it must be the
     * RecyclerView this adapter is attached to.
     */
    private RecyclerView recyclerView = null;

    /**
     * 构造函数
     */
    public QuestionHistoryAdapter(Context context, List<QuestionHistoryCountBean> items, RecyclerView recyclerView) {

        super(context, items);
        this.recyclerView = recyclerView;
    }

	@Override
	public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(context).inflate(R.layout.item_textview, null);//渲染item的布局
		// The row is inflated without a parent, so layout params are set here explicitly;
		// otherwise the item would have no wrap-content sizing.
		view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new HistoryHolder(view);
	}

	@Override
	public void onBindViewHolder(HistoryHolder holder, int position) {

        QuestionHistoryCountBean bean = items.get(position);
		// Label format example: title "Unit 1" with count 5 shows "Unit 1(5)".
		holder.textView.setText(bean.getTitle()+"("+bean.getCount()+")");
        // Both branches set the background and the text color, so a recycled holder never carries
        // over the highlight of the row it showed before.
        if (selectedPosition == position) {
            holder.textView.setBackgroundResource(R.drawable.chose_shape_a);
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.theme_coor_color));
        } else {
            holder.textView.setBackgroundResource(R.color.white);
            holder.textView.setTextColor(Color.rgb(93, 93, 93));
        }
	}

    /**
     * Refreshes only when the selection really changes, so repeated calls with the same index do
     * nothing; the full refresh repaints both the old and the new selected row.
     */
    public void setSelectedPosition(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置监听器
     */
    public void setListener(HistoryClickListener listener) {

        this.listener = listener;
    }

    /**
     * 创建一个回调接口
     */
    public interface HistoryClickListener {

        void onItemClick(View view, int position);//点击接口

        boolean onItemLongClick(View view, int position);//长按接口
    }

    /**
     * The holder registers itself for both click and long click on the whole row view, and
     * forwards both to the adapter's listener.
     */
    public class HistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView textView;

        public HistoryHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.textView_myCourse_version);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (null != listener) {
                // The position is looked up at tap time, so it reflects inserts or removals made
                // since binding; RecyclerView returns NO_POSITION (-1) for a view that is not
                // currently bound.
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

}
