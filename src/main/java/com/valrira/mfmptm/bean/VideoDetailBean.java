/*
 * Read-only details of one course: its video list, prices, progress counters, and two nested
 * objects, ExerciseBean and TryVideoBean. Counters come in mixed types: is_buy, in_cart and
 * last_study are ints, while video_num, total_video_num, question_num and star are strings, so the
 * strings must be parsed before comparing. VideosBean is the only nested type with setters, for
 * liked, like and dateline. A row can therefore change in place, and the change is seen by anyone
 * holding the same list.
 */
package com.valrira.mfmptm.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 课程详情与视频列表
 */
public class VideoDetailBean {

    /**
     * Returned by reference and null when never filled, so iterate it only after a null check.
     */
    private List<VideosBean> videos;
    private String title;
    private String pic_url;
    private int is_buy;
    private int last_study;
    /**
     * video_num and total_video_num are strings, unlike complete_video and complete_question,
     * which are ints; compare them only after parsing.
     */
    private String video_num;
    private String total_video_num;
    private ExerciseBean exercise;
    private int in_cart;
    private String price;
    private String yprice;
    private TryVideoBean try_video;
    private String desc;
    private String buyer_num;
    private String author;
    private String question_num;
    private String star;
    private int user_star;
    private int complete_video;
    private int complete_question;

    public List<VideosBean> getVideos() {
        return videos;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public int getLast_study() {
        return last_study;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getTotal_video_num() {
        return total_video_num;
    }

    public ExerciseBean getExercise() {
        return exercise;
    }

    public int getIn_cart() {
        return in_cart;
    }

    public String getPrice() {
        return price;
    }

    public String getYprice() {
        return yprice;
    }

    public TryVideoBean getTry_video() {
        return try_video;
    }

    public String getDesc() {
        return desc;
    }

    public String getBuyer_num() {
        return buyer_num;
    }

    public String getAuthor() {
        return author;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public String getStar() {
        return star;
    }

    public int getUser_star() {
        return user_star;
    }

    public int getComplete_video() {
        return complete_video;
    }

    public int getComplete_question() {
        return complete_question;
    }

    public static class ExerciseBean {

        private String id;
        private String q_num;
        /**
         * do is a reserved word in Java, so the field is named doX and Gson maps the serialized
         * key "do" onto it through this annotation. Renaming the field keeps the mapping, but
         * removing the annotation would make Gson look for a key named doX.
         */
        @SerializedName("do")
        private String doX;

        public String getId() {
            return id;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getDoX() {
            return doX;
        }
    }

    public static class TryVideoBean {

        private String pl_id;

        public String getPl_id() {
            return pl_id;
        }
    }

    /**
     * One video row, whose setters for liked, like and dateline let it change without rebuilding
     * the list. liked is an int while like is a string, so changing a count means parsing and
     * reformatting it.
     */
    public static class VideosBean {

        private String vid;
        private String pl_id;
        private String title;
        private String img;
        private String is_complete;
        private String last_position;
        private String question_num;
        private int complete_question;
        /**
         * is_complete, isfree and last_position are strings, not ints or booleans; test them by
         * parsing or with equals, never with ==.
         */
        private String isfree;
        private int liked;
        private String like;
        private String dateline;

        public String getVid() {
            return vid;
        }

        public String getPl_id() {
            return pl_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getIs_complete() {
            return is_complete;
        }

        public String getLast_position() {
            return last_position;
        }

        public String getQuestion_num() {
            return question_num;
        }

        public int getComplete_question() {
            return complete_question;
        }

        public String getIsfree() {
            return isfree;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }
    }
}
