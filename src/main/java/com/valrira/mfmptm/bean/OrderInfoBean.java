/*
 * Read-only order record: int id and status, price and create_time as strings, and a list of
 * OrderCommonBean lines. OrderCommonBean holds only title and price, and ShopCarBean extends it to
 * add cid.
 */
package com.valrira.mfmptm.bean;

import java.util.List;

/**
 * 订单信息：状态 1 待付款、2 已付款、3 已退款、4 已取消；courses 是订单里的课程
 */
public class OrderInfoBean {

    private int id;
    private int status;
    /**
     * price is a string here and in each line, so it must be parsed before comparing it with the
     * sum of the lines' prices.
     */
    private String price;
    private String create_time;
    private List<OrderCommonBean> courses;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<OrderCommonBean> getCourses() {
        return courses;
    }

    public static class OrderCommonBean {

        private String title;
        private String price;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }
}
