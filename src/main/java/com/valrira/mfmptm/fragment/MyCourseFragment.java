/*
 * Lists the user's courses in a pull-to-refresh RecyclerView, and shows an empty-state layout when
 * the server returns none. The same request is sent from several places: initData (with a loading
 * dialog), onRefresh (with the pull spinner), any RefreshEvent from the event bus, an activity
 * result flagged RESULT_PROGRESS_CHANGED, and onHiddenChanged when needsReload is set. needsReload
 * is raised by onVisibilityChanged and lowered whenever initData's request completes. So showing
 * the fragment again reloads only after visibility was reported true.
 */
package com.valrira.mfmptm.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.activity.DownloadListActivity;
import com.valrira.mfmptm.activity.ExerciseOnlineActivity;
import com.valrira.mfmptm.activity.VideoHistoryActivity;
import com.valrira.mfmptm.adapter.RvMyCourseAdapter;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.MyChapterBean;
import com.valrira.mfmptm.callback.HttpCallback;

import com.valrira.mfmptm.base.BaseFragment;

import com.valrira.mfmptm.bus.Event;
import com.valrira.mfmptm.bus.EventBus;
import com.valrira.mfmptm.bus.EventSubscriber;

import com.valrira.mfmptm.bus.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

import com.valrira.mfmptm.listener.LazyInitListener;

import retrofit2.Call;

import com.valrira.mfmptm.utils.statusbarutil.StatusBarUtils;

public class MyCourseFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, EventSubscriber<RefreshEvent>,LazyInitListener {
    @BindView(R.id.iv_history)
    public ImageView ivHistory;
    @BindView(R.id.iv_download)
    public ImageView ivDownload;
    @BindView(R.id.can_refresh_header)
    public CjktRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    public RecyclerView rvCourse;
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crlRefresh;
    @BindView(R.id.iv_blank)
    public ImageView ivBlank;
    @BindView(R.id.layout_blank)
    public RelativeLayout layoutBlank;
    /**
     * Sent as the page argument of the pull-to-refresh request; initData passes -1 directly
     * instead.
     */
    public int pageIndex = -1;
    /**
     * Set by onVisibilityChanged, cleared by both outcomes of initData's request, and read in
     * onHiddenChanged.
     */
    public boolean needsReload = false;//是否需要重新加载。第一次执行数据加载，若非第一次加载，以此字段判断

    /**
     * Each successful response replaces this list rather than changing it, and it becomes null
     * when the response carries no course list.
     */
    public List<MyChapterBean.CourseBean> courses = new ArrayList<>();
    public RvMyCourseAdapter courseAdapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The status bar colour is set each time the view is created, and again in onHiddenChanged
        // whenever the fragment is shown.
        StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(context, R.color.theme_color));
        return inflater.inflate(R.layout.fragment_my_course, container, false);
    }

    /**
     * Registers with the event bus here and unregisters in onDetach. The two calls must stay
     * paired, or the bus keeps a reference to the detached fragment and goes on delivering
     * RefreshEvent to it.
     */
    @Override
    public void initViews(View view) {
        //注册数据变化事件订阅者
        EventBus.getInstance().register(this, RefreshEvent.class);
        crlRefresh.setOnRefreshListener(this);
        //初始化 “我的课程” 适配器
        courseAdapter = new RvMyCourseAdapter(context, courses);

        //定义列表样式为线性
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvCourse.setLayoutManager(linearLayoutManager);
        //设置适配器
        rvCourse.setAdapter(courseAdapter);
    }

    @Override
    public void bindListeners() {
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, DownloadListActivity.class));
            }
        });
        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The loading dialog opened here is closed in both callbacks.
        showLoading("正在加载中....");
        apiService.getMyChapter(469, -1, "android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
            @Override
            public void onError(int code, String message) {
                // On failure, the empty-state layout is shown, but the adapter keeps its old rows.
                layoutBlank.setVisibility(View.VISIBLE);
                needsReload = false;
                hideLoading();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                hideLoading();
                needsReload = false;
                MyChapterBean data = response.getData();
                courses = data.getCourse();
                //检查课程是否空值
                if (courses == null || courses.size() == 0) {
                    layoutBlank.setVisibility(View.VISIBLE);
                    // 清掉上次的课程，免得空白页下还留着旧行
                    courseAdapter.refreshData(courses);
                } else {
                    layoutBlank.setVisibility(View.GONE);
                    courseAdapter.refreshData(courses);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible. It reloads only if onVisibilityChanged
        // reported true after the last completed initData request.
        if (!hidden) {
            StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(context, R.color.theme_color));
            if (needsReload) {
                initData();
            }
        }
    }

    /**
     * Any RefreshEvent reloads through initData, loading dialog included.
     */
    @Override
    public void onEvent(Event<RefreshEvent> event) {
        //刷新数据
        initData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //注销数据变化监听器
        EventBus.getInstance().unregister(this);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        //请求网络数据
        apiService.getMyChapter(469, pageIndex, "android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                // refreshComplete is called in both callbacks so that the pull spinner stops.
                // Unlike initData, this path leaves needsReload and the loading dialog untouched.
                crlRefresh.refreshComplete();
            }

            @Override
            public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                MyChapterBean data = response.getData();
                courses = data.getCourse();
                if (courses == null || courses.size() == 0) {
                    layoutBlank.setVisibility(View.VISIBLE);
                    // 清掉上次的课程，免得空白页下还留着旧行
                    courseAdapter.refreshData(courses);
                } else {
                    layoutBlank.setVisibility(View.GONE);
                    courseAdapter.refreshData(courses);
                }
                crlRefresh.refreshComplete();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for this result code whatever the requestCode, and only then passes the result
        // on to the superclass.
        if (resultCode == ExerciseOnlineActivity.RESULT_PROGRESS_CHANGED) {
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Only records the flag; the reload itself waits for onHiddenChanged(false).
        needsReload = visible;
    }
}
