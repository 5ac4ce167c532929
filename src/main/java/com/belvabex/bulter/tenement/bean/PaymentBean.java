/*
 * Gson response model for the payment screen, extending the library's BaseResp for the common
 * response fields. DataBean holds the room address, the activity flag and id, and a list of
 * YearPaymentBean entries. Each year entry carries counts, amounts, a selection flag and its month
 * list, which reuses TenementMonthBean.DataBean. Some values arrive as strings and are turned into
 * ints by the getters.
 */
package com.belvabex.bulter.tenement.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.google.gson.annotations.SerializedName;
import com.belvabex.common.utils.ConvertUtils;

import java.io.Serializable;
import java.util.List;

public class PaymentBean extends BaseResp{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        
        /**
         * 购房地址
         */
        private String roomAddress;

        /**
         * hasActivity defaults to false and rechargeActivityId to null when the response omits
         * them.
         */
        private boolean hasActivity;
        private String rechargeActivityId;
        /**
         * The serialized name is the same as the field name, so the JSON key is yearPayment either
         * way.
         */
        @SerializedName("yearPayment")
        private List<YearPaymentBean> yearPayment;

        /**
         * The roomDetail getter and setter read and write the roomAddress field, so JSON uses the
         * key roomAddress while Java code calls it roomDetail.
         */
        public String getRoomDetail() {
            return roomAddress;
        }

        public void setRoomDetail(String roomDetail) {
            this.roomAddress = roomDetail;
        }

        public boolean isHasActivity() {
            return hasActivity;
        }

        public void setHasActivity(boolean hasActivity) {
            this.hasActivity = hasActivity;
        }

        public String getRechargeActivityId() {
            return rechargeActivityId;
        }

        public void setRechargeActivityId(String rechargeActivityId) {
            this.rechargeActivityId = rechargeActivityId;
        }

        public List<YearPaymentBean> getYearPayment() {
            return yearPayment;
        }

        public void setYearPayment(List<YearPaymentBean> yearPayment) {
            this.yearPayment = yearPayment;
        }

        /**
         * Serializable, and its month list elements and their bill lists implement Serializable
         * too, so a whole year entry can be serialized in one piece.
         */
        public static class YearPaymentBean implements Serializable {
            /**
             * 当前类型的总共月份
             */
            private int typeNeedPayNum;

            public int getTypeNeedPayNum() {
                return typeNeedPayNum;
            }

            public void setTypeNeedPayNum(int typeNeedPayNum) {
                this.typeNeedPayNum = typeNeedPayNum;
            }

            public int getChooseType() {
                return chooseType;
            }

            public void setChooseType(int chooseType) {
                this.chooseType = chooseType;
            }

            /**
             * chooseType is a plain int that defaults to 0 when the JSON has no value for it.
             */
            private int chooseType;
            private String yearTitle;
            private double preparePay;
            private int preparePayNum;

            public String getYearTitle() {
                return yearTitle;
            }

            public void setYearTitle(String yearTitle) {
                this.yearTitle = yearTitle;
            }

            public int getPreparePayNum() {
                return preparePayNum;
            }

            public void setPreparePayNum(int preparePayNum) {
                this.preparePayNum = preparePayNum;
            }

            public double getPreparePay() {
                return preparePay;
            }

            public void setPreparePay(double preparePay) {
                this.preparePay = preparePay;
            }

            /**
             * 当前年份是否选中
             */
            private boolean isChoose;

            public boolean isChoose() {
                return isChoose;
            }

            public void setChoose(boolean choose) {
                isChoose = choose;
            }

            /**
             * total and year are kept as strings exactly as received, and only their getters turn
             * them into ints.
             */
            private String total;
            private double totalPrice;
            private String year;
            private List<TenementMonthBean.DataBean> monthList;

            /**
             * Parses total through ConvertUtils.getIntByString on every call. There is no setter,
             * so total is filled only by deserialization.
             */
            public int getNeedPayNum() {
                return ConvertUtils.getIntByString(this.total);
            }

            /**
             * The needpayMoney accessors map to the totalPrice field, so the JSON key is
             * totalPrice.
             */
            public double getNeedpayMoney() {
                return totalPrice;
            }

            public void setNeedpayMoney(double needpayMoney) {
                this.totalPrice = needpayMoney;
            }

            /**
             * Parses the year string on each call. setYear writes it back as decimal text, so
             * setYear(7) stores "7" and getYear then parses that string.
             */
            public int getYear() {
                return ConvertUtils.getIntByString(this.year);
            }

            public void setYear(int year) {
                this.year = String.valueOf(year);
            }

            public List<TenementMonthBean.DataBean> getMonthList() {
                return monthList;
            }

            public void setMonthList(List<TenementMonthBean.DataBean> monthList) {
                this.monthList = monthList;
            }
        }
    }
}
