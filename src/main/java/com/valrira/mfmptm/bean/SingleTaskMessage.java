/*
 * Two read-only strings, credits and coins; callers must parse them to use them as numbers.
 */
package com.valrira.mfmptm.bean;

/**
 * 领取任务奖励结果
 */
public class SingleTaskMessage {

    private String credits;
    private String coins;

    public String getCredits() {
        return credits;
    }

    public String getCoins() {
        return coins;
    }
}
