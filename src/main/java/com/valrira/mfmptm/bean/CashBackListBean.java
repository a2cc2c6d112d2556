/*
 * Wraps the list of cash-back records. Each record keeps type, description, creation time and
 * amount as strings, and status as an int.
 */
package com.valrira.mfmptm.bean;

import java.util.List;

/**
 * 返现明细
 */
public class CashBackListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String type;
        private String desc;
        private String create_time;
        /**
         * The amount stays a string, so it must be parsed before any arithmetic.
         */
        private String money;
        /**
         * An int, with no status values defined in this class.
         */
        private int status;

        public String getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }
    }
}
