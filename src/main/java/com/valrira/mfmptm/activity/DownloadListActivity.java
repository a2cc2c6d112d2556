package com.valrira.mfmptm.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.adapter.RvDownloadListAdapter;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.bean.VideoDownloadInfo;

import java.util.LinkedList;

import db.DownloadDbHelper;

import com.valrira.mfmptm.utils.DensityUtil;
import com.valrira.mfmptm.utils.SpaceItemDecoration;

/**
 * Lists downloads in progress, then finished downloads, from the local download database. Each
 * group has a title row before it.
 */
public class DownloadListActivity extends BaseActivity {

    @BindView(R.id.rv_download)
    public RecyclerView rvDownload;
    public RvDownloadListAdapter adapter;
    public LinkedList<VideoDownloadInfo> downloadList;
    @BindView(R.id.fl_blank)
    public FrameLayout flBlank;

    @Override
    public void bindListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_list;
    }

    @Override
    public void initData() {
        // Reads both groups on every call. Items are appended to downloadList without clearing it,
        // so a second call would duplicate every row.
        DownloadDbHelper downloadDbHelper = new DownloadDbHelper(this);
        LinkedList<VideoDownloadInfo> finishInfos = downloadDbHelper.queryFinishedInfos();
        LinkedList<VideoDownloadInfo> downloadingInfos = downloadDbHelper.queryDownloadingInfos();

        // The blank view appears only when both groups are empty. If either has items, both title
        // rows are shown, even above an empty group.
        if (finishInfos.size() == 0 && downloadingInfos.size() == 0) {
            flBlank.setVisibility(View.VISIBLE);
        } else {
            flBlank.setVisibility(View.GONE);
            // Each group is preceded by a title item
            VideoDownloadInfo title0 = new VideoDownloadInfo();
            // Flags 0 and 2 mark the two title rows, set apart from the download entries that
            // follow them: 0 heads the downloads in progress, 2 the finished ones (which come
            // last, where a download that finishes is moved to).
            title0.setFlag(0);
            downloadList.add(title0);
            downloadList.addAll(downloadingInfos);

            VideoDownloadInfo title1 = new VideoDownloadInfo();
            title1.setFlag(2);
            downloadList.add(title1);
            downloadList.addAll(finishInfos);
            adapter.refreshData(downloadList);
        }
    }

    @Override
    public void initViews() {
        // The list and adapter are created here and must exist before initData fills them.
        downloadList = new LinkedList<>();
        adapter = new RvDownloadListAdapter(context, downloadList, rvDownload);
        rvDownload.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvDownload.addItemDecoration(new SpaceItemDecoration(context, RecyclerView.VERTICAL, DensityUtil.dp2px(context, 10),
                ContextCompat.getColor(context, R.color.divider_ededed)));
        rvDownload.setAdapter(adapter);
    }
}
