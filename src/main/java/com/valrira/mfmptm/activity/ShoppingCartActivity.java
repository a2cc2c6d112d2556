package com.valrira.mfmptm.activity;


import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.view.TopBar;

/**
 * 购物车（服务器没有读购物车的接口，只有标题和返回）
 */
public class ShoppingCartActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }
}
