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

    public static class DataBean {
    }

    public static class PageBean {

        private int total;

        public int getTotal() {
            return total;
        }
    }
}
