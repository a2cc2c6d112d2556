/*
 * Pays either an existing order or a top-up, depending on whether the "orderId" extra is present.
 * initViews reads the extras into fields and shows the amount, and pay() makes the same orderId
 * test to choose the matching request. On success the screen returns result code 5015 to its
 * caller and closes; on failure it only shows the server message and stays open.
 */
package com.valrira.mfmptm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.view.TopBar;

import retrofit2.Call;

/**
 * 支付：带 orderId（和 price、可选的满减券 couponSn）时支付这笔订单，否则充值 payMoney 元；付款成功回传 5015
 */
public class PayActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;
    @BindView(R.id.btn_pay)
    public Button btnPay;

    /**
     * Non-null means this is an order payment; the same value is sent in the payment request.
     */
    public String orderId;
    public int payMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initViews() {
        orderId = getIntent().getStringExtra("orderId");
        // Defaults to 0 when no payMoney extra is given; used only for top-ups.
        payMoney = getIntent().getIntExtra("payMoney", 0);
        if (orderId != null) {
            // For orders the amount shown is the price extra after a ¥ sign, and payMoney is
            // ignored.
            tvPayMoney.setText("¥" + getIntent().getStringExtra("price"));
        } else {
            tvPayMoney.setText(payMoney + "元");
        }
    }

    @Override
    public void bindListeners() {
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void pay() {
        showLoading("正在支付...");
        // Uses the same orderId test as initViews, so the request matches the amount shown.
        // couponSn is read when paying and passed on as is, even when absent.
        Call<BaseResponse> call = orderId != null
                ? apiService.postPayOrderQuickly(orderId, 1, getIntent().getStringExtra("couponSn"))
                : apiService.postRecharge(payMoney);
        call.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                hideLoading();
                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                // ShoppingCartActivity reloads its cart when it receives this result code.
                setResult(5015);
                finish();
            }
        });
    }
}
