/*
 * Binding for DownloadListActivity: it finds the RecyclerView and the blank-state FrameLayout by
 * id with type checks, and unbind nulls both. The one-argument constructor searches the activity's
 * decor view.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;

import butterknife.internal.Utils;

public class DownloadListActivity_ViewBinding implements Unbinder {
    public DownloadListActivity target;

    @UiThread
    public DownloadListActivity_ViewBinding(DownloadListActivity target) {
        // The decor view only holds these ids once the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadListActivity_ViewBinding(DownloadListActivity target, View source) {
        this.target = target;

        target.rvDownload = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rvDownload'", RecyclerView.class);
        target.flBlank = Utils.findRequiredViewAsType(source, R.id.fl_blank, "field 'flBlank'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadListActivity target = this.target;
        // A second unbind throws here, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDownload = null;
        target.flBlank = null;
    }
}
