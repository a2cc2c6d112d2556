/*
 * Shows the user's orders as five tabs, each an OrderFragment, in a ViewPager linked to a
 * TabLayout. initData builds the fragment list and the adapter, then selects the starting tab from
 * the intent's "type" extra. Order-state changes come back through the OnOrderChangedListener
 * callbacks and through activity results. Each of these refreshes the few list positions whose
 * contents may have moved, always including position 0. Both paths read fragments, so they need
 * initData to have filled it with five entries.
 */
package com.valrira.mfmptm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.fragment.OrderFragment;

import app.adapter.OrderPagerAdapter;

import com.valrira.mfmptm.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class OrderActivity extends BaseActivity implements OrderFragment.OnOrderChangedListener {
    @BindView(R.id.tab_my_order)
    public TabLayout tabMyOrder;
    @BindView(R.id.vp_my_order)
    public ViewPager vpMyOrder;
    public String[] titles;
    /**
     * List positions match tab positions; the callbacks below cast each entry to OrderFragment.
     */
    public List<BaseFragment> fragments;

    @Override
    public void refreshTabs340() {
        if (fragments.get(3) != null) {
            ((OrderFragment) fragments.get(3)).refresh();
        }
        if (fragments.get(4) != null) {
            ((OrderFragment) fragments.get(4)).refresh();
        }
        if (fragments.get(0) != null) {
            ((OrderFragment) fragments.get(0)).refresh();
        }
    }

    @Override
    public void refreshTabs310() {
        if (fragments.get(3) != null) {
            ((OrderFragment) fragments.get(3)).refresh();
        }
        if (fragments.get(1) != null) {
            ((OrderFragment) fragments.get(1)).refresh();
        }
        if (fragments.get(0) != null) {
            ((OrderFragment) fragments.get(0)).refresh();
        }
    }

    @Override
    public void refreshTabs301() {
        if (fragments.get(3) != null) {
            ((OrderFragment) fragments.get(3)).refresh();
        }
        if (fragments.get(0) != null) {
            ((OrderFragment) fragments.get(0)).refresh();
        }
        if (fragments.get(1) != null) {
            ((OrderFragment) fragments.get(1)).refresh();
        }
    }

    @Override
    public void refreshTabs420() {
        if (fragments.get(4) != null) {
            ((OrderFragment) fragments.get(4)).refresh();
        }
        if (fragments.get(2) != null) {
            ((OrderFragment) fragments.get(2)).refresh();
        }
        if (fragments.get(0) != null) {
            ((OrderFragment) fragments.get(0)).refresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_my_order;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 5017 refreshes the fragments at positions 4, 2 and 0.
        if (resultCode == 5017) {
            if (fragments.get(3) != null) {
                ((OrderFragment) fragments.get(4)).refresh();
            }
            if (fragments.get(4) != null) {
                ((OrderFragment) fragments.get(2)).refresh();
            }
            if (fragments.get(0) != null) {
                ((OrderFragment) fragments.get(0)).refresh();
            }
        } else if (resultCode == 5015) {
            // A 5015 result only refreshes tabs for request codes 5006 and 5005; any other request
            // code does nothing.
            // A paid order leaves 待付款 (tab 1) for 已付款 (tab 2), so both tabs and 全部 are
            // refreshed.
            if(requestCode
                    == 5006){
                if (fragments.get(1) != null)
                    ((OrderFragment) fragments.get(1)).refresh();
                if (fragments.get(2) != null)
                    ((OrderFragment) fragments.get(2)).refresh();
                if (fragments.get(0) != null)
                    ((OrderFragment) fragments.get(0)).refresh();
            }
            else if (requestCode == 5005) {

                if (fragments.get(1) != null)
                    ((OrderFragment) fragments.get(1)).refresh();
                if (fragments.get(2) != null)
                    ((OrderFragment) fragments.get(2)).refresh();
                if (fragments.get(0) != null)
                    ((OrderFragment) fragments.get(0)).refresh();
            }
        }
    }

    @Override
    public void initData() {
        titles = getResources().getStringArray(R.array.arrOrder);
        // Entries are added at explicit indexes in order, so index i is tab i.
        fragments = new ArrayList();
        fragments.add(0, OrderFragment.newInstance(0));
        fragments.add(1, OrderFragment.newInstance(1));
        fragments.add(2, OrderFragment.newInstance(2));
        // Positions 3 and 4 receive newInstance(4) and newInstance(3), so for these two tabs the
        // argument differs from the tab position.
        fragments.add(3, OrderFragment.newInstance(4));
        fragments.add(4, OrderFragment.newInstance(3));

        // The adapter receives the fragment list together with the titles read from
        // R.array.arrOrder.
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpMyOrder.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tab strip from the adapter's pages and keeps tab selection
        // and swiping in step.
        tabMyOrder.setupWithViewPager(vpMyOrder);
        Bundle bundle = getIntent().getExtras();
        int position = 0;
        if (bundle != null) {
            // "type" is a tab position. Without extras the first tab opens, and ViewPager clamps
            // values outside its page range.
            position = bundle.getInt("type", 0);
        }
        vpMyOrder.setCurrentItem(position);
    }
}
