package com.valrira.mfmptm.bean;

/**
 * 省份
 */
public class ProviceBean extends AreaBean {
}
