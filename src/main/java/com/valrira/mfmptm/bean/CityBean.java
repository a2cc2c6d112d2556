package com.valrira.mfmptm.bean;

/**
 * 城市
 */
public class CityBean extends AreaBean {
}
