/*
 * Feeds a RecyclerView that lists video downloads in two sections, with each item's flag choosing
 * a header, an in-progress row or a finished row. Binding an in-progress row attaches Polyv
 * downloader listeners. These write progress to the shared download database and to the item, then
 * refresh the row through a payload bind. On success the listeners move the item into the finished
 * section. Row click listeners start or stop a download, delete a video along with its database
 * record and list entry, or open the full-screen player, checking a deadline first when one is
 * set.
 */
package com.valrira.mfmptm.adapter;

import android.support.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mfmptm.base.BaseListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.activity.VideoFullActivity;
import com.valrira.mfmptm.bean.VideoDownloadInfo;
import com.valrira.mfmptm.view.IconTextView;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.valrira.mfmptm.utils.DateUtils;

public class RvDownloadListAdapter extends BaseListAdapter<VideoDownloadInfo, RecyclerView.ViewHolder> {

    /**
     * Static, so every adapter instance shares one helper, and each new adapter replaces it with
     * the helper returned for its own context. The listeners below reach the database only through
     * this field.
     */
    private static  db.DownloadDbHelper downloadDb;
    /**
     * Kept so the download listeners can hold it weakly and skip view updates once the list is
     * gone.
     */
    private  RecyclerView recyclerView;
    public RvDownloadListAdapter(Context context, List<VideoDownloadInfo> data, RecyclerView recyclerView) {
        super(context, data);
        this.recyclerView=recyclerView;
        downloadDb=db.DownloadDbHelper.getInstance(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The stored flag doubles as the view type: 0 downloading header, 1 downloading row, 2
        // finished header, and any other value a finished row. The flag therefore decides both the
        // holder created and the branch taken when binding.
        return items.get(position).getFlag();
    }


    //主动更新进度
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A full bind happens when there is no payload; otherwise only the first payload is read.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Payload 4 is the one sent by ProgressListener, and it redraws only the rate text and
            // progress bar from the item's stored percent. This avoids rebinding the whole row on
            // each progress tick. Other payload values change nothing.
            int flag = (int) payloads.get(0);
            if (flag == 4) {
                ((DownloadingHolder) holder).tvRate.setText(items.get(position).getPercent() + "%");
                ((DownloadingHolder) holder).progressDownload.setProgress(items.get(position).getPercent());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For example, an item with flag 1 gets a DownloadingHolder inflated from
        // item_list_downloading. Both header types use the view-less HeaderHolder.
        if (viewType == 0) {
            return new HeaderHolder(inflater.inflate(R.layout.adapter_downloading_head, parent, false));
        } else if (viewType == 1) {
            return new DownloadingHolder(inflater.inflate(R.layout.item_list_downloading, parent, false));
        } else if (viewType == 2) {
            return new HeaderHolder(inflater.inflate(R.layout.adapter_download_finish_head, parent, false));
        } else {
            return new DownloadFinishHolder(inflater.inflate(R.layout.item_list_download_finish, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same flag drives this branch, so header rows (flag 0 or 2) fall through and are left
        // unbound.
        int flag = getItemViewType(position);
        VideoDownloadInfo videoDownloadInfo = items.get(position);
        if (flag == 1) {
            // The downloader is looked up by vid and bitrate, and its running state picks the
            // button label below.
            final PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videoDownloadInfo.getVid(), videoDownloadInfo.getBitrate());
            ((DownloadingHolder) holder).tvTitle.setText(videoDownloadInfo.getTitle());
            // The duration string is parsed as a float and truncated, so "125.7" gives 125 before
            // formatting.
            int duration = (int) Float.parseFloat(videoDownloadInfo.getDuration());
            ((DownloadingHolder) holder).tvTime.setText("时长：" + DateUtils.formatTime(duration));
            ((DownloadingHolder) holder).tvSize.setText("大小：" + Formatter.formatFileSize(context, videoDownloadInfo.getFilesize()));
            ((DownloadingHolder) holder).tvRate.setText(videoDownloadInfo.getPercent() + "%");
            ((DownloadingHolder) holder).tvQNum.setText(videoDownloadInfo.getQ_num() + "题");
            ((DownloadingHolder) holder).progressDownload.setProgress(videoDownloadInfo.getPercent());
            // The label set here is what DownloadToggleClickListener later compares against to
            // decide between start and stop.
            if (downloader.isDownloading()) {
                ((DownloadingHolder) holder).btnDownload.setText(context.getString(R.string.pause));
            } else {
                ((DownloadingHolder) holder).btnDownload.setText(context.getString(R.string.start));
            }
            //下载暂停开始按钮监听
            ((DownloadingHolder) holder).btnDownload.setOnClickListener(new DownloadToggleClickListener(videoDownloadInfo));

            //下载进度条监听
            ((DownloadingHolder) holder).bindDownloadListeners(position, downloader,videoDownloadInfo);

            //删除按钮监听
            ((DownloadingHolder) holder).iconDelete.setOnClickListener(new DeleteDownloadingClickListener(videoDownloadInfo));
        } else if (flag == 3) {
            ((DownloadFinishHolder) holder).tvTitle.setText(videoDownloadInfo.getTitle());
            // The same parse-and-truncate step as the downloading row.
            int duration = (int) Float.parseFloat(videoDownloadInfo.getDuration());
            ((DownloadFinishHolder) holder).tvTime.setText("时长：" + DateUtils.formatTime(duration));
            ((DownloadFinishHolder) holder).tvSize.setText("大小：" + Formatter.formatFileSize(context, videoDownloadInfo.getFilesize()));
            ((DownloadFinishHolder) holder).tvQNum.setText(videoDownloadInfo.getQ_num() + "题");
            ((DownloadFinishHolder) holder).iconDelete.setOnClickListener(new DeleteFinishedClickListener(videoDownloadInfo));
            ((DownloadFinishHolder) holder).btnPlay.setOnClickListener(new PlayClickListener(videoDownloadInfo));
        }
    }



    //下载中的viewHolder
    class DownloadingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_rate)
        TextView tvRate;
        @BindView(R.id.progress_download)
        ProgressBar progressDownload;
        @BindView(R.id.btn_download)
        Button btnDownload;
        @BindView(R.id.icon_delete)
        IconTextView iconDelete;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_q_num)
        TextView tvQNum;


        /**
         * ButterKnife fills the annotated fields through the generated binding class. A missing
         * view therefore fails here, at creation.
         */
        public DownloadingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindDownloadListeners(int position,PolyvDownloader downloader, VideoDownloadInfo videoDownloadInfo) {
            // Both listeners keep only weak references to the list and this holder, so the
            // downloader does not keep the views alive.
            downloader.setPolyvDownloadProressListener(new RvDownloadListAdapter.ProgressListener(position,recyclerView, this,videoDownloadInfo));
            downloader.setPolyvDownloadStartListener(new RvDownloadListAdapter.StartListener(recyclerView, this));
        }
    }

