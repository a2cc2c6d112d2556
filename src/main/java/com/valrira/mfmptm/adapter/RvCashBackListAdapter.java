/*
 * Shows cash-back records in a RecyclerView through the shared list base adapter. Each bind picks
 * the row's icon and text colours from the record's type code, then fills in the description, time
 * and amount. Last, it sets a state label and colour from the numeric status. Colours are reset to
 * dark grey at the start of every bind, so a recycled row does not keep the red of an earlier
 * record.
 */
package com.valrira.mfmptm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.bean.CashBackListBean;

import com.valrira.mfmptm.base.BaseListAdapter;

import java.util.List;

public class RvCashBackListAdapter extends BaseListAdapter<CashBackListBean.ListBean,RvCashBackListAdapter.ViewHolder> {

    public RvCashBackListAdapter(Context context, List<CashBackListBean.ListBean> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CashBackListBean.ListBean item = items.get(position);
        String type = item.getType();
        // This reset matters because type "2" recolours only the amount, and every other type
        // except "1" recolours nothing, so those rows rely on this default.
        holder.tvCashType.setTextColor(Color.parseColor("#222222"));
        holder.tvCashBalance.setTextColor(Color.parseColor("#222222"));
        // The type is compared as a string. "0" gets the invite icon, "1" the success icon with
        // red type text and amount, and "2" the success icon with a red amount only. Any other
        // value gets the order icon, and a null type throws here.
        if (type.equals("0")) {
            holder.ivCashType.setImageResource(R.drawable.list_icon_invite);
        } else if (type.equals("1")) {
            holder.ivCashType.setImageResource(R.drawable.list_icon_success);
            holder.tvCashType.setTextColor(Color.parseColor("#FF4E4E"));
            holder.tvCashBalance.setTextColor(Color.parseColor("#FF4E4E"));
        } else if (type.equals("2")) {
            holder.ivCashType.setImageResource(R.drawable.list_icon_success);
            holder.tvCashBalance.setTextColor(Color.parseColor("#FF4E4E"));
        } else {
            holder.ivCashType.setImageResource(R.drawable.list_icon_order);
        }
        holder.tvCashType.setText(item.getDesc());
        holder.tvTime.setText(item.getCreate_time());
        holder.tvCashBalance.setText(item.getMoney());
        // Status 0 empties the label without setting its colour. Any value outside 0 to 3 changes
        // neither the text nor the colour, so the row keeps what it showed before.
        switch (item.getStatus()) {
            case 0:
                holder.tvCashState.setText("");
                break;
            case 1:
                holder.tvCashState.setText("已入账");
                holder.tvCashState.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
                break;
            case 2:
                holder.tvCashState.setText("冻结中");
                holder.tvCashState.setTextColor(ContextCompat.getColor(context, R.color.font_ff4e4e));
                break;
            case 3:
                holder.tvCashState.setText("已退款");
                holder.tvCashState.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
                break;
            default:
                break;
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the adapter's stored one.
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_cash_back_list, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cash_type)
        public ImageView ivCashType;
        @BindView(R.id.tv_cash_type)
        public TextView tvCashType;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_cash_balance)
        public TextView tvCashBalance;
        @BindView(R.id.tv_cash_state)
        public TextView tvCashState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
