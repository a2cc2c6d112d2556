/*
 * Shows a paged list of cash-back entries fetched through apiService, with pull-to-refresh and
 * load-more from CanRefreshLayout, plus a customer-service dialog. initViews builds the adapter
 * and list first, then initData loads page 1. After that, onRefresh and onLoadMore set page and
 * call loadList. loadList's callbacks either replace the adapter data, append to it, or swap the
 * list for the blank image and text, and they close the refresh or load-more indicator. The
 * service dialog is built on first use and kept in serviceDialog for later openings.
 */
package com.valrira.mfmptm.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.adapter.RvCashBackListAdapter;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.CashBackListBean;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.utils.dialog.MyDailogBuilder;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import com.valrira.mfmptm.config.AppConstants;

import java.util.ArrayList;
import java.util.List;

import com.valrira.mfmptm.utils.AppInstallChecker;
import com.valrira.mfmptm.utils.ToastUtils;
import com.valrira.mfmptm.utils.DensityUtil;
import com.valrira.mfmptm.utils.SpaceItemDecoration;

import retrofit2.Call;

import com.valrira.mfmptm.utils.statusbarutil.StatusBarUtils;

/**
 * Registers itself in initViews as both the refresh and the load-more listener of crlRefresh.
 */
public class CashBackListActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    /**
     * Filled in by CashBackListActivity_ViewBinding by id; these are null before binding and after
     * unbind.
     */
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_custom_service)
    public ImageView ivCustomService;
    @BindView(R.id.tv_no_more)
    public TextView tvNoMore;
    @BindView(R.id.can_refresh_header)
    public CjktRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    public RecyclerView rvCashBackList;
    @BindView(R.id.can_refresh_footer)
    public RotateRefreshView canRefreshFooter;
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crlRefresh;
    /**
     * ivBlank and tvBlank are shown together in place of crlRefresh when a first-page load comes
     * back empty or fails.
     */
    @BindView(R.id.iv_blank)
    public ImageView ivBlank;
    @BindView(R.id.tv_blank)
    public TextView tvBlank;

    /**
     * The adapter gets cashBackList when it is created; later pages reach it through refreshData
     * and appendData, not by editing this list here.
     */
    public RvCashBackListAdapter adapter;
    public List<CashBackListBean.ListBean> cashBackList;
    /**
     * The page to request next. onRefresh resets it to 1 and onLoadMore increments it before the
     * request; a failed load-more rolls it back.
     */
    public int page = 1;
    /**
     * Null until the first showServiceDialog call, then reused for every later opening.
     */
    public AlertDialog serviceDialog;


    /**
     * The back icon closes the screen, and the service icon opens the shared service dialog.
     */
    @Override
    public void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivCustomService.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showServiceDialog();
            }
        });
    }

    /**
     * Also sets the status bar colour to white each time it is called, before handing back the
     * layout id.
     */
    @Override
    public int getLayoutId() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(context, R.color.white));
        return R.layout.activity_cash_back_list;
    }

    /**
     * A pull-down starts again at page 1 and replaces the rows rather than appending.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadList(false);
    }

    /**
     * The first load uses the initial page value of 1 in replace mode, so an empty or failed
     * result shows the blank view.
     */
    @Override
    public void initData() {
        loadList(false);
    }

    /**
     * Must run before any load, because the callbacks in loadList call refreshData and appendData
     * on this adapter. Rows are separated by a 1 dp divider in colour #F2F2F2.
     */
    @Override
    public void initViews() {
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        cashBackList = new ArrayList<>();
        adapter = new RvCashBackListAdapter(context, cashBackList);
        rvCashBackList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvCashBackList.addItemDecoration(
                new SpaceItemDecoration(context, RecyclerView.VERTICAL, DensityUtil.dp2px(context, 1), Color.parseColor("#F2F2F2")));
        rvCashBackList.setAdapter(adapter);
    }

    /**
     * Advances page before the request. onError undoes this, so a failed request for page 3 leaves
     * page at 2, and the next pull asks for page 3 again.
     */
    @Override
    public void onLoadMore() {
        page++;
        loadList(true);
    }

    /**
     * loadMode true appends the fetched page to the adapter; false replaces the rows or switches
     * to the blank view.
     */
    private void loadList(final boolean loadMode) {
        apiService.getCashBackListInfo(page).enqueue(new HttpCallback<BaseResponse<CashBackListBean>>() {
            @Override
            public void onError(int code, String msg) {
                // A failed load-more keeps the pages shown and asks for the same page next time;
                // any other error hides the list and shows the blank view.
                tvNoMore.setVisibility(View.INVISIBLE);
                if (loadMode) {
                    page--;
                } else {
                    crlRefresh.setVisibility(View.GONE);
                    ivBlank.setVisibility(View.VISIBLE);
                    tvBlank.setVisibility(View.VISIBLE);
                }
                // The error path calls both completion methods rather than choosing one by
                // loadMode.
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
                hideLoading();
            }

            // An empty load-more page is read as the end of the list: the no-more text shows and
            // nothing is appended. An empty first page shows the blank view instead.
            @Override
            public void onSuccess(Call<BaseResponse<CashBackListBean>> call,
                                  BaseResponse<CashBackListBean> response) {
                CashBackListBean data = response.getData();
                List<CashBackListBean.ListBean> list = data.getList();
                if (loadMode) {
                    if (list == null || list.size() == 0) {
                        tvNoMore.setVisibility(View.VISIBLE);
                    } else {
                        adapter.appendData(data.getList());
                        tvNoMore.setVisibility(View.INVISIBLE);
                    }
                    crlRefresh.loadMoreComplete();
                } else {
                    // A fresh first page clears any earlier no-more text.
                    tvNoMore.setVisibility(View.INVISIBLE);
                    if (list == null || list.size() == 0) {
                        crlRefresh.setVisibility(View.GONE);
                        ivBlank.setVisibility(View.VISIBLE);
                        tvBlank.setVisibility(View.VISIBLE);
                    } else {
                        crlRefresh.setVisibility(View.VISIBLE);
                        ivBlank.setVisibility(View.GONE);
                        tvBlank.setVisibility(View.GONE);
                        adapter.refreshData(data.getList());
                    }
                    crlRefresh.refreshComplete();
                    // hideLoading is called on this replace path and in onError.
                    hideLoading();
                }
            }
        });
    }

    /**
     * Builds the dialog view and its three click handlers once; later calls only show the kept
     * dialog again.
     */
    private void showServiceDialog() {
        if (serviceDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.service_dialog_layout, null, false);
            ImageView ivClose = view.findViewById(R.id.iv_close);
            TextView tvWeChatId = view.findViewById(R.id.tv_wechat_id);
            // The label prefix means "WeChat ID:".
            tvWeChatId.setText("微信号：" + AppConstants.WECHAT_ID);
            LinearLayout llJumpQQ = view.findViewById(R.id.ll_jump_qq);
            LinearLayout llJumpWeChat = view.findViewById(R.id.ll_jump_wechat);
            // Copy the WeChat ID to the clipboard
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // This runs only while the dialog is first built, so the ID is put on the clipboard
            // once per activity instance, before the user taps anything.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", AppConstants.WECHAT_ID));
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    serviceDialog.dismiss();
                }
            });
            llJumpWeChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks through the WeChat SDK that the app is installed, then launches its
                    // launcher activity by explicit component. Otherwise a toast asks the user to
                    // install it, and the dialog stays open.
                    if (WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true).isWXAppInstalled()) {
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // The flag starts the launched activity in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                        serviceDialog.dismiss();
                    } else {
                        ToastUtils.show(context, "请先安装微信应用", Toast.LENGTH_SHORT);
                    }
                }
            });
            llJumpQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Either of the two package names counts as installed. The URI is then opened
                    // with ACTION_VIEW, and the dialog closes only after that launch.
                    if (AppInstallChecker.isAppInstalled(context, "com.tencent.mobileqq") || AppInstallChecker.isAppInstalled(context, "com.tencent.tim")) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
                        serviceDialog.dismiss();
                    } else {
                        Toast.makeText(context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Cancelable is set to false, so the close icon and the two jump rows are the ways
            // this code dismisses the dialog.
            serviceDialog = new MyDailogBuilder(context).setView(view, true)
                    .setWidthScale(0.86f).setCancelable(false).create().show();
        } else {
            // Reuses the same view and listeners; the ID text and the clipboard are not set again.
            serviceDialog.show();
        }
    }
}
