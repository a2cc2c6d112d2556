/*
 * Wraps a list of CourseBean entries, each holding five read-only strings. getCourse returns the
 * stored list itself, which is null when never set. total_videos is a string, so callers must
 * parse it before any arithmetic.
 */
package com.valrira.mfmptm.bean;

import java.util.List;

/**
 * 我的课程
 */
public class MyChapterBean {

    private List<CourseBean> course;

    public List<CourseBean> getCourse() {
        return course;
    }

    public static class CourseBean {

        private String cid;
        private String title;
        private String img;
        private String author;
        private String total_videos;

        public String getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getAuthor() {
            return author;
        }

        public String getTotal_videos() {
            return total_videos;
        }
    }
}
