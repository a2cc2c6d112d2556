/*
 * Only a public title string, read directly without a getter.
 */
package com.valrira.mfmptm.bean;

/**
 * 清晰度选择列表的一项
 */
public class CJKTVideo {

    public String title;
}
