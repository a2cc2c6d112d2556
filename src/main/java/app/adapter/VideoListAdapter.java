/*
 * Renders a course's videos as rows and forwards taps to three optional listeners by row position.
 * What a row shows depends on isBuy. Bought courses show a completion tag, an exercise button and
 * a download button labelled from the download database and the Polyv downloader. Other courses
 * show a free-trial tag and hide both buttons. setIsBuy and setPlayingPosition change this shared
 * state and redraw every row.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.bean.VideoDetailBean;
import com.valrira.mfmptm.bean.VideoDownloadInfo;

import java.util.List;

import db.DownloadDbHelper;

/**
 * 视频详情目录页的视频列表：标题（正在播放的一行用主题色）、试看或学完的标记、做题、下载状态。
 * 点行播放，点“做题”做题，点下载状态下载（已购买才显示做题和下载）
 */
public class VideoListAdapter extends BaseAdapter {

    public interface OnVideoPlayListener {
        void onVideoPlay(int position);
    }

    public interface OnExerciseClickListener {
        void onExerciseClick(int position);
    }

    /**
     * isAll lets one listener tell a single download from a bulk one; rows here always pass false.
     */
    public interface OnDownloadClickListener {
        void onDownloadClick(int position, boolean isAll);
    }

    private final Context context;
    private final List<VideoDetailBean.VideosBean> videos;
    private final DownloadDbHelper downloadDb;
    private OnVideoPlayListener onVideoPlayListener;
    private OnExerciseClickListener onExerciseClickListener;
    private OnDownloadClickListener onDownloadClickListener;
    /**
     * Starts false, so rows hide the exercise and download buttons until setIsBuy(true).
     */
    private boolean isBuy;
    /**
     * -1 means no row is highlighted as playing.
     */
    private int playingPosition = -1;

    public VideoListAdapter(Context context, List<VideoDetailBean.VideosBean> videos) {
        this.context = context;
        this.videos = videos;
        // Obtained once here and queried by downloadState each time a bought row is drawn.
        this.downloadDb = DownloadDbHelper.getInstance(context);
    }

    public void setOnVideoPlayListener(OnVideoPlayListener listener) {
        onVideoPlayListener = listener;
    }

    public void setOnExerciseClickListener(OnExerciseClickListener listener) {
        onExerciseClickListener = listener;
    }

    public void setOnDownloadClickListener(OnDownloadClickListener listener) {
        onDownloadClickListener = listener;
    }

    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
        notifyDataSetChanged();
    }

    /**
     * 标出正在播放的一行
     */
    public void setPlayingPosition(int position) {
        playingPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public VideoDetailBean.VideosBean getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, not video ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder kept in its tag, so the view lookups run only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoDetailBean.VideosBean video = videos.get(position);
        holder.tvTitle.setText(video.getTitle());
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, position == playingPosition ? R.color.theme_color : R.color.text_dark));
        // Both branches set the tag text and both visibilities, because a recycled row may still
        // show the other state's values.
        if (isBuy) {
            // Calling equals on the literal needs no null check: null or any value but "1" clears
            // the tag.
            holder.tvTag.setText("1".equals(video.getIs_complete()) ? "已学完" : "");
            holder.tvExercise.setVisibility(View.VISIBLE);
            holder.tvDownload.setVisibility(View.VISIBLE);
            holder.tvDownload.setText(downloadState(video.getPl_id()));
        } else {
            holder.tvTag.setText("1".equals(video.getIsfree()) ? "免费试看" : "");
            holder.tvExercise.setVisibility(View.GONE);
            holder.tvDownload.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind so the captured position matches the row's current
        // position after recycling. A null listener makes the tap do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVideoPlayListener != null) {
                    onVideoPlayListener.onVideoPlay(position);
                }
            }
        });
        holder.tvExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExerciseClickListener != null) {
                    onExerciseClickListener.onExerciseClick(position);
                }
            }
        });
        holder.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDownloadClickListener != null) {
                    onDownloadClickListener.onDownloadClick(position, false);
                }
            }
        });
        return convertView;
    }

    /**
     * 下载状态：已下载、下载中 n%、已暂停 n%，或未下载时的“下载”
     */
    private String downloadState(String plId) {
        // Without a Polyv id nothing can be looked up, so the plain download label is shown.
        if (plId == null) {
            return "下载";
        }
        // A finished record takes priority over any progress info.
        if (downloadDb.isFinished(plId)) {
            return "已下载";
        }
        VideoDownloadInfo info = downloadDb.getDownloadInfo(plId);
        if (info == null) {
            return "下载";
        }
        // The downloader is fetched by id together with the stored bitrate. Example: info at 42
        // percent shows the downloading label with 42% while it runs, and the paused label with
        // 42% otherwise.
        boolean downloading = PolyvDownloaderManager.getPolyvDownloader(plId, info.getBitrate()).isDownloading();
        return (downloading ? "下载中 " : "已暂停 ") + info.getPercent() + "%";
    }

    /**
     * Caches the four row views so binding a recycled row skips the lookups.
     */
    private static class ViewHolder {
        final TextView tvTitle;
        final TextView tvTag;
        final TextView tvExercise;
        final TextView tvDownload;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_video_title);
            tvTag = (TextView) view.findViewById(R.id.tv_video_tag);
            tvExercise = (TextView) view.findViewById(R.id.tv_video_exercise);
            tvDownload = (TextView) view.findViewById(R.id.tv_video_download);
        }
    }
}
