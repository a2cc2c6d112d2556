/*
 * Builds coupon pages from the launch extras and shows them in a ViewPager with tabs. With no
 * ticket_id it makes two pages, one for each coupon kind. With a ticket_id it makes one page for
 * that ticket, hides the tabs and uses the page title as the screen title. couponFragment packs
 * each page's settings into fragment arguments, so every page receives the same inWay, orderId and
 * ticket_id.
 */
package com.valrira.mfmptm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.base.BaseFragment;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.fragment.MyCouponFragment;
import com.valrira.mfmptm.view.TopBar;

import app.adapter.OrderPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：满减券、兑换券两页（extra inWay，按订单选券时还有 orderId）；带 type 与 ticket_id
 * 打开时只显示这张券可用的课程（type course）或可兑换的礼包（type package）
 */
public class MyCouponNoDisActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tab_coupon)
    public TabLayout tabCoupon;
    @BindView(R.id.vp_coupon)
    public ViewPager vpCoupon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        int inWay = intent.getIntExtra("inWay", 0);
        // inWay falls back to 0 and orderId to -1 when these extras are absent; both are passed on
        // unchanged to every page.
        int orderId = intent.getIntExtra("orderId", -1);
        String ticketId = intent.getStringExtra("ticket_id");
        List<BaseFragment> fragments = new ArrayList<>();
        String[] titles;
        if (ticketId != null) {
            String type = intent.getStringExtra("type");
            fragments.add(couponFragment(type, inWay, orderId, ticketId));
            // Any type other than "course", including a missing one, gets the gift-package title;
            // type "course" gives 可用课程.
            titles = new String[]{"course".equals(type) ? "可用课程" : "可兑换礼包"};
            // With a single page the tab strip is hidden, so only the top bar names the page.
            tabCoupon.setVisibility(View.GONE);
        } else {
            // fragments and titles are kept in the same order and count, because both go together
            // to the pager adapter.
            fragments.add(couponFragment("coupon", inWay, orderId, null));
            fragments.add(couponFragment("exchangeCoupon", inWay, orderId, null));
            titles = new String[]{"满减券", "兑换券"};
        }
        topbar.setTitle(ticketId != null ? titles[0] : "我的优惠券");
        vpCoupon.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Called after setAdapter so the tabs are built from the adapter's pages.
        tabCoupon.setupWithViewPager(vpCoupon);
    }

    private static MyCouponFragment couponFragment(String type, int inWay, int orderId, String ticketId) {
        MyCouponFragment fragment = new MyCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("inWay", inWay);
        bundle.putInt("orderId", orderId);
        // In list mode this stores null.
        bundle.putString("ticket_id", ticketId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
