/*
 * Property bill detail response returned by getEstatesDetailByMonth, holding one DataBean under
 * data on top of the BaseResp fields. DataBean holds the charge item, house address, a bill PDF
 * address and one BillDetailListBean per billing entry. Every value is a string read through a
 * getter, so money and counts reach callers unparsed.
 */
package com.belvabex.bulter.tenement.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.util.List;

/**
 * 物业账单详情：收费项目、房屋地址、电子账单地址与逐月明细。
 */
public class TenementBillDetailResp extends BaseResp {

    private DataBean data;

    /**
     * May be null; no default is supplied here.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String item;
        private String itemAddress;
        private String billPDFUrl;
        /**
         * Returned as stored with no empty-list default, so callers check for null before
         * iterating.
         */
        private List<BillDetailListBean> billDetailList;

        public String getItem() {
            return item;
        }

        public String getItemAddress() {
            return itemAddress;
        }

        public String getBillPDFUrl() {
            return billPDFUrl;
        }

        public List<BillDetailListBean> getBillDetailList() {
            return billDetailList;
        }

        public static class BillDetailListBean {
            /**
             * Money fields such as shouldPayMoney, paidMoney and totalPrice are text; parse them
             * before doing arithmetic.
             */
            private String billPeriod;
            private String shouldPayMoney;
            private String paidMoney;
            private String totalPrice;
            private String period;
            private String price;
            private String unit;
            private String count;
            private String serialNumber;
            private String payTime;
            private String payTypeName;

            public String getBillPeriod() {
                return billPeriod;
            }

            public String getShouldPayMoney() {
                return shouldPayMoney;
            }

            public String getPaidMoney() {
                return paidMoney;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getPeriod() {
                return period;
            }

            public String getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }

            public String getCount() {
                return count;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getPayTypeName() {
                return payTypeName;
            }
        }
    }
}
