// Stand-in for the Polyv video SDK's video info: built from the vid alone, nothing is fetched.
package com.easefun.polyvsdk;

/**
 * 视频信息：时长（秒）由 vid 推出，共 3 种码率，文件大小按时长和码率算
 */
public class Video {
    /** 码率 1、2、3 每秒的字节数 */
    private static final long[] BYTES_PER_SECOND = {50_000L, 100_000L, 200_000L};

    public interface OnVideoLoaded {
        void onloaded(Video video);
    }

    private final String vid;
    private final int seconds;

    public Video(String vid) {
        this.vid = vid;
        // 60 到 659 秒，同一个 vid 总是同一个时长
        this.seconds = 60 + Math.floorMod(vid.hashCode(), 600);
    }

    public String getVid() {
        return vid;
    }

    /** 码率种数 */
    public int getDfNum() {
        return BYTES_PER_SECOND.length;
    }

    /** 时长，秒 */
    public String getDuration() {
        return String.valueOf(seconds);
    }

    /** 时长，毫秒，播放器用 */
    public int getDurationMillis() {
        return seconds * 1000;
    }

    /** 某码率（1 起，超出的按最近的算）的文件大小，字节 */
    public long getFileSize(int bitRate) {
        int index = Math.max(1, Math.min(bitRate, BYTES_PER_SECOND.length)) - 1;
        return seconds * BYTES_PER_SECOND[index];
    }
}
