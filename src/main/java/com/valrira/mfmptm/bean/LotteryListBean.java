/*
 * The outer class has no members of its own. Only the nested LotlistBean carries data: three
 * read-only strings that stay null until filled from outside.
 */
package com.valrira.mfmptm.bean;

/**
 * 抽奖名单
 */
public class LotteryListBean {

    public static class LotlistBean {

        private String nick;
        private String lottery;
        private String avatar;

        public String getNick() {
            return nick;
        }

        public String getLottery() {
            return lottery;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
