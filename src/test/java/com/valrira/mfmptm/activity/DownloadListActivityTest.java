/*
 * Fills the download store directly, builds the download list and reads its rows by adapter
 * position after a manual measure and layout. One item comes before the in-progress rows, and a
 * header of view type 2 comes before the finished ones. A single finished download therefore sits
 * at position 2 and a single active one at position 1. Tests then click play, download or delete
 * and check the started intent, toast, button label, the adapter's items and the store's records.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.Video;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.bean.VideoDownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import db.DownloadDbHelper;

/**
 * The download list over the download store: downloads in progress, then finished ones.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadListActivityTest {

    /**
     * The tests rely on this instance being the store the activity reads, so records added here
     * appear in the list.
     */
    private final DownloadDbHelper store = DownloadDbHelper.getInstance(RuntimeEnvironment.getApplication());

    /**
     * Builds a store record from a Polyv Video for the given id, taking its duration and its file
     * size at the given bitrate; the fixed 5 and null are passed through, and the deadline string
     * is what the expiry check reads.
     */
    private static VideoDownloadInfo info(String plId, int bitrate, String title, String deadline) {
        Video video = new Video(plId);
        return new VideoDownloadInfo(plId, video.getDuration(), video.getFileSize(bitrate), 5, bitrate, null, title, deadline);
    }

    /**
     * The list is measured and laid out at 480 by 1600 pixels so view holders exist for the row
     * lookups.
     */
    private static DownloadListActivity open() {
        DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        activity.rvDownload.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        activity.rvDownload.layout(0, 0, 480, 1600);
        return activity;
    }

    /**
     * Finds a child view of the row bound at the given adapter position; it fails if that row has
     * not been laid out.
     */
    private static View row(DownloadListActivity activity, int position, int id) {
        return activity.rvDownload.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void aFinishedDownloadIsListedUnderItsHeaderAndPlays() {
        store.addFinished(info("pl1011", 1, "第1节 数一数", "2099-12-31"));
        DownloadListActivity activity = open();
        assertEquals(3, activity.adapter.getItemCount());
        // Position 1 is the finished group's header, so the single finished entry is the row at
        // position 2.
        assertEquals(2, activity.adapter.getItemViewType(1));
        assertEquals("第1节 数一数", ((TextView) row(activity, 2, R.id.tv_title)).getText().toString());
        // The row shows the duration of video pl1011 as minutes and seconds.
        assertEquals("时长：06:39", ((TextView) row(activity, 2, R.id.tv_time)).getText().toString());
        // Playing a local file opens the full-screen player with sharing turned off.
        row(activity, 2, R.id.btn_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoFullActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("pl1011", play.getStringExtra("pl_id"));
        assertTrue(play.getBooleanExtra("isFromLocal", false));
        assertFalse(play.getBooleanExtra("canShare", true));
    }

    @Test
    public void anExpiredDownloadIsRefused() {
        // A deadline in the past makes play refuse with a toast and start nothing, while the
        // far-future deadline above plays.
        store.addFinished(info("pl1011", 1, "第1节 数一数", "2000-01-01"));
        DownloadListActivity activity = open();
        row(activity, 2, R.id.btn_play).performClick();
        assertEquals("您此课程已过期，请购买后重新下载", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aDownloadStartsPausesAndFinishesIntoTheFinishedGroup() {
        // addDownloadFile stores an unfinished download, shown as the row at position 1 with a
        // start button; the deadline is empty.
        store.addDownloadFile(info("pl1032", 2, "第2节 立体图形", ""));
        DownloadListActivity activity = open();
        Button button = (Button) row(activity, 1, R.id.btn_download);
        assertEquals("开始", button.getText().toString());
        button.performClick();
        assertEquals("暂停", button.getText().toString());
        // 600 ms of main-looper time lets the downloader report progress, which reaches the
        // store's percent.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(store.getDownloadInfo("pl1032").getPercent() > 0);
        // A second click pauses: the label returns to start and the downloader for this id at
        // bitrate 2 stops.
        button.performClick();
        assertEquals("开始", button.getText().toString());
        assertFalse(PolyvDownloaderManager.getPolyvDownloader("pl1032", 2).isDownloading());
        button.performClick();
        // Three more seconds of looper time let the resumed download complete; it then moves from
        // the added records to the finished ones, and the adapter puts it at position 2.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(store.isFinished("pl1032"));
        assertFalse(store.isAdded("pl1032"));
        assertEquals(3, activity.adapter.items.get(2).getFlag());
        assertEquals("第2节 立体图形", activity.adapter.items.get(2).getTitle());
    }

    @Test
    public void deletingAFinishedDownloadRemovesItsRowAndRecord() {
        store.addFinished(info("pl1011", 1, "第1节 数一数", ""));
        DownloadListActivity activity = open();
        // Deleting removes the row, leaving the two group items, and also removes the finished
        // record from the store.
        row(activity, 2, R.id.icon_delete).performClick();
        assertEquals(2, activity.adapter.getItemCount());
        assertFalse(store.isFinished("pl1011"));
    }

    @Test
    public void anEmptyStoreShowsTheBlankPage() {
        DownloadListActivity activity = open();
        // With no records at all, the blank page is shown.
        assertEquals(View.VISIBLE, activity.flBlank.getVisibility());
    }
}
