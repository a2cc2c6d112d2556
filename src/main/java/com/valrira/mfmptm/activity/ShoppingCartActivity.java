/*
 * Shows the user's cart from the server and turns it into an order. initData, and any result code
 * 5015, call loadCart, which replaces the shared courses list, refreshes the adapter, recomputes
 * the total and switches between the empty view and the bottom bar. The checkout tap sends the ids
 * of the courses now in that list as one order and opens ConfirmOrderActivity for it, waiting for
 * a result.
 */
package com.valrira.mfmptm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.ShopCarBean;
import com.valrira.mfmptm.bean.SubmitOrderBean;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.view.TopBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 购物车：加入购物车的课程（课程名、价格）与合计；结算把这些课程提交成一个订单，去确认订单
 */
public class ShoppingCartActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.lv_cart)
    public ListView lvCart;
    @BindView(R.id.fl_blank)
    public FrameLayout flBlank;
    @BindView(R.id.rl_bottomBar)
    public RelativeLayout rlBottomBar;
    @BindView(R.id.tv_priceTotal)
    public TextView tvPriceTotal;
    @BindView(R.id.tv_checkout)
    public TextView tvCheckout;

    /**
     * Owned by this screen and shared with the adapter; loadCart changes its contents in place so
     * the adapter keeps the same list object.
     */
    public List<ShopCarBean> courses = new ArrayList<>();
    /**
     * Reuses the row adapter defined in ConfirmOrderActivity.
     */
    public ConfirmOrderActivity.CourseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initViews() {
        adapter = new ConfirmOrderActivity.CourseAdapter(mContext, courses);
        lvCart.setAdapter(adapter);
        // Hidden until the first load succeeds, so checkout cannot be tapped before the cart is
        // known.
        rlBottomBar.setVisibility(View.GONE);
    }

    @Override
    public void bindListeners() {
        tvCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
    }

    @Override
    public void initData() {
        loadCart();
    }

    private void loadCart() {
        showLoading("正在加载中...");
        apiService.getShopCar().enqueue(new HttpCallback<BaseResponse<List<ShopCarBean>>>() {
            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<ShopCarBean>>> call, BaseResponse<List<ShopCarBean>> response) {
                hideLoading();
                // Cleared before adding so a reload replaces rows instead of appending; null data
                // leaves the cart empty.
                courses.clear();
                if (response.getData() != null) {
                    courses.addAll(response.getData());
                }
                adapter.notifyDataSetChanged();
                // Summed as BigDecimal, so the additions add no rounding, and printed with
                // toPlainString so no exponent form appears.
                BigDecimal total = BigDecimal.ZERO;
                for (ShopCarBean course : courses) {
                    total = total.add(new BigDecimal(course.getPrice()));
                }
                tvPriceTotal.setText("¥" + total.toPlainString());
                // An empty cart shows the blank view and hides the bar that holds checkout, so
                // submitOrder can only be reached with at least one course.
                flBlank.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
                rlBottomBar.setVisibility(courses.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 购物车里的课程作为一个订单提交（课程号用逗号隔开），再去确认订单
     */
    private void submitOrder() {
        StringBuilder cids = new StringBuilder();
        for (ShopCarBean course : courses) {
            // Puts a comma before every id except the first: ids 12 and 34 give "12,34".
            cids.append(cids.length() == 0 ? "" : ",").append(course.getCid());
        }
        apiService.postSubmitOrder(cids.toString(), "", "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                // The new order's id goes as a string extra; onActivityResult does not check
                // request code 5006.
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                intent.putExtra("id", String.valueOf(response.getData().getId()));
                startActivityForResult(intent, 5006);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 付款成功后这些课程已不在购物车里
        if (resultCode == 5015) {
            loadCart();
        }
    }
}
