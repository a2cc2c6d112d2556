/*
 * Three read-only values, two ints and a name string, with getters only; the ints read as 0 when
 * unset.
 */
package com.valrira.mfmptm.bean;

/**
 * 题库科目
 */
public class MyQuestionSubjectData {

    private int id;
    private String name;
    private int num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
