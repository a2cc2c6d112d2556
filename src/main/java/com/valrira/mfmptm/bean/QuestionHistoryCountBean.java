/*
 * One read-only entry. LookExerciseFragment shows its title on the range bar and sends its id with
 * every question request.
 */
package com.valrira.mfmptm.bean;

/**
 * 试题回溯目录项
 */
public class QuestionHistoryCountBean {

    private String id;
    private String title;
    private int count;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
