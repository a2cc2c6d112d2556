/*
 * Nests data two levels deep. The outer class has no members; ModulesBean groups a named list of
 * ChaptersBean, and each ChaptersBean is a flat record of one entry. Unlike most beans here, both
 * nested types have setters, so instances can be built or changed in place. Because getChapters
 * and setChapters pass the list reference straight through, a change to a chapter or to the list
 * is seen by everyone holding that module. Nearly every chapter field is a string, even counts and
 * prices; only have_buy and in_cart are ints.
 */
package com.valrira.mfmptm.bean;

import java.util.List;

/**
 * 科目课程数据
 */
public class SubjectData {

    /**
     * Holds an int id, a name and the chapter list; the list stays null until setChapters is
     * called or it is filled from outside.
     */
    public static class ModulesBean {

        private int id;
        private String name;
        private List<ChaptersBean> chapters;

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        /**
         * Stores the reference without copying. Passing null makes getChapters return null, so
         * callers that iterate it must check first.
         */
        public void setChapters(List<ChaptersBean> chapters) {
            this.chapters = chapters;
        }

        /**
         * A flat record in which numeric-looking values such as price, buyers and videos are
         * strings and need parsing before arithmetic.
         */
        public static class ChaptersBean {

            private String id;
            private String author;
            private String buyers;
            private String cid;
            private String desc;
            /**
             * have_buy and in_cart are ints, so an unset value and an explicit 0 cannot be told
             * apart.
             */
            private int have_buy;
            private String img;
            private String img2;
            private int in_cart;
            private String like;
            private String mid;
            private String pic_url;
            private String posts;
            private String price;
            private String q_num;
            private String sid;
            private String title;
            private String total_videos;
            private String version;
            private String videos;
            private String visit;
            private String yprice;

            public void setId(String id) {
                this.id = id;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getBuyers() {
                return buyers;
            }

            public void setBuyers(String buyers) {
                this.buyers = buyers;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getHave_buy() {
                return have_buy;
            }

            public void setHave_buy(int have_buy) {
                this.have_buy = have_buy;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setImg2(String img2) {
                this.img2 = img2;
            }

            public void setIn_cart(int in_cart) {
                this.in_cart = in_cart;
            }

            public void setLike(String like) {
                this.like = like;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setPosts(String posts) {
                this.posts = posts;
            }

            /**
             * Returned as stored; a null or non-numeric price passes straight to the caller.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setQ_num(String q_num) {
                this.q_num = q_num;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTotal_videos(String total_videos) {
                this.total_videos = total_videos;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getVideos() {
                return videos;
            }

            public void setVideos(String videos) {
                this.videos = videos;
            }

            public void setVisit(String visit) {
                this.visit = visit;
            }

            public void setYprice(String yprice) {
                this.yprice = yprice;
            }
        }
    }
}
