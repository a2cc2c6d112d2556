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
    }
}
