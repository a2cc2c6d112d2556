package com.valrira.mfmptm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.adapter.RvVideoHistoryAdapter;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.VideoHistoryData;
import com.valrira.mfmptm.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import com.valrira.mfmptm.listener.OnItemClickListener;

import retrofit2.Call;

/**
 * Shows the user's watched videos in pages, with pull to refresh and load more. Rows open the
 * video detail screen.
 */
public class VideoHistoryActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

	@BindView(R.id.crl_refresh)
	public CanRefreshLayout crlRefresh;

	@BindView(R.id.can_content_view)
	public RecyclerView rvVideoHistory;

	@BindView(R.id.fl_blank)
	public FrameLayout flNoRecord;

	public RvVideoHistoryAdapter adapter;
	/**
	 * The click handler indexes this list, so it must stay in the same order as the adapter's
	 * rows.
	 */
	public List<VideoHistoryData> videoList = new ArrayList<>();
	public LinearLayoutManager layoutManager;
	/**
	 * Pages start at 1. Refresh resets to 1 and each load-more call adds one.
	 */
	public int page = 1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_video_history;
	}

	@Override
	public void onRefresh() {
		page = 1;
		// Cleared before the request so the page-1 result is not appended after old rows.
		videoList.clear();
		loadVideoHistory();
	}

	@Override
	public void initData() {
		// Reloads the current page without clearing the list; a page-1 result replaces the rows
		// and a later page is appended.
		loadVideoHistory();
	}

	@Override
	public void initViews() {
		crlRefresh.setOnRefreshListener(this);
		crlRefresh.setOnLoadMoreListener(this);

		adapter = new RvVideoHistoryAdapter(mContext, videoList);
		layoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
		rvVideoHistory.setAdapter(adapter);
		rvVideoHistory.setLayoutManager(layoutManager);
	}

	@Override
	public void bindListeners() {
		rvVideoHistory.addOnItemTouchListener(new OnItemClickListener(rvVideoHistory) {
			@Override
			public void onItemClick(RecyclerView.ViewHolder vh) {
				// The holder's position is used directly as an index into videoList.
				int position = vh.getAdapterPosition();
				VideoHistoryData video = videoList.get(position);
				Intent intent = new Intent(mContext, VideoDetailActivity.class);
				Bundle bundle = new Bundle();
				// The detail screen reads the course id under "cid" and the video id under "vid".
				bundle.putString("cid", video.getCid());
				bundle.putString("vid", video.getId());
				intent.putExtras(bundle);
				VideoHistoryActivity.this.startActivity(intent);
			}
		});
	}

	private void loadVideoHistory() {

		// The first argument is a fixed number sent with every request, and page picks the slice.
		apiService.getVideoHistory(469, page)
				.enqueue(new HttpCallback<BaseResponse<List<VideoHistoryData>>>() {
					@Override
					public void onError(int errCode, String errMsg) {
						// A failed load-more page is asked for again by the next load-more; a failed
						// refresh has cleared the rows, and the adapter is told so.
						if (page > 1) {
							page--;
						} else {
							adapter.notifyDataSetChanged();
						}
						// Both refresh and load-more indicators are stopped, since this handler
						// does not know which one started the request.
						crlRefresh.loadMoreComplete();
						crlRefresh.refreshComplete();
						Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Call<BaseResponse<List<VideoHistoryData>>> call, BaseResponse<List<VideoHistoryData>> response) {
						List<VideoHistoryData> videos = response.getData();
						if (videos != null && videos.size() > 0) {
							flNoRecord.setVisibility(View.GONE);
							// videoList is the adapter's own list, so the adapter alone adds the
							// rows: page 1 replaces them, later pages are appended once.
							if (page == 1) {
								adapter.refreshData(videos);
							} else {
								adapter.appendData(videos);
								adapter.notifyDataSetChanged();
							}
						} else {
							// An empty later page only shows a message and leaves existing rows in
							// place. An empty first page shows the blank view instead, and the rows
							// a refresh cleared leave the adapter too.
							if (page != 1) {
								Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
							} else {
								flNoRecord.setVisibility(View.VISIBLE);
								adapter.notifyDataSetChanged();
							}
						}
						crlRefresh.loadMoreComplete();
						crlRefresh.refreshComplete();
					}
				});
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request and lowered again on failure, not on an empty
		// result, so after an empty page the next load-more asks for the page after it.
		page++;
		loadVideoHistory();
	}
}
