/*
 * Nests the parts of a payment order. DataBean carries the order id and number, the pay items, the
 * pay types and a total; each PayItemBean is an item with its address, summed price and month
 * list; each MonthListBean is a billing period with its price.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

public class TenementPayOrderBean implements Serializable {

    public static class DataBean implements Serializable {
        private String orderId;
        private String orderNo;
        private List<PayItemBean> payItem;
        private List<Integer> payType;
        /**
         * The order total is an int, while every item and month price below is text, so the two
         * cannot be compared or summed without converting one side.
         */
        private int totalPrice;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public List<PayItemBean> getPayItem() {
            return payItem;
        }

        public List<Integer> getPayType() {
            return payType;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public static class PayItemBean implements Serializable {
            private String address;
            private String allPrice;
            private String item;
            /**
             * Getters here hand out the stored lists themselves, not copies, and a list is null
             * when the data left it out.
             */
            private List<MonthListBean> monthList;

            public String getAddress() {
                return address;
            }

            public String getAllPrice() {
                return allPrice;
            }

            public String getItem() {
                return item;
            }

            public List<MonthListBean> getMonthList() {
                return monthList;
            }

            public static class MonthListBean implements Serializable {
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
}
