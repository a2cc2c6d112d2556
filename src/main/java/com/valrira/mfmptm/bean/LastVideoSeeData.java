/*
 * Last watched video reply: have, position and chapter_id are ints, video_id and video_title are
 * strings, and a nested ad holds an image and a link.
 */
package com.valrira.mfmptm.bean;

/**
 * 上次观看的视频
 */
public class LastVideoSeeData {

    private int have;
    /**
     * Stored as an int, with no unit stated in this class.
     */
    private int position;
    private String video_title;
    private int chapter_id;
    /**
     * A string, while chapter_id is an int, so the two ids have different types.
     */
    private String video_id;
    private AdBean ad;

    public int getHave() {
        return have;
    }

    public int getPosition() {
        return position;
    }

    public String getVideo_title() {
        return video_title;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public AdBean getAd() {
        return ad;
    }

    public static class AdBean {

        private String img;
        private String linkurl;

        public String getImg() {
            return img;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
