/*
 * Read-only record in which position is an int and dateline a long. Both read 0 when unset, so a 0
 * position cannot be told apart from a record that was never filled.
 */
package com.valrira.mfmptm.bean;

/**
 * 观看历史：课程 id、视频 id、视频标题、课程标题、看到的位置（秒）、最后观看时间（秒）
 */
public class VideoHistoryData {

    private String cid;
    private String id;
    private String title;
    private String chapter_title;
    private int position;
    private long dateline;

    public String getCid() {
        return cid;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public int getPosition() {
        return position;
    }

    public long getDateline() {
        return dateline;
    }
}
