/*
 * Shows one page of the user's orders, filtered by the type given to newInstance, and turns each
 * order into a row with its time, status label, course titles and price. initViews reads the type
 * and attaches an adapter that starts empty. loadOrders then fetches that type's list and hands it
 * to the adapter, and shows tvBlank when the adapter ends up with no items. Unpaid rows get two
 * click targets, and both start their activity through the host activity. Every network callback
 * first checks rvOrder, so it does nothing once the views are unbound.
 */
package com.valrira.mfmptm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.activity.ConfirmOrderActivity;
import com.valrira.mfmptm.activity.PayActivity;
import com.valrira.mfmptm.base.BaseFragment;
import com.valrira.mfmptm.base.BaseListAdapter;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.OrderInfoBean;
import com.valrira.mfmptm.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 我的订单的一页：某一类订单（type 0 全部，1 待付款，2 已付款，3 已退款，4 已取消）。
 * 待付款的订单点整行去确认订单（请求 5005），点“去支付”直接支付（请求 5006）；两者都由
 * Activity 启动，支付结果回到 OrderActivity
 */
public class OrderFragment extends BaseFragment {

    /**
     * Compared against OrderInfoBean.getStatus. statusText maps each code to its label, and only
     * STATUS_UNPAID turns on the pay button and the row click.
     */
    public static final int STATUS_UNPAID = 1;
    public static final int STATUS_PAID = 2;
    public static final int STATUS_REFUNDED = 3;
    public static final int STATUS_CANCELLED = 4;

    /**
     * 订单状态变化后，让 OrderActivity 刷新相关的几页（方法名里的数字是页的位置）
     */
    public interface OnOrderChangedListener {
        void refreshTabs340();

        void refreshTabs310();

        void refreshTabs301();

        void refreshTabs420();
    }

    /**
     * Set by the view binding and set back to null by its unbind. The null checks in refresh and
     * in the network callbacks rely on that.
     */
    @BindView(R.id.rv_order)
    public RecyclerView rvOrder;
    @BindView(R.id.tv_blank)
    public TextView tvBlank;

    /**
     * Passed to getOrderList. It is read from the arguments in initViews, so it stays 0 until
     * then.
     */
    public int type;
    public OrderAdapter adapter;

    /**
     * The type goes into the argument bundle, so a fragment rebuilt by the system from its
     * arguments shows the same category again.
     */
    public static OrderFragment newInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void initViews(View view) {
        // Requires a fragment made by newInstance, because getArguments returns null when no
        // arguments were set.
        type = getArguments().getInt("type");
        // The adapter starts with an empty list, so the RecyclerView can be attached before any
        // response arrives.
        adapter = new OrderAdapter(new ArrayList<OrderInfoBean>());
        rvOrder.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvOrder.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // loadOrders reads type and adapter, so it must run after initViews has set both.
        loadOrders();
    }

    /**
     * 重新读取这一页的订单；页面还没建好时不读，建好时会自己读
     */
    public void refresh() {
        if (rvOrder != null) {
            loadOrders();
        }
    }

    private void loadOrders() {
        // Each call fetches the whole list for type in one asynchronous request; there is no
        // paging.
        apiService.getOrderList(type).enqueue(new HttpCallback<BaseResponse<List<OrderInfoBean>>>() {
            @Override
            public void onError(int code, String msg) {
                // A response can arrive after unbind has cleared the views, so the toast is shown
                // only while the list is still bound.
                if (rvOrder != null) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<OrderInfoBean>>> call, BaseResponse<List<OrderInfoBean>> response) {
                if (rvOrder == null) {
                    return;
                }
                List<OrderInfoBean> orders = response.getData();
                adapter.refreshData(orders);
                // This is checked after refreshData, so tvBlank is visible exactly when the
                // adapter reports zero items.
                tvBlank.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 由 Activity 启动，请求码才会原样回到 OrderActivity.onActivityResult
     */
    private void startForResult(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * Any status other than the four constants, including 0, gets an empty label and leaves the
     * status view blank.
     */
    private static String statusText(int status) {
        switch (status) {
            case STATUS_UNPAID:
                return "待付款";
            case STATUS_PAID:
                return "已付款";
            case STATUS_REFUNDED:
                return "已退款";
            case STATUS_CANCELLED:
                return "已取消";
            default:
                return "";
        }
    }

    /**
     * 订单行：时间、状态、课程名、金额；待付款的订单有“去支付”
     */
    public class OrderAdapter extends BaseListAdapter<OrderInfoBean, OrderAdapter.ViewHolder> {

        public OrderAdapter(List<OrderInfoBean> items) {
            super(OrderFragment.this.context, items);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // items is the list held by BaseListAdapter. order is final so the click listeners
            // below can capture it.
            final OrderInfoBean order = items.get(position);
            holder.tvOrderTime.setText(order.getCreate_time());
            holder.tvOrderStatus.setText(statusText(order.getStatus()));
            // Titles are joined with a newline between them and none before the first, so courses
            // "A" and "B" give "A\nB". A null course list leaves the text empty.
            StringBuilder titles = new StringBuilder();
            if (order.getCourses() != null) {
                for (OrderInfoBean.OrderCommonBean course : order.getCourses()) {
                    if (titles.length() > 0) {
                        titles.append('\n');
                    }
                    titles.append(course.getTitle());
                }
            }
            holder.tvOrderCourses.setText(titles);
            // The price is appended to the yuan sign as is, with no number formatting.
            holder.tvOrderPrice.setText("¥" + order.getPrice());
            // Holders are recycled, so both branches set the pay button's visibility and both
            // click listeners. Without this, a paid order could reuse a row still wired to an
            // earlier unpaid order's actions.
            if (order.getStatus() == STATUS_UNPAID) {
                holder.tvOrderPay.setVisibility(View.VISIBLE);
                holder.tvOrderPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        // PayActivity gets the id under "orderId" plus the price.
                        // ConfirmOrderActivity below gets only the id, under "id".
                        intent.putExtra("orderId", String.valueOf(order.getId()));
                        intent.putExtra("price", order.getPrice());
                        startForResult(intent, 5006);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                        intent.putExtra("id", String.valueOf(order.getId()));
                        startForResult(intent, 5005);
                    }
                });
            } else {
                // Setting a click listener makes a view clickable, so the row is set back to not
                // clickable after its listener is removed.
                holder.tvOrderPay.setVisibility(View.GONE);
                holder.tvOrderPay.setOnClickListener(null);
                holder.itemView.setOnClickListener(null);
                holder.itemView.setClickable(false);
            }
        }

        /**
         * Looks up the five row views once per holder, so each bind only sets text and listeners.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvOrderTime;
            public TextView tvOrderStatus;
            public TextView tvOrderCourses;
            public TextView tvOrderPrice;
            public TextView tvOrderPay;

            public ViewHolder(View itemView) {
                super(itemView);
                tvOrderTime = itemView.findViewById(R.id.tv_order_time);
                tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
                tvOrderCourses = itemView.findViewById(R.id.tv_order_courses);
                tvOrderPrice = itemView.findViewById(R.id.tv_order_price);
                tvOrderPay = itemView.findViewById(R.id.tv_order_pay);
            }
        }
    }
}
