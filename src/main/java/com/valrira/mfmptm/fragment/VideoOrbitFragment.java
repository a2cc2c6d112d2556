/*
 * Shows the user's video watch history page by page, with pull to refresh and load more.
 * reloadData resets page to 1 and calls loadPage; onLoadMore raises page first and calls loadPage
 * directly. A response for page 1 replaces the list, while a later page is appended. When a later
 * page fails or comes back empty, page is rolled back, so the next load more asks for that page
 * again. Item taps read the shared videos list and open VideoDetailActivity with that row's cid
 * and vid.
 */
package com.valrira.mfmptm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.activity.VideoDetailActivity;
import com.valrira.mfmptm.adapter.RvVideoHistoryAdapter;
import com.valrira.mfmptm.base.BaseFragment;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.VideoHistoryData;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 学习轨迹的视频页：观看历史，下拉刷新、上拉加载下一页；点一行打开那节视频
 */
public class VideoOrbitFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crlRefresh;
    @BindView(R.id.can_content_view)
    public RecyclerView rvVideo;
    @BindView(R.id.layout_blank)
    public RelativeLayout layoutBlank;

    /**
     * Owned here and given to the adapter. The click handler and both callbacks all read or change
     * this one list.
     */
    public List<VideoHistoryData> videos = new ArrayList<>();
    public RvVideoHistoryAdapter adapter;
    /**
     * 从 1 数起；重新加载回到 1
     */
    public int page = 1;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_video_orbit, container, false);
    }

    @Override
    public void initViews(View view) {
        // The fragment answers both gestures itself: onRefresh reloads from page 1, and onLoadMore
        // fetches the next page.
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        adapter = new RvVideoHistoryAdapter(context, videos);
        rvVideo.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvVideo.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        rvVideo.addOnItemTouchListener(new OnItemClickListener(rvVideo) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                // getAdapterPosition returns -1 when the holder has no current adapter position.
                // This check also keeps the get below inside the list.
                if (position < 0 || position >= videos.size()) {
                    return;
                }
                VideoHistoryData video = videos.get(position);
                Intent intent = new Intent(context, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", video.getCid());
                bundle.putString("vid", video.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        reloadData(true);
    }

    /**
     * 从第一页重新加载观看历史
     *
     * @param showLoading 是否显示加载框
     */
    public void reloadData(boolean showLoading) {
        // 页面的视图还没建（ViewPager 尚未创建这一页）时不加载，建好时 initData 会加载
        if (adapter == null) {
            return;
        }
        page = 1;
        if (showLoading) {
            showLoading("正在加载中....");
        }
        loadPage();
    }

    private void loadPage() {
        // The page number is copied when the request is made. The callback then chooses replace,
        // append or roll back by the page this request asked for, even if page has changed since.
        final int requested = page;
        apiService.getVideoHistory(469, requested).enqueue(new HttpCallback<BaseResponse<List<VideoHistoryData>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<VideoHistoryData>>> call, BaseResponse<List<VideoHistoryData>> response) {
                if (getView() == null) {
                    return;
                }
                hideLoading();
                // Both indicators are ended whichever gesture started the request, because the
                // callback does not track which one it was.
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
                List<VideoHistoryData> data = response.getData();
                if (requested == 1) {
                    videos.clear();
                    if (data != null) {
                        videos.addAll(data);
                    }
                    adapter.refreshData(videos);
                } else if (data == null || data.isEmpty()) {
                    page--;
                    Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
                } else {
                    videos.addAll(data);
                    adapter.refreshData(videos);
                }
                layoutBlank.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                hideLoading();
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
                // A failed page 1 leaves page at 1 and keeps the old rows. A failed later page
                // undoes the increment made by onLoadMore.
                if (requested > 1) {
                    page--;
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull refresh passes false, so no loading dialog is shown. The refresh header is closed
        // by refreshComplete in the callback.
        reloadData(false);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request. The callback lowers it again if that page fails or
        // comes back empty.
        page++;
        loadPage();
    }
}
