/*
 * The outer class only namespaces the nested beans: DataBean holds an item, its address and a list
 * of monthly bills.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

public class TenementMonthBean implements Serializable {

    public static class DataBean implements Serializable {
        private List<BillDetailList> billMonthList;
        private String item;
        private String itemAddress;

        public List<BillDetailList> getBillMonthList() {
            return billMonthList;
        }

        public String getItem() {
            return item;
        }

        public String getItemAddress() {
            return itemAddress;
        }

        /**
         * One month of that list: billPeriod paired with its totalPrice, both kept as text rather
         * than numbers, so sums or comparisons need parsing first.
         */
        public static class BillDetailList implements Serializable {
            private String billPeriod;
            private String totalPrice;

            public String getBillPeriod() {
                return billPeriod;
            }

            public String getTotalPrice() {
                return totalPrice;
            }
        }
    }
}
