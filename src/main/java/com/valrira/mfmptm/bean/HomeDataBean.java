/*
 * Home page reply split into three lists: banner ads, free items and modules, with each module
 * holding its own list of chapters. Fields have only getters and no setters. Most values arrive as
 * strings; only buyers, have_buy and in_cart in a chapter are ints.
 */
package com.valrira.mfmptm.bean;

import java.util.List;

/**
 * 首页数据
 */
public class HomeDataBean {

    private List<AdsEntity> ads;
    private List<FreesEntity> frees;
    private List<ModuleEntity> module;

    public List<AdsEntity> getAds() {
        return ads;
    }

    public List<FreesEntity> getFrees() {
        return frees;
    }

    public List<ModuleEntity> getModule() {
        return module;
    }

    /**
     * One banner, with id, image, type, link and title, all strings.
     */
    public static class AdsEntity {

        private String id;
        private String img;
        /**
         * type is kept raw, and no mapping to banner kinds happens here.
         */
        private String type;
        private String linkurl;
        private String title;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A free entry that keeps both pl_id and id as separate strings, next to its title and image.
     */
    public static class FreesEntity {

        private String pl_id;
        private String id;
        private String title;
        private String img;

        public String getPl_id() {
            return pl_id;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * Groups chapters under a module id and name.
     */
    public static class ModuleEntity {

        private String id;
        private String name;
        /**
         * Chapters are nested inside each module rather than placed at the top level of the reply.
         */
        private List<ChaptersEntity> chapters;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChaptersEntity> getChapters() {
            return chapters;
        }

        /**
         * A course card inside a module. It mixes int fields with many numeric-looking values that
         * are stored as strings.
         */
        public static class ChaptersEntity {

            private String id;
            /**
             * buyers, have_buy and in_cart are the only ints here, so they can be compared without
             * parsing.
             */
            private int buyers;
            private String cid;
            private String desc;
            private int have_buy;
            /**
             * Two image strings, img2 and pic_url, are kept side by side.
             */
            private String img2;
            private int in_cart;
            private String mid;
            private String pic_url;
            private String posts;
            /**
             * price and yprice are both strings, so turning them into numbers is left to the code
             * that reads them.
             */
            private String price;
            private String q_num;
            private String sid;
            private String title;
            /**
             * total_videos and videos are separate counts, both stored as strings.
             */
            private String total_videos;
            private String version;
            private String videos;
            private String yprice;

            public String getId() {
                return id;
            }

            public int getBuyers() {
                return buyers;
            }

            public String getCid() {
                return cid;
            }

            public String getDesc() {
                return desc;
            }

            public int getHave_buy() {
                return have_buy;
            }

            public String getImg2() {
                return img2;
            }

            public int getIn_cart() {
                return in_cart;
            }

            public String getMid() {
                return mid;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getPosts() {
                return posts;
            }

            public String getPrice() {
                return price;
            }

            public String getQ_num() {
                return q_num;
            }

            public String getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }

            public String getTotal_videos() {
                return total_videos;
            }

            public String getVersion() {
                return version;
            }

            public String getVideos() {
                return videos;
            }

            public String getYprice() {
                return yprice;
            }
        }
    }
}
