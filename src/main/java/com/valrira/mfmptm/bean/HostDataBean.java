/*
 * Older home page reply with ads, free items and hot courses. Ads carry only a link and an image.
 * Free items have the same four fields as HomeDataBean.FreesEntity. Hot courses keep buyers as an
 * int and every other value as a string.
 */
package com.valrira.mfmptm.bean;

import java.util.List;

/**
 * 旧首页数据
 */
public class HostDataBean {

    private List<AdsBean> ads;
    private List<FreesBean> frees;
    private List<HotsBean> hots;

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<FreesBean> getFrees() {
        return frees;
    }

    public List<HotsBean> getHots() {
        return hots;
    }

    public static class AdsBean {

        private String linkurl;
        private String img;

        public String getLinkurl() {
            return linkurl;
        }

        public String getImg() {
            return img;
        }
    }

    public static class FreesBean {

        private String pl_id;
        private String id;
        private String img;
        private String title;

        public String getPl_id() {
            return pl_id;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A hot course card. Compared with HomeDataBean's chapter entries, it has no cid, desc,
     * have_buy, img2, in_cart, mid, posts, sid or version.
     */
    public static class HotsBean {

        private String id;
        private int buyers;
        private String pic_url;
        private String title;
        private String q_num;
        private String price;
        /**
         * yprice sits beside price, and both are strings.
         */
        private String yprice;
        private String videos;
        private String total_videos;

        public String getId() {
            return id;
        }

        public int getBuyers() {
            return buyers;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getTitle() {
            return title;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getPrice() {
            return price;
        }

        public String getYprice() {
            return yprice;
        }

        public String getVideos() {
            return videos;
        }

        public String getTotal_videos() {
            return total_videos;
        }
    }
}
