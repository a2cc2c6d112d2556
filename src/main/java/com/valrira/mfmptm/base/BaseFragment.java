/*
 * Gives fragments a fixed setup order and shared helpers. onAttach stores the context and the API
 * service before any view exists. Fragments that implement LazyInitListener get
 * onVisibilityChanged on resume when they are not hidden, and on every hide or show. onDestroyView
 * closes any loading dialog and then releases the Butter Knife bindings.
 */
package com.valrira.mfmptm.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.mfmptm.listener.LazyInitListener;
import com.valrira.mfmptm.net.APIService;
import com.valrira.mfmptm.net.RetrofitClient;
import com.valrira.mfmptm.utils.ImageLoader;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有 Fragment 的基类：依次设置 context、createView、绑定控件、initViews、bindListeners、initData；
 * 显示或隐藏时通知 LazyInitListener
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    public APIService apiService;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Unbinder unbinder;
    public ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        apiService = RetrofitClient.getAPIService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by createView is the one Butter Knife binds against, so bound fields
        // are set before initViews, bindListeners and initData run.
        View view = createView(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        bindListeners();
        initData();
        return view;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public void initViews(View view) {
    }

    public void bindListeners() {
    }

    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs for hidden fragments when the host comes back, so isHidden keeps
        // those from reporting themselves visible.
        if (!isHidden() && this instanceof LazyInitListener) {
            ((LazyInitListener) this).onVisibilityChanged(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on show or hide transactions: hidden true reports false and hidden false reports
        // true.
        if (this instanceof LazyInitListener) {
            ((LazyInitListener) this).onVisibilityChanged(!hidden);
        }
    }

    public void showLoading(String message) {
        if (loadingDialog == null) {
            // Built from the context stored in onAttach, so showLoading depends on the fragment
            // already being attached.
            loadingDialog = new ProgressDialog(context);
            // Not cancelable, so each showLoading needs a matching hideLoading to close it.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes away, so the dialog does not stay open past the
        // fragment's view.
        hideLoading();
        if (unbinder != null) {
            // Unbinding sets the bound view fields back to null, so they must not be used after
            // this point.
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
