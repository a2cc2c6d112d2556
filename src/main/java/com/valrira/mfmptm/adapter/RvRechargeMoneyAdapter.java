/*
 * Shows one selectable cell per amount in OnlineRechargeActivity.moneyValues and reports taps
 * through an optional listener. The adapter holds only the selected index. A tap first notifies
 * the listener, then marks the tapped cell as selected and redraws every cell.
 */
package com.valrira.mfmptm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.activity.OnlineRechargeActivity;

/**
 * 充值金额网格：OnlineRechargeActivity.moneyValues 的九个金额，点中的一格高亮（-1 为都不选）
 */
public class RvRechargeMoneyAdapter extends RecyclerView.Adapter<RvRechargeMoneyAdapter.ViewHolder> {

    public interface OnMoneySelectListener {
        /**
         * Both arguments receive the same value, because each cell's position is also its index in
         * moneyValues.
         */
        void onMoneySelected(int itemPos, int moneyIndex);
    }

    private final Context context;
    /**
     * -1 means no cell is selected; calling setSelectedPosition(-1) clears the highlight.
     */
    private int selectedPosition = -1;
    private OnMoneySelectListener onMoneySelectListener;

    public RvRechargeMoneyAdapter(Context context) {
        this.context = context;
    }

    public void setOnMoneySelectListener(OnMoneySelectListener listener) {
        this.onMoneySelectListener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full redraw is used because both the old and the new selected cell must change state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The cell count is the length of the shared static array, so changing that array changes
        // the grid on the next redraw.
        return OnlineRechargeActivity.moneyValues.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_money, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        int money = OnlineRechargeActivity.moneyValues[position];
        holder.tvMoney.setText(money + "元");
        // The same amount is shown in both units, e.g. 50 gives "50元" and "50超级币".
        holder.tvCoin.setText(money + "超级币");
        // Only the cell at selectedPosition is marked selected, so the others lose any earlier
        // selection when they are rebound.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // A tap during removal or before layout has no valid position and is ignored.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // 回调里清空输入框会把选中复位，所以选中放在回调之后
                if (onMoneySelectListener != null) {
                    onMoneySelectListener.onMoneySelected(pos, pos);
                }
                setSelectedPosition(pos);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMoney;
        public TextView tvCoin;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvCoin = itemView.findViewById(R.id.tv_coin);
        }
    }
}
