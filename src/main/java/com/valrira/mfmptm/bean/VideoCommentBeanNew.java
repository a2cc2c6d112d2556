/*
 * One page of comments: a list of DataBean rows plus a PageBean whose total is an int. Every field
 * is read-only and stays null or 0 until filled from outside, so a missing data list arrives as
 * null rather than as an empty list.
 */
package com.valrira.mfmptm.bean;

import java.util.List;

/**
 * 视频讨论列表
 */
public class VideoCommentBeanNew {

    private List<DataBean> data;
    private PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * 一条讨论（或一条回复）：id、发表人昵称和头像、内容、时间（秒）、回复数
     */
    public static class DataBean {

        private String id;
        private String nick;
        private String avatar;
        private String content;
        /**
         * A long holds second counts beyond the int range; multiply by 1000 before passing the
         * value to Date or other millisecond APIs.
         */
        private long dateline;
        private int reply_num;

        public String getId() {
            return id;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public long getDateline() {
            return dateline;
        }

        public int getReply_num() {
            return reply_num;
        }
    }

    public static class PageBean {

        private int total;

        public int getTotal() {
            return total;
        }
    }
}
