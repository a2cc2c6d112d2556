/*
 * Butter Knife binding for CashBackListActivity. The constructor looks up each view by id in the
 * source view and assigns it to the matching activity field, and unbind nulls those fields again.
 * findRequiredViewAsType throws if an id is absent or the view has another type, and it names the
 * field in the message.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.mfmptm.R;

import butterknife.internal.Utils;

public class CashBackListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value marks bindings as cleared.
     */
    public CashBackListActivity target;

    @UiThread
    public CashBackListActivity_ViewBinding(CashBackListActivity target) {
        // The decor view is the window's root, so setContentView must already have run for the ids
        // to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashBackListActivity_ViewBinding(CashBackListActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_custom_service, "field 'ivCustomService'", ImageView.class);
        target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
        target.rvCashBackList = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvCashBackList'", RecyclerView.class);
        target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", RotateRefreshView.class);
        target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        target.ivBlank = Utils.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
        target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashBackListActivity target = this.target;
        // A second unbind fails here, so unbind can only be called once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy lets the fields be cleared after this.target is dropped.
        this.target = null;

        target.ivBack = null;
        target.ivCustomService = null;
        target.tvNoMore = null;
        target.canRefreshHeader = null;
        target.rvCashBackList = null;
        target.canRefreshFooter = null;
        target.crlRefresh = null;
        target.ivBlank = null;
        target.tvBlank = null;
    }
}
