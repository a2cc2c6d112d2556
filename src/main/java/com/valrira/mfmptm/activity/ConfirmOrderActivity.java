package com.valrira.mfmptm.activity;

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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 确认订单：订单（extra id）里的课程、金额与合计；待付款时可提交去支付，付款成功把 5015 回传
 */
public class ConfirmOrderActivity extends BaseActivity {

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

    public String orderId;
    public OrderInfoBean order;
    public List<OrderInfoBean.OrderCommonBean> courses = new ArrayList<>();
    public CourseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initViews() {
        orderId = getIntent().getStringExtra("id");
        adapter = new CourseAdapter();
        lvConfirmorder.setAdapter(adapter);
        rlBottomBar.setVisibility(View.GONE);
    }

    @Override
    public void bindListeners() {
        tvSubmitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PayActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("price", order.getPrice());
                startActivityForResult(intent, 5006);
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
                courses.clear();
                if (order.getCourses() != null) {
                    courses.addAll(order.getCourses());
                }
                adapter.notifyDataSetChanged();
                tvPrice.setText("¥" + order.getPrice());
                tvPriceTotal.setText("¥" + order.getPrice());
                rlBottomBar.setVisibility(order.getStatus() == OrderFragment.STATUS_UNPAID ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 5015) {
            setResult(5015);
            finish();
        }
    }

    /**
     * 订单里的课程：课程名和价格
     */
    public class CourseAdapter extends BaseAdapter {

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
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_confirm_order, parent, false);
            }
            OrderInfoBean.OrderCommonBean course = courses.get(position);
            ((TextView) convertView.findViewById(R.id.tv_course_title)).setText(course.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_course_price)).setText("¥" + course.getPrice());
            return convertView;
        }
    }
}
