/*
 * Holds one advertised activity's title, body, end time and image as strings; the outer class has
 * no fields of its own.
 */
package com.valrira.mfmptm.bean;

/**
 * 活动广告列表
 */
public class AdsData {

    public static class DataBean {

        private String title;
        private String content;
        /**
         * The end time is kept as the raw string, and no parsing happens here.
         */
        private String end_time;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getImg() {
            return img;
        }
    }
}
