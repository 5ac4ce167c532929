package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

public class TenementPayOrderBean implements Serializable {

    public static class DataBean implements Serializable {
        private String orderId;
        private String orderNo;
        private String payItem;
        private List<Integer> payType;
        private int totalPrice;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayItem() {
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
            private String monthList;

            public String getAddress() {
                return address;
            }

            public String getAllPrice() {
                return allPrice;
            }

            public String getItem() {
                return item;
            }

            public String getMonthList() {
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
