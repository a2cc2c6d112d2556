package com.valrira.mfmptm.bean;

/**
 * 加入购物车结果
 */
public class ShopCarAddData {
}
