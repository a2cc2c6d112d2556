package com.valrira.mfmptm.bean;

/**
 * 题库科目
 */
public class MyQuestionSubjectData {

    private int id;

    public int getId() {
        return id;
    }
}
