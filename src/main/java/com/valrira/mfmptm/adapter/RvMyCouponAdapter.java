/*
 * Lists coupons of one kind, drawn from every MyCouponBean in the adapter's items, and reacts to
 * taps according to how the screen was entered. The rows are a flat list that entries rebuilds on
 * each count and bind call, so they always follow the current items. With inWay 0, a usable coupon
 * offers a link to its courses or packages. With any other inWay, tapping a usable reduction
 * coupon returns its id and amount to the calling activity and closes it. Unusable coupons are
 * dimmed and show the state label.
 */
package com.valrira.mfmptm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.activity.MyCouponNoDisActivity;
import com.valrira.mfmptm.base.BaseListAdapter;
import com.valrira.mfmptm.bean.MyCouponBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表：kind 0 列出各 MyCouponBean 里的满减券，kind 1 列出兑换券。在“我的优惠券”里
 * （inWay 0）每张可用的券可查看它适用的课程或可兑换的礼包；为订单选券时点可用的满减券即选中它；不可用的券置灰
 */
public class RvMyCouponAdapter extends BaseListAdapter<MyCouponBean, RvMyCouponAdapter.ViewHolder> {

    /**
     * The kind value that selects reduction coupons; any other kind selects convert coupons.
     */
    public static final int KIND_REDUCTION = 0;

    /**
     * 0 means browsing one's own coupons; any other value means choosing a coupon for an order.
     */
    private final int inWay;
    private final int kind;

    public RvMyCouponAdapter(Context context, List<MyCouponBean> coupons, int inWay, int kind, int orderId) {
        super(context, coupons);
        this.inWay = inWay;
        this.kind = kind;
    }

    /**
     * 把各 bean 里这一类的券排成一列
     */
    private List<Object> entries() {
        List<Object> entries = new ArrayList<>();
        for (MyCouponBean bean : items) {
            // Example: two beans holding two and one reduction coupons give three rows, and
            // position 2 is the first coupon of the second bean; a null list adds nothing.
            List<?> list = kind == KIND_REDUCTION ? bean.getReduction() : bean.getConvert();
            if (list != null) {
                entries.addAll(list);
            }
        }
        return entries;
    }

    @Override
    public int getItemCount() {
        // The flattened list is rebuilt on each call rather than cached.
        return entries().size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object entry = entries().get(position);
        final String ticketId;
        final String type;
        final String money;
        int usable;
        // Any entry that is not a reduction coupon is cast to ConvertEntity, so every entry must
        // be one of these two types.
        if (entry instanceof MyCouponBean.ReductionEntity) {
            MyCouponBean.ReductionEntity coupon = (MyCouponBean.ReductionEntity) entry;
            ticketId = coupon.getTicket_id();
            type = "course";
            usable = coupon.getUsable();
            money = coupon.getMoney();
            holder.tvCouponMoney.setText("¥" + coupon.getMoney());
            holder.tvCouponFull.setText("满" + coupon.getFull() + "元可用");
            holder.tvCouponTitle.setText(coupon.getTitle());
            holder.tvCouponTime.setText("有效期至 " + coupon.getEnd_time());
            holder.tvCouponUse.setText("可用课程");
        } else {
            MyCouponBean.ConvertEntity coupon = (MyCouponBean.ConvertEntity) entry;
            ticketId = coupon.getTicket_id();
            type = "package";
            // A null money marks a convert coupon, which the order-selection branch below then
            // skips.
            money = null;
            usable = coupon.getUsable();
            holder.tvCouponMoney.setText("兑换券");
            holder.tvCouponFull.setText("可兑换礼包");
            holder.tvCouponTitle.setText(coupon.getTitle());
            holder.tvCouponTime.setText("有效期至 " + coupon.getEnd_time());
            holder.tvCouponUse.setText("可兑换礼包");
        }
        // A usable value of 1 means the coupon can be used; any other value gives half opacity and
        // shows the state label.
        holder.itemView.setAlpha(usable == 1 ? 1f : 0.5f);
        holder.tvCouponState.setVisibility(usable == 1 ? View.GONE : View.VISIBLE);
        // Listeners are cleared in the else branches because holders are recycled; otherwise a
        // reused row would keep the previous coupon's click action.
        if (inWay == 0 && usable == 1) {
            holder.tvCouponUse.setVisibility(View.VISIBLE);
            holder.tvCouponUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyCouponNoDisActivity.class);
                    // type and ticketId were captured as finals at bind time, so the click sends
                    // the coupon this row showed when it was bound.
                    intent.putExtra("type", type);
                    intent.putExtra("ticket_id", ticketId);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.tvCouponUse.setVisibility(View.GONE);
            holder.tvCouponUse.setOnClickListener(null);
        }
        // 为订单选券（inWay 不为 0）：点一张可用的满减券，把它交回确认订单
        if (inWay != 0 && usable == 1 && money != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be an Activity, because the result is set on it and it is
                    // finished so the caller receives RESULT_OK with these extras.
                    Intent data = new Intent();
                    data.putExtra("ticket_id", ticketId);
                    data.putExtra("money", money);
                    ((Activity) context).setResult(Activity.RESULT_OK, data);
                    ((Activity) context).finish();
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCouponMoney;
        public TextView tvCouponFull;
        public TextView tvCouponTitle;
        public TextView tvCouponTime;
        public TextView tvCouponState;
        public TextView tvCouponUse;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCouponMoney = itemView.findViewById(R.id.tv_coupon_money);
            tvCouponFull = itemView.findViewById(R.id.tv_coupon_full);
            tvCouponTitle = itemView.findViewById(R.id.tv_coupon_title);
            tvCouponTime = itemView.findViewById(R.id.tv_coupon_time);
            tvCouponState = itemView.findViewById(R.id.tv_coupon_state);
            tvCouponUse = itemView.findViewById(R.id.tv_coupon_use);
        }
    }
}
