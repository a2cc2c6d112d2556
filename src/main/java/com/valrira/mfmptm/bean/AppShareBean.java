/*
 * Holds the single invite id string from the share reply.
 */
package com.valrira.mfmptm.bean;

/**
 * 分享邀请码
 */
public class AppShareBean {

    private String inviteid;

    public String getInviteid() {
        return inviteid;
    }
}
