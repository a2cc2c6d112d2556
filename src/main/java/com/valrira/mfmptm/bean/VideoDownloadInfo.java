/*
 * One download entry whose fixed details are set by the eight-argument constructor, with three
 * values that change afterwards: title, percent and flag. The no-argument constructor leaves every
 * field at its default, null strings and 0 numbers, which for flag means row type 0.
 */
package com.valrira.mfmptm.bean;

/**
 * 一条视频下载记录；flag 是下载列表的行类型（0 下载中标题，1 下载中，2 已完成标题，3 已完成）
 */
public class VideoDownloadInfo {

    private String vid;
    private String duration;
    private long filesize;
    private int q_num;
    private int bitrate;
    private String title;
    private String deadline;
    private int percent;
    private int flag;

    public VideoDownloadInfo() {
    }

    /**
     * Sets every field except percent and flag, which start at 0.
     */
    public VideoDownloadInfo(String vid, String duration, long filesize, int q_num, int bitrate, String path, String title, String deadline) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.q_num = q_num;
        this.bitrate = bitrate;
        this.title = title;
        this.deadline = deadline;
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getQ_num() {
        return q_num;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getPercent() {
        return percent;
    }

    /**
     * Stored as given with no range check, so any int is kept.
     */
    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
