/*
 * Gson response model for month bills, extending BaseResp, whose data is a list of items. Each
 * item has a name, an address and a list of bill periods. Each period carries the bill ids behind
 * it, a selection flag, the period label and the amount paid. The classes are Serializable, so
 * PaymentBean's year entries can hold them.
 */
package com.belvabex.bulter.tenement.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TenementMonthBean extends BaseResp{

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * The JSON key is billDetailList, but Java code reaches it through getBillMonthList and
         * setBillMonthList.
         */
        private List<BillDetailList> billDetailList;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getItemAddress() {
            return itemAddress;
        }

        public void setItemAddress(String address) {
            this.itemAddress = address;
        }

        private String item;
        
        private String itemAddress;

        public List<BillDetailList> getBillMonthList() {
            return billDetailList;
        }

        public void setBillMonthList(List<BillDetailList> billMonthList) {
            this.billDetailList = billMonthList;
        }

        public static class BillDetailList implements Serializable {
            /**
             * The concrete ArrayList type lets the ids go straight into an Intent's
             * string-array-list extra, which needs an ArrayList.
             */
            private ArrayList<String> idList;
            
            /**
             * 是否选中
             */
            private boolean isChoose;

            /**
             * isChoose is read from the JSON key isChoose if present and is false otherwise. Its
             * accessors let a selection state be kept on each period.
             */
            public boolean isChoose() {
                return isChoose;
            }

            public void setChoose(boolean choose) {
                isChoose = choose;
            }

            public ArrayList<String> getIdList() {
                return idList;
            }

            public void setIdList(ArrayList<String> idList) {
                this.idList = idList;
            }

            public String getBillPeriod() {
                return billPeriod;
            }

            public void setBillPeriod(String billPeriod) {
                this.billPeriod = billPeriod;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

            private String billPeriod;//缴费期间
            private double totalPrice;//实缴费用
        }
    }
}
