/*
 * Order history record holding the fields of one meeting-room order and its list of booked
 * schedules. isNeedPay and isClose derive the order state from the status code alone.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetHistoryBean implements Serializable {
    // 待支付
    private static final int OrderNeedPay = 1;
    // 已完成
    private static final int OrderComplete = 2;
    // 已关闭
    private static final int OrderClose = 3;

    /**
     * Matched against the OrderNeedPay and OrderClose constants by isNeedPay and isClose.
     */
    private int status;//状态
    private String orderId;//订单ID
    private String serialNumber;//订单流水号
    private String orderTime;//下单时间
    private double total;
    private String referTime;//参会时间
    private String address;//地址
    /**
     * Typed Object, so callers must check the runtime type before using the value.
     */
    private Object isEnd;//是否结束
    private int isPay;//是否支付
    private String strPayTime;    //显示支付时间
    private String payCategory; //支付类型
    private String orderMoney;  //金额
    private List<ScheduleListBean> scheduleList;
    private String placeTypeName;

    /**
     * Payment channel codes as boxed integers; the getter returns the stored list itself, not a
     * copy.
     */
    private ArrayList<Integer> payType;

    public String getPayCategory() {
        return payCategory;
    }

    public void setPayCategory(String payCategory) {
        this.payCategory = payCategory;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public ArrayList<Integer> getPayType() {
        return payType;
    }

    public void setPayType(ArrayList<Integer> payType) {
        this.payType = payType;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    // 红包抵扣金额
    private String redPacketMoney;
    private double totalMoney;
    /**
     * orderStatus is a separate field from status, and neither isNeedPay nor isClose reads it.
     */
    private int orderStatus;
    private PayInfo pay;

    public List<MeetHistoryBean.ScheduleListBean> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<MeetHistoryBean.ScheduleListBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public String getStrPayTime() {
        return strPayTime;
    }

    public void setStrPayTime(String strPayTime) {
        this.strPayTime = strPayTime;
    }

    public String getReferTime() {
        return referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Object getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(Object isEnd) {
        this.isEnd = isEnd;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * getOrderNum and setOrderNum read and write the serialNumber field, so the order number and
     * the serial number are one value.
     */
    public String getOrderNum() {
        return serialNumber;
    }

    public void setOrderNum(String orderNum) {
        this.serialNumber = orderNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPlaceTypeName() {
        return placeTypeName;
    }

    public void setPlaceTypeName(String placeTypeName) {
        this.placeTypeName = placeTypeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 待支付
     */
    public boolean isNeedPay() {
        // True only when status is 1; status 2, status 3 or any other code counts as not awaiting
        // payment.
        return status == OrderNeedPay;
    }

    /**
     * 已关闭
     */
    public boolean isClose() {
        // True only when status is 3.
        return status == OrderClose;
    }

    /**
     * One booked time slot of the order. Price and date are kept as display strings, and
     * timeStatus is a numeric code kept beside its text form strTimeStatus.
     */
    public static class ScheduleListBean implements Serializable {
        private String scheduleId;
        private String schedulePrice;
        private String strDateTime;
        private String strTimeStatus;

        private int timeStatus;

        public String getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public String getSchedulePrice() {
            return schedulePrice;
        }

        public void setSchedulePrice(String schedulePrice) {
            this.schedulePrice = schedulePrice;
        }

        public String getStrDateTime() {
            return strDateTime;
        }

        public void setStrDateTime(String strDateTime) {
            this.strDateTime = strDateTime;
        }

        public String getStrTimeStatus() {
            return strTimeStatus;
        }

        public void setStrTimeStatus(String strTimeStatus) {
            this.strTimeStatus = strTimeStatus;
        }

        public int getTimeStatus() {
            return timeStatus;
        }

        public void setTimeStatus(int timeStatus) {
            this.timeStatus = timeStatus;
        }
    }
}
