/*
 * Stores video download records in one SQLite table, with finished set to 0 for downloads in
 * progress and 1 for completed ones. Rows are matched by vid, and by vid plus bitrate for progress
 * updates. Writes go through toValues. Reads go through query, which maps rows in insertion order
 * to VideoDownloadInfo and tags each with a list flag, or through exists for yes/no checks.
 * getInstance hands out one shared helper per application context.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valrira.mfmptm.bean.VideoDownloadInfo;

import java.util.LinkedList;

/**
 * 视频下载记录（SQLite，一张表）：每条按 pl_id 和码率记，finished 区分下载中与已完成。
 * 详情页的下载和下载列表用的都是它
 */
public class DownloadDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "video_download.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "download";

    private static DownloadDbHelper instance;

    private final Context appContext;

    public DownloadDbHelper(Context context) {
        // The application context is kept, not the caller's, so the helper does not hold on to an
        // activity.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
        appContext = context.getApplicationContext();
    }

    /**
     * 这个应用的那一个；应用换了（测试里每次一个新的）就重开
     */
    public static synchronized DownloadDbHelper getInstance(Context context) {
        // Compared by identity: a different application object gets a new helper, otherwise the
        // same one is returned. synchronized keeps two threads from creating two helpers at once.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new DownloadDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no primary key or unique constraint, so each insert adds a new row.
        db.execSQL("CREATE TABLE " + TABLE + " (vid TEXT NOT NULL, duration TEXT, filesize INTEGER, q_num INTEGER,"
                + " bitrate INTEGER, title TEXT, deadline TEXT, percent INTEGER NOT NULL DEFAULT 0,"
                + " finished INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 记一条下载中的视频
     */
    public void addDownloadFile(VideoDownloadInfo info) {
        // The row starts at the info's own percent.
        getWritableDatabase().insert(TABLE, null, toValues(info, 0, info.getPercent()));
    }

    /**
     * 记一条下载完成的视频
     */
    public void addFinished(VideoDownloadInfo info) {
        // A finished row always records 100 percent, whatever the info holds.
        getWritableDatabase().insert(TABLE, null, toValues(info, 1, 100));
    }

    /**
     * 是否有这个视频下载中的记录
     */
    public boolean isAdded(String plId) {
        return exists(plId, 0);
    }

    /**
     * 是否已下载完成
     */
    public boolean isFinished(String plId) {
        return exists(plId, 1);
    }

    /**
     * 这个视频下载中的记录，没有时为 null
     */
    public VideoDownloadInfo getDownloadInfo(String plId) {
        // Rows are ordered by rowid, so with several matches the earliest inserted is returned.
        LinkedList<VideoDownloadInfo> infos = query("vid = ? AND finished = 0", new String[]{plId}, 1);
        return infos.isEmpty() ? null : infos.getFirst();
    }

    public void updatePercent(String plId, int bitrate, int percent) {
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        // Matches on vid and bitrate whatever the finished value. bitrate is bound as text, and
        // the column's integer affinity turns it into a number for the comparison.
        getWritableDatabase().update(TABLE, values, "vid = ? AND bitrate = ?",
                new String[]{plId, String.valueOf(bitrate)});
    }

    public void deleteDownloading(VideoDownloadInfo info) {
        // Only the info's vid is used, so its in-progress rows at every bitrate are removed.
        getWritableDatabase().delete(TABLE, "vid = ? AND finished = 0", new String[]{info.getVid()});
    }

    public void deleteFinished(VideoDownloadInfo info) {
        getWritableDatabase().delete(TABLE, "vid = ? AND finished = 1", new String[]{info.getVid()});
    }

    /**
     * 删掉这个视频的全部记录
     */
    public void deleteByVid(String plId) {
        getWritableDatabase().delete(TABLE, "vid = ?", new String[]{plId});
    }

    /**
     * 下载中的视频，flag 为 1（下载列表的下载中行）
     */
    public LinkedList<VideoDownloadInfo> queryDownloadingInfos() {
        return query("finished = 0", null, 1);
    }

    /**
     * 已完成的视频，flag 为 3（下载列表的已完成行）
     */
    public LinkedList<VideoDownloadInfo> queryFinishedInfos() {
        return query("finished = 1", null, 3);
    }

    private boolean exists(String plId, int finished) {
        // LIMIT 1 stops at the first match, and moveToFirst is true when there was one. The cursor
        // is closed even if the check throws.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM " + TABLE + " WHERE vid = ? AND finished = ? LIMIT 1",
                new String[]{plId, String.valueOf(finished)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Columns are read by position in the projection order: vid, duration, filesize, q_num,
     * bitrate, title, deadline, percent. finished is not read; the caller's flag marks which list
     * the rows belong to.
     */
    private LinkedList<VideoDownloadInfo> query(String where, String[] args, int flag) {
        LinkedList<VideoDownloadInfo> infos = new LinkedList<>();
        Cursor cursor = getReadableDatabase().query(TABLE,
                new String[]{"vid", "duration", "filesize", "q_num", "bitrate", "title", "deadline", "percent"},
                where, args, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                VideoDownloadInfo info = new VideoDownloadInfo(cursor.getString(0), cursor.getString(1), cursor.getLong(2),
                        cursor.getInt(3), cursor.getInt(4), null, cursor.getString(5), cursor.getString(6));
                info.setPercent(cursor.getInt(7));
                info.setFlag(flag);
                infos.add(info);
            }
        } finally {
            cursor.close();
        }
        return infos;
    }

    /**
     * finished and percent come from the caller, not from the info.
     */
    private static ContentValues toValues(VideoDownloadInfo info, int finished, int percent) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("q_num", info.getQ_num());
        values.put("bitrate", info.getBitrate());
        values.put("title", info.getTitle());
        values.put("deadline", info.getDeadline());
        values.put("percent", percent);
        values.put("finished", finished);
        return values;
    }
}
