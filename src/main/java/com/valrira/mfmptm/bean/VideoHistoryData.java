package com.valrira.mfmptm.bean;

/**
 * 观看历史
 */
public class VideoHistoryData {

    private String cid;
    private String id;

    public String getCid() {
        return cid;
    }

    public String getId() {
        return id;
    }
}
