/*
 * Shows the wallet screen with three tappable rows. Two rows open other screens directly. The
 * third opens the account screen for a result, so the account it returns can be shown here. Views
 * are injected through the BindView fields, and the base class hooks supply the layout and wire up
 * the clicks.
 */
package com.valrira.mfmptm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.view.TopBar;

/**
 * 我的钱包：在线充值、返现明细、返现账号（绑定后显示 AddAccountActivity 以 5023 回传的账号）
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.rl_recharge)
    public RelativeLayout rlRecharge;
    @BindView(R.id.rl_cash_back)
    public RelativeLayout rlCashBack;
    @BindView(R.id.rl_account)
    public RelativeLayout rlAccount;
    @BindView(R.id.tv_ali_account)
    public TextView tvAliAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void bindListeners() {
        rlRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, OnlineRechargeActivity.class));
            }
        });
        rlCashBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CashBackListActivity.class));
            }
        });
        rlAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 5023 is passed along, while onActivityResult below matches on a
                // result code of 5023 and does not look at the request code.
                startActivityForResult(new Intent(mContext, AddAccountActivity.class), 5023);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The label changes only for a 5023 result that carries a data Intent; a cancelled or
        // different result leaves the previous text in place.
        if (resultCode == 5023 && data != null) {
            tvAliAccount.setText(data.getStringExtra("aliAccount"));
        }
    }
}
