/*
 * The outer class has no members. MyBean holds two figure sets of the same shape: beat, credits
 * and rank, plus their week_ counterparts. The beat values are doubles and the rest are ints, so
 * unset values read 0.0 and 0, which look the same as real zeros.
 */
package com.valrira.mfmptm.bean;

/**
 * 排行榜
 */
public class RankBean {

    public static class MyBean {

        private double beat;
        private int credits;
        private int rank;
        private double week_beat;
        private int week_credits;
        private int week_rank;

        public double getBeat() {
            return beat;
        }

        public int getCredits() {
            return credits;
        }

        public int getRank() {
            return rank;
        }

        public double getWeek_beat() {
            return week_beat;
        }

        public int getWeek_credits() {
            return week_credits;
        }

        public int getWeek_rank() {
            return week_rank;
        }
    }
}
