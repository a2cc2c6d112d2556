/*
 * Loads an order by its id extra and shows its courses, price and total; the bottom bar and coupon
 * row appear only while the order is unpaid. Picking a coupon in MyCouponNoDisActivity stores its
 * ticket and recomputes the amount due. The submit button hands that amount, the ticket and the
 * order id to PayActivity. A 5015 result from a child screen is passed up to this screen's caller
 * before it closes.
 */
package com.valrira.mfmptm.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.OrderInfoBean;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.fragment.OrderFragment;
import com.valrira.mfmptm.view.TopBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 确认订单：订单（extra id）里的课程、应付金额与合计；待付款时可选一张满减券，再提交去支付，付款成功把 5015 回传
 */
public class ConfirmOrderActivity extends BaseActivity {

    public static final int REQUEST_COUPON = 5007;

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.lv_confirmorder)
    public ListView lvConfirmorder;
    @BindView(R.id.tv_submitOrder)
    public TextView tvSubmitOrder;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_priceTotal)
    public TextView tvPriceTotal;
    @BindView(R.id.rl_bottomBar)
    public RelativeLayout rlBottomBar;
    @BindView(R.id.rl_coupon)
    public RelativeLayout rlCoupon;
    @BindView(R.id.tv_coupon)
    public TextView tvCoupon;

    /**
     * Read from the id extra; used for the detail request, for payment and, parsed as an int, for
     * the coupon screen.
     */
    public String orderId;
    public OrderInfoBean order;
    public List<OrderInfoBean.OrderCommonBean> courses = new ArrayList<>();
    public CourseAdapter adapter;
    /** 选中的满减券，付款时一起提交 */
    public String couponSn;
    /** 用券后要付的钱 */
    public String payPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initViews() {
        orderId = getIntent().getStringExtra("id");
        adapter = new CourseAdapter(mContext, courses);
        lvConfirmorder.setAdapter(adapter);
        // Hidden until the order arrives, so nothing is submitted before payPrice is known.
        rlBottomBar.setVisibility(View.GONE);
    }

    @Override
    public void bindListeners() {
        tvSubmitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PayActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("price", payPrice);
                intent.putExtra("couponSn", couponSn);
                // onActivityResult checks only the result code for the pay screen, not this
                // request code.
                startActivityForResult(intent, 5006);
            }
        });
        rlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyCouponNoDisActivity.class);
                intent.putExtra("inWay", 1);
                // The coupon screen takes the order id as an int, so the id extra must be numeric
                // or parseInt throws.
                intent.putExtra("orderId", Integer.parseInt(orderId));
                startActivityForResult(intent, REQUEST_COUPON);
            }
        });
    }

    @Override
    public void initData() {
        showLoading("正在加载中...");
        apiService.getOrderDetail(orderId).enqueue(new HttpCallback<BaseResponse<OrderInfoBean>>() {
            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<OrderInfoBean>> call, BaseResponse<OrderInfoBean> response) {
                hideLoading();
                order = response.getData();
                // Cleared before refilling because the adapter holds this same list; a null course
                // list leaves it empty.
                courses.clear();
                if (order.getCourses() != null) {
                    courses.addAll(order.getCourses());
                }
                adapter.notifyDataSetChanged();
                // The amount due starts as the full order price and changes only when a coupon is
                // picked.
                payPrice = order.getPrice();
                tvPrice.setText("¥" + payPrice);
                tvPriceTotal.setText("¥" + order.getPrice());
                rlBottomBar.setVisibility(order.getStatus() == OrderFragment.STATUS_UNPAID ? View.VISIBLE : View.GONE);
                // Copies the visibility just given to the bottom bar, so both follow the same
                // unpaid check.
                rlCoupon.setVisibility(rlBottomBar.getVisibility());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch and the coupon branch never both match, since the coupon branch needs
        // RESULT_OK (-1), not 5015.
        if (resultCode == 5015) {
            setResult(5015);
            finish();
        }
        // 选了满减券：应付金额为订单价减去券的金额
        if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK) {
            // The ticket id becomes couponSn, which submit passes on to PayActivity.
            couponSn = data.getStringExtra("ticket_id");
            String money = data.getStringExtra("money");
            tvCoupon.setText("-¥" + money);
            // BigDecimal keeps money exact: price 199.00 minus coupon 20 gives 179.00, and
            // toPlainString avoids exponent notation. The base is always the order price, so
            // choosing another coupon replaces the discount instead of stacking it.
            payPrice = new BigDecimal(order.getPrice()).subtract(new BigDecimal(money)).toPlainString();
            tvPrice.setText("¥" + payPrice);
        }
    }

    /**
     * 订单（或购物车）里的课程：课程名和价格
     */
    public static class CourseAdapter extends BaseAdapter {

        private final Context context;
        private final List<? extends OrderInfoBean.OrderCommonBean> courses;

        /**
         * Takes a list of OrderCommonBean or any subtype and only reads it.
         */
        public CourseAdapter(Context context, List<? extends OrderInfoBean.OrderCommonBean> courses) {
            this.context = context;
            this.courses = courses;
        }

        @Override
        public int getCount() {
            return courses.size();
        }

        @Override
        public Object getItem(int position) {
            return courses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are; with no holder kept, both text views are
            // looked up on every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_confirm_order, parent, false);
            }
            OrderInfoBean.OrderCommonBean course = courses.get(position);
            ((TextView) convertView.findViewById(R.id.tv_course_title)).setText(course.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_course_price)).setText("¥" + course.getPrice());
            return convertView;
        }
    }
}
