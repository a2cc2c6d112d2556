/*
 * Exercise result: defeat, correct_rate and ex are ints, credits is a string, and the nested video
 * carries only a title.
 */
package com.valrira.mfmptm.bean;

/**
 * 做题结果
 */
public class ExcersizeResultBean {

    private VideoBean video;
    private int defeat;
    private String credits;
    private int correct_rate;
    private int ex;

    public VideoBean getVideo() {
        return video;
    }

    public int getDefeat() {
        return defeat;
    }

    public String getCredits() {
        return credits;
    }

    public int getCorrect_rate() {
        return correct_rate;
    }

    public int getEx() {
        return ex;
    }

    public static class VideoBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
