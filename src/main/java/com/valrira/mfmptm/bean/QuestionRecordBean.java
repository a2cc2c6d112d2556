/*
 * Read-only record shown by LookExerciseFragment.showQuestion. A result of 1 is shown as right in
 * theme_color; any other value is shown as wrong in font_ff4e4e. content is loaded into a WebView
 * as HTML.
 */
package com.valrira.mfmptm.bean;

/**
 * 试题回顾中的一条做题记录：题目、出自的视频、我的答案与正确答案、对错和做题日期
 */
public class QuestionRecordBean {

    private String video;
    private String content;
    private String answer;
    private String right_answer;
    private int result;
    private String date;

    public String getVideo() {
        return video;
    }

    public String getContent() {
        return content;
    }

    public String getAnswer() {
        return answer;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public int getResult() {
        return result;
    }

    public String getDate() {
        return date;
    }
}