    //下载完成的viewHolder
    class DownloadFinishHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_q_num)
        TextView tvQNum;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.layout_play)
        RelativeLayout layoutPlay;
        @BindView(R.id.icon_delete)
        IconTextView iconDelete;
        @BindView(R.id.btn_play)
        Button btnPlay;


        /**
         * Binds the finished-row views in the same way as the downloading holder.
         */
        public DownloadFinishHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header rows show only their inflated layout, so no fields are bound.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }


    private class ProgressListener implements IPolyvDownloaderProgressListener {
        private WeakReference<RecyclerView> recyclerRef;
        private WeakReference<DownloadingHolder> holderRef;
        /**
         * The position captured at bind time is the one later refreshed through notifyItemChanged.
         */
        private int position;
        private VideoDownloadInfo info;

        public ProgressListener(int position, RecyclerView recyclerView, DownloadingHolder holder, VideoDownloadInfo info) {
            recyclerRef = new WeakReference<>(recyclerView);
            holderRef = new WeakReference<>(holder);
            this.info = info;
            this.position = position;
        }

        /**
         * True only while both the RecyclerView and the holder are still reachable. Every UI
         * update below is gated on this check.
         */
        private boolean isViewAlive() {
            return recyclerRef.get() != null && holderRef.get() != null;
        }

        @Override
        public void onDownload(long total, long current) {
            // The integer cast drops any fraction, so the percent is a whole number.
            int percent = (int) (total * 100 / current);
            info.setPercent(percent);
            //保存下载进度
            downloadDb.updatePercent(info.getVid(), info.getBitrate(), percent);
            if (this.isViewAlive()) {
                holderRef.get().progressDownload.setProgress(percent);
                // Triggers the payload bind with flag 4, which reads the percent just stored on
                // the item.
                notifyItemChanged(position, 4);
            }
        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason reason) {
            // Only the button label is reset on failure; the stored percent keeps its last value.
            if (this.isViewAlive()) {
                holderRef.get().btnDownload.setText("开始");
            }
        }

        @Override
        public void onDownloadSuccess() {
            info.setPercent(100);
            //保存下载进度
            downloadDb.updatePercent(info.getVid(), info.getBitrate(), 100);
            // When the views are gone, only the 100 percent is saved and the item keeps its
            // downloading flag and database record.
            if (this.isViewAlive()) {
                //下载完成
                info.setFlag(3);
                // The downloading record for this vid is dropped before the item is added as
                // finished, which moves it between the two stores.
                downloadDb.deleteByVid(info.getVid());
                downloadDb.addFinished(info);
                // Removing and re-appending puts the item at the end of the list, after the
                // finished header, where its flag 3 makes it bind as a finished row.
                items.remove(info);
                items.add(info);
                //更新视图
                notifyDataSetChanged();
            }
        }
    }


    /**
     * Switches the row's button to the pause label when the downloader reports that it has
     * started, but only while the row is still alive.
     */
    private class StartListener implements IPolyvDownloaderStartListener {
        private WeakReference<RecyclerView> recyclerRef;
        private WeakReference<DownloadingHolder> holderRef;

        public StartListener(RecyclerView recyclerView, DownloadingHolder holder) {
            recyclerRef = new WeakReference<>(recyclerView);
            holderRef = new WeakReference<>(holder);
        }

        private boolean isViewAlive() {
            return recyclerRef.get() != null && holderRef.get() != null;
        }


        @Override
        public void onStart() {
            if (this.isViewAlive()) {
                holderRef.get().btnDownload.setText("暂停");
            }
        }
    }

    private class DownloadToggleClickListener implements View.OnClickListener {
        private VideoDownloadInfo info;

        public DownloadToggleClickListener(VideoDownloadInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View view) {
            // The label shown on the button is the only state consulted. A label matching neither
            // string resource makes the click do nothing.
            Button btn = (Button) view;
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
            if (btn.getText().equals(context.getString(R.string.start))) {
                // The label flips before start or stop is called, so it reflects the requested
                // state even before the downloader reports it.
                btn.setText(context.getString(R.string.pause));
                downloader.start(context);
            } else if (btn.getText().equals(context.getString(R.string.pause))) {
                btn.setText(context.getString(R.string.start));
                downloader.stop();
            }

        }
    }

    private class DeleteDownloadingClickListener implements View.OnClickListener {
        VideoDownloadInfo info;

        public DeleteDownloadingClickListener(VideoDownloadInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View view) {
            // The removal order is the downloader's video, then the downloading record, then the
            // list entry, and finally a full refresh because positions after the removed row
            // shift.
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
            downloader.deleteVideo();
            downloadDb.deleteDownloading(info);
            items.remove(info);
            notifyDataSetChanged();
        }
    }

    //删除下载完成视频
    private class DeleteFinishedClickListener implements View.OnClickListener {
        VideoDownloadInfo info;

        public DeleteFinishedClickListener(VideoDownloadInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View view) {
            // Same sequence as the downloading delete, but the finished-record store is cleared
            // instead.
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
            downloader.deleteVideo();
            downloadDb.deleteFinished(info);
            items.remove(info);
            notifyDataSetChanged();

        }
    }

    //播放按钮
    private class PlayClickListener implements View.OnClickListener {
        VideoDownloadInfo info;

        public PlayClickListener(VideoDownloadInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View view) {
            // A null deadline opens the player without any expiry check, and so does a blank
            // deadline just below.
            if (info.getDeadline() != null) {
                if (info.getDeadline().equals("")) {
                    String pl_vid = info.getVid();
                    String pl_title = info.getTitle();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", pl_title);
                    // The player receives the vid under the key pl_id and is told that playback is
                    // local. Sharing, bitrate choice and the danmu option are all switched off.
                    bundle.putString("pl_id", pl_vid);
                    bundle.putBoolean("isFromLocal", true);//判断是否是从本地下载中列表点击进入
                    bundle.putBoolean("canShare", false);
                    bundle.putBoolean("canSelectBitrate", false);
                    bundle.putBoolean("canShowDanmu", false);
                    Intent intent = new Intent(context, VideoFullActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    // The current time is formatted and then parsed back, so both dates go through
                    // the same legacy Date(String) parser with seconds precision.
                    DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    String timenow = format.format(new Date());
                    // Dashes are turned into slashes so the deadline text matches the
                    // slash-separated form that the Date(String) parser reads.
                    String replaceAll = info.getDeadline().replaceAll("-", "/");
                    Date dat1 = new Date(replaceAll);
                    Date dat2 = new Date(timenow);
                    // The difference is in milliseconds. A positive value means the deadline is
                    // still ahead, while zero or less counts as expired and shows the toast.
                    long tim = dat1.getTime() - dat2.getTime();
                    if (tim > 0) {
                        String pl_vid = info.getVid();
                        String pl_title = info.getTitle();
                        // This bundle sets the same title, vid and flags as the other branches
                        // except canShowDanmu, which it omits.
                        Bundle bundle = new Bundle();
                        bundle.putString("title", pl_title);
                        bundle.putString("pl_id", pl_vid);
                        bundle.putBoolean("isFromLocal", true);//判断是否是从本地下载中列表点击进入
                        bundle.putBoolean("canShare", false);
                        bundle.putBoolean("canSelectBitrate", false);
                        Intent intent = new Intent(context, VideoFullActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "您此课程已过期，请购买后重新下载", Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                // Here the deadline is null, so the player opens with the same extras as the
                // future-deadline branch.
                String pl_vid = info.getVid();
                String pl_title = info.getTitle();
                Bundle bundle = new Bundle();
                bundle.putString("title", pl_title);
                bundle.putString("pl_id", pl_vid);
                bundle.putBoolean("isFromLocal", true);//判断是否是从本地下载中列表点击进入
                bundle.putBoolean("canShare", false);
                bundle.putBoolean("canSelectBitrate", false);
                Intent intent = new Intent(context, VideoFullActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }
}
