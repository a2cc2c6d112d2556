/*
 * Groups coupons into two lists, reduction and convert, each with a getter and a setter on the
 * outer class. ReductionEntity adds money and full as strings on top of the ticket_id, title,
 * end_time and usable fields that ConvertEntity also has. The two nested types share no base
 * class, so code that treats them alike must handle each separately. The setters store the given
 * list reference, so later changes to that list show through the getter.
 */
package com.valrira.mfmptm.bean;

import java.util.List;

/**
 * 我的优惠券：满减券与兑换券
 */
public class MyCouponBean {

    private List<ReductionEntity> reduction;
    private List<ConvertEntity> convert;

    public List<ReductionEntity> getReduction() {
        return reduction;
    }

    /**
     * Stores the reference as given; null is accepted and is then what getReduction returns.
     */
    public void setReduction(List<ReductionEntity> reduction) {
        this.reduction = reduction;
    }

    public List<ConvertEntity> getConvert() {
        return convert;
    }

    public void setConvert(List<ConvertEntity> convert) {
        this.convert = convert;
    }

    public static class ReductionEntity {

        private String ticket_id;
        private String title;
        /**
         * money and full are strings, so comparing or summing them needs parsing first.
         */
        private String money;
        private String full;
        private String end_time;
        private int usable;

        public String getTicket_id() {
            return ticket_id;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getFull() {
            return full;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getUsable() {
            return usable;
        }
    }

    public static class ConvertEntity {

        private String ticket_id;
        private String title;
        private String end_time;
        private int usable;

        public String getTicket_id() {
            return ticket_id;
        }

        public String getTitle() {
            return title;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getUsable() {
            return usable;
        }
    }
}
