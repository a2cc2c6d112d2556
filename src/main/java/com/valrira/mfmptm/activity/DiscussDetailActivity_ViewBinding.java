/*
 * Butter Knife binding for DiscussDetailActivity's eleven views: root layout, top bar, refreshable
 * ListView, comment EditText, send text, face icon, face ViewPager with its dots container, face
 * container and input layout. The constructor finds each one by id in the source view and checks
 * its type. unbind nulls them all and throws if called twice.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.IconTextView;
import com.valrira.mfmptm.view.TopBar;

import butterknife.internal.Utils;

public class DiscussDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards.
     */
    public DiscussDetailActivity target;

    @UiThread
    public DiscussDetailActivity_ViewBinding(DiscussDetailActivity target) {
        // Searches from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscussDetailActivity_ViewBinding(DiscussDetailActivity target, View source) {
        this.target = target;

        // The id is ll_rootview but the field is typed RelativeLayout, and the type check requires
        // the layout to put a RelativeLayout there.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'rootView'", RelativeLayout.class);
        // Uses the same can_content_view and crl_refresh ids as CashBackListActivity, but here the
        // content view must be a ListView.
        target.lvNormalDiscuss = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'lvNormalDiscuss'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
        target.etDiscuss = Utils.findRequiredViewAsType(source, R.id.et_discuss, "field 'etDiscuss'", EditText.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.tvSendComment = Utils.findRequiredViewAsType(source, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
        target.iconFace = Utils.findRequiredViewAsType(source, R.id.icon_face, "field 'iconFace'", IconTextView.class);
        target.faceViewpager = Utils.findRequiredViewAsType(source, R.id.face_viewpager, "field 'faceViewpager'", ViewPager.class);
        target.faceDotsContainer = Utils.findRequiredViewAsType(source, R.id.face_dots_container, "field 'faceDotsContainer'", LinearLayout.class);
        target.llFaceContainer = Utils.findRequiredViewAsType(source, R.id.ll_face_container, "field 'llFaceContainer'", LinearLayout.class);
        target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscussDetailActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.lvNormalDiscuss = null;
        target.refreshLayout = null;
        target.etDiscuss = null;
        target.topbar = null;
        target.tvSendComment = null;
        target.iconFace = null;
        target.faceViewpager = null;
        target.faceDotsContainer = null;
        target.llFaceContainer = null;
        target.layoutInput = null;
    }
}
