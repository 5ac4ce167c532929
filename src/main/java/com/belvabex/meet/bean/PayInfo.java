/*
 * Payment details for an order submission: amounts, payment channels, the chosen third-party
 * channel and the red packet deduction. Several getters supply defaults so callers can skip null
 * checks: the order money reads as 0, the order id as "" and the channel list is created on
 * demand.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PayInfo implements Serializable {
    /**
     * 服务名称
     */
    private String serverName;
    // 提交订单页面分类
    private int orderCreateClassfiy = 1;
    /**
     * 参会时间
     */
    private String referTime;
    /**
     * 订单金额
     */
    private String orderMoney;
    /**
     * 支付渠道列表
     */
    private ArrayList<Integer> payType;
    /**
     * 订单编号
     */
    private String orderCode;
    //订单id
    private String orderId;
    // 选中的第三方支付渠道子编号
    private int paySubCode;
    //线上支付折扣
    private double onlinePayDiscount = 10;
    //第三方支付渠道类型
    private String thirdPayConfigType;
    //红包抵扣
    private double redPacketMoney;

    public double getRedPacketMoney() {
        return redPacketMoney;
    }

    public void setRedPacketMoney(double redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    //	订单价格
    private double orderAllMoney;

    public double getOnlinePayDiscount() {
        return onlinePayDiscount;
    }

    public void setOnlinePayDiscount(double onlinePayDiscount) {
        this.onlinePayDiscount = onlinePayDiscount;
    }

    public double getOrderAllMoney() {
        return orderAllMoney;
    }

    public void setOrderAllMoney(double orderAllMoney) {
        this.orderAllMoney = orderAllMoney;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getOrderCreateClassfiy() {
        return orderCreateClassfiy;
    }

    public void setOrderCreateClassfiy(int orderCreateClassfiy) {
        this.orderCreateClassfiy = orderCreateClassfiy;
    }

    public String getReferTime() {
        return referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    /**
     * The amount is stored as text and parsed on each call; null or unparsable text such as "abc"
     * gives 0, while "12.50" gives 12.5.
     */
    public double getOrderMoney() {
        if (orderMoney == null) return 0;
        try {
            return Double.parseDouble(orderMoney);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public ArrayList<Integer> getPayType() {
        // The created list is stored in the field, so items a caller adds are still there on later
        // calls.
        if (payType == null) payType = new ArrayList<>();
        return payType;
    }

    public void setPayType(ArrayList<Integer> payType) {
        this.payType = payType;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderId() {
        // Null reads as an empty string.
        if (orderId == null) return "";
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPaySubCode() {
        return paySubCode;
    }

    public void setPaySubCode(int paySubCode) {
        this.paySubCode = paySubCode;
    }

    public String getThirdPayConfigType() {
        return thirdPayConfigType;
    }

    public void setThirdPayConfigType(String thirdPayConfigType) {
        this.thirdPayConfigType = thirdPayConfigType;
    }
}
