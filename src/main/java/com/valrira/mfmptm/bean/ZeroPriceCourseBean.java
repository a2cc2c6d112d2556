/*
 * The outer class has no members. DataEntity holds read-only id and title strings and an int
 * have_buy, the only field with a setter, so it alone can change on an existing entry.
 */
package com.valrira.mfmptm.bean;

/**
 * 零元课程
 */
public class ZeroPriceCourseBean {

    public static class DataEntity {

        private int have_buy;
        private String id;
        private String title;

        public int getHave_buy() {
            return have_buy;
        }

        public void setHave_buy(int have_buy) {
            this.have_buy = have_buy;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
