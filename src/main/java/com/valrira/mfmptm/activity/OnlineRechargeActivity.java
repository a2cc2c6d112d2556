/*
 * Lets the user pick a recharge amount, either from a three-column grid of preset values or by
 * typing one, and opens PayActivity with it. Both inputs write one static amount. Choosing a
 * preset empties the text field, and typing clears the grid selection, so whichever changed last
 * wins. The two labels show the amount as 元 and as 超级币 at one to one. The pay button forwards only
 * a positive amount and shows a toast when it is zero.
 */
package com.valrira.mfmptm.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.adapter.RvRechargeMoneyAdapter;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.view.TopBar;

import com.valrira.mfmptm.utils.StringUtils;

import com.valrira.mfmptm.utils.RecyclerDividerDecoration;

/**
 * 在线充值
 */
public class OnlineRechargeActivity extends BaseActivity implements RvRechargeMoneyAdapter.OnMoneySelectListener {
    /**
     * Preset amounts, indexed by the moneyIndex the adapter reports; the nine values fill three
     * rows of the three-column grid.
     */
    public static final int[] moneyValues = new int[]{100, 300, 500, 1000, 2000, 3000, 4000, 5000, 6000};

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.btn_pay)
    public Button btnPay;
    @BindView(R.id.tv)
    public TextView tv;
    @BindView(R.id.tv_totalmoney)
    public TextView tvTotalmoney;
    @BindView(R.id.tv_supermoney)
    public TextView tvSupermoney;
    @BindView(R.id.paybar)
    public RelativeLayout paybar;
    @BindView(R.id.iv_online_recharge)
    public ImageView ivOnlineRecharge;
    @BindView(R.id.tv_introduction)
    public TextView tvIntroduction;
    @BindView(R.id.rv_recharge_money)
    public RecyclerView rvRechargeMoney;
    @BindView(R.id.et_recharge)
    public EditText etRecharge;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    public RvRechargeMoneyAdapter rechargeMoneyAdapter;
    /**
     * Zero means nothing is chosen; the pay button reads this value through getRechargeMoney().
     */
    public static int rechargeMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_onlinerecharge;
    }

    @Override
    public void initViews() {
        rvRechargeMoney.setLayoutManager(new GridLayoutManager(mContext, 3));
        rechargeMoneyAdapter = new RvRechargeMoneyAdapter(mContext);
        rechargeMoneyAdapter.setOnMoneySelectListener(this);
        rvRechargeMoney.setAdapter(rechargeMoneyAdapter);
        rvRechargeMoney.addItemDecoration(new RecyclerDividerDecoration(mContext));
        // -1 starts the grid with no preset highlighted.
        rechargeMoneyAdapter.setSelectedPosition(-1);
        // The amount is static: clear what an earlier visit chose, so a new visit starts with none.
        setRechargeMoney(0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListeners() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        /**
         * 立即支付按钮点击事件
         */
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRechargeMoney() > 0) {
                    Intent intent = new Intent(OnlineRechargeActivity.this, PayActivity.class);
                    // The amount is passed as an int extra under "payMoney".
                    intent.putExtra("payMoney", getRechargeMoney());
                    startActivity(intent);
                } else if (getRechargeMoney() == 0) {
                    Toast.makeText(mContext, "请选择或输入金额", Toast.LENGTH_SHORT).show();
                }
            }
        });

        etRecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit, including clearing the field, drops the grid's selection.
                rechargeMoneyAdapter.setSelectedPosition(-1);
                // Empty text resets the amount to 0 and blanks both labels. Otherwise the digits
                // are parsed, so typing 250 shows "250元" and "(250超级币)".
                if (!StringUtils.isEmpty(etRecharge.getText().toString())) {
                    setRechargeMoney(Integer.parseInt(String.valueOf(etRecharge.getText())));
                    tvTotalmoney.setText(etRecharge.getText() + "元");
                    tvSupermoney.setText(String.format("(%s超级币)", etRecharge.getText()));
                } else {
                    setRechargeMoney(0);
                    tvTotalmoney.setText("");
                    tvSupermoney.setText("");
                }
            }
        });
    }

    @Override
    public void onMoneySelected(int itemPos, int moneyIndex) {
        // Clearing the field runs the watcher above, which sets the amount to 0. The preset must
        // therefore be stored after this line, or it would be lost.
        etRecharge.setText(null);
        // For example, moneyIndex 3 picks 1000, shown as "1000元" and "(1000超级币)"; itemPos is not
        // used.
        setRechargeMoney(moneyValues[moneyIndex]);
        tvTotalmoney.setText(rechargeMoney + "元");
        tvSupermoney.setText(String.format("(%s超级币)", rechargeMoney));
    }

    /**
     * Returns the value it stored, unchanged.
     */
    public static int setRechargeMoney(int rechargeMoney) {
        OnlineRechargeActivity.rechargeMoney = rechargeMoney;
        return rechargeMoney;
    }

    public static int getRechargeMoney() {
        return rechargeMoney;
    }
}
