/*
 * Holds one order-detail record whose service-specific part is the generic serveDetail of type T,
 * alongside shared fields for status, money, payment, invoice and addresses. Several getters
 * return a default instead of null: getEmptyPayTime gives an empty string, the address getters
 * give a new empty bean, and getChoosePayTypeList gives a new empty list. getOrderStatusStr turns
 * the status code into a label read from the Context's string resources. The class implements
 * Serializable, so a serveDetail value that is not itself serializable makes Java serialization of
 * the whole object fail.
 */
package com.braberel.domain;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.braberel.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务公用订单详情
 */

public class ServeOrderDetailBean<T> implements Serializable {

    /**
     * These codes are matched against orderStatus in two ways: getEmptyPayTime uses
     * equalsIgnoreCase, while getOrderStatusStr uses a switch, which is an exact equals; for these
     * digit-only codes both give the same result.
     */
    public final static String Order_Status_Need_Pay = "1";  // 待付款
    public final static String Order_Status_Complete = "2";  // 已经完成
    public final static String Order_Status_Close = "3";  // 已经关闭

    private String orderNumber; //订单号

    private String submitOrderTime; // 提交时间

    private PublicTransferInfo publicTransfer; // 转公维客户服务信息

    private double orderMoneyDiscount; // 折扣后总金额

    private String discountNum; // 折扣率

    /**
     * The setter stores this value as given; any filtering by status happens only when it is read
     * back.
     */
    private String emptyPayTime;//空取时间，仅待付款状态下返回

    //订单状态，1：待付款，2：已完成，3：已关闭
    private String orderStatus;

    /**
     * Gson maps the JSON key "isPersonOrder" from this field name, while the accessors are named
     * isPersonOrder and setPersonOrder.
     */
    private boolean isPersonOrder;

    private String orderId;

    private CompanyAddressBean companyAddressBean;

    private PersonAddressBean personAddressBean;

    /**
     * When Gson fills this field, T must be supplied through a TypeToken of the full generic type;
     * otherwise Gson cannot know T and builds a generic map instead.
     */
    private T serveDetail;

    /**
     * Each annotation repeats the field name, so the JSON key stays fixed even if the Java field
     * is renamed.
     */
    @SerializedName("orderMoney")
    private String orderMoney;
    @SerializedName("orderMoneyReal")
    private String orderMoneyReal;
    @SerializedName("orderMoneyTotal")
    private String orderMoneyTotal;

    private String payType;

    private double redPacketMoney;
    private String invoiceStatus;

    private String invoiceType;
    private int isInvoice;


    private String storePhone;

    public PublicTransferInfo getPublicTransfer() {
        return publicTransfer;
    }

    public void setPublicTransfer(PublicTransferInfo publicTransfer) {
        this.publicTransfer = publicTransfer;
    }

    public double getOrderMoneyDiscount() {
        return orderMoneyDiscount;
    }

    public void setOrderMoneyDiscount(double orderMoneyDiscount) {
        this.orderMoneyDiscount = orderMoneyDiscount;
    }

    public String getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(String discountNum) {
        this.discountNum = discountNum;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getEmptyPayTime() {
        // The stored time is returned only when it is non-empty and the status is "1". For
        // example, status "2" with a stored time gives "", and status "1" with a null time also
        // gives "".
        return !TextUtils.isEmpty(emptyPayTime) && Order_Status_Need_Pay.equalsIgnoreCase(orderStatus) ? emptyPayTime : "";
    }

    public void setEmptyPayTime(String emptyPayTime) {
        this.emptyPayTime = emptyPayTime;
    }

    public String getSubmitOrderTime() {
        return submitOrderTime;
    }

    public void setSubmitOrderTime(String submitOrderTime) {
        this.submitOrderTime = submitOrderTime;
    }

    public boolean isPersonOrder() {
        return isPersonOrder;
    }

    public void setPersonOrder(boolean personOrder) {
        isPersonOrder = personOrder;
    }

    public CompanyAddressBean getCompanyAddressBean() {
        // When the field is null, a new bean with all fields null is returned but not stored, so
        // values set on that returned bean are lost and each call gives a different instance.
        return companyAddressBean == null ? new CompanyAddressBean() : companyAddressBean;
    }

    public void setCompanyAddressBean(CompanyAddressBean companyAddressBean) {
        this.companyAddressBean = companyAddressBean;
    }

    public PersonAddressBean getPersonAddressBean() {
        // The null case works as in getCompanyAddressBean: a new empty bean comes back each time,
        // and changes to it never reach this object.
        return personAddressBean == null ? new PersonAddressBean() : personAddressBean;
    }

    public void setPersonAddressBean(PersonAddressBean personAddressBean) {
        this.personAddressBean = personAddressBean;
    }

    public T getServeDetail() {
        return serveDetail;
    }

    public void setServeDetail(T serveDetail) {
        this.serveDetail = serveDetail;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderMoneyReal() {
        return orderMoneyReal;
    }

    public void setOrderMoneyReal(String orderMoneyReal) {
        this.orderMoneyReal = orderMoneyReal;
    }

    public String getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public void setOrderMoneyTotal(String orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public double getRedPacketMoney() {
        return redPacketMoney;
    }

    public void setRedPacketMoney(double redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public ArrayList<Integer> getChoosePayTypeList() {
        // A null field yields a new empty list that is not kept, so adding to it does not change
        // this bean; a non-null list is returned as the same instance.
        return choosePayTypeList == null ? new ArrayList<>() : choosePayTypeList;
    }

    public void setChoosePayTypeList(ArrayList<Integer> choosePayTypeList) {
        this.choosePayTypeList = choosePayTypeList;
    }

    private ArrayList<Integer> choosePayTypeList;

    /**
     * 获取订单状态
     */
    public String getOrderStatusStr(Context context) {
        // The result is an empty string for a null or empty status and for any code other than the
        // three constants.
        String stateStr = "";
        // This guard is required because a switch on a null String throws NullPointerException.
        if (TextUtils.isEmpty(orderStatus)) {
            return stateStr;
        }
        switch (orderStatus) {
            case Order_Status_Need_Pay:
                // Here context must be non-null, since the label text comes from its resources and
                // so follows the device locale.
                stateStr = context.getString(R.string.need_pay);
                break;
            case Order_Status_Complete:
                stateStr = context.getString(R.string.has_completed);
                break;
            case Order_Status_Close:
                stateStr = context.getString(R.string.has_closed);
                break;
            default:
                break;
        }
        return stateStr;
    }

    /**
     * 企业订单地址信息
     */
    public static class CompanyAddressBean implements Serializable {

        private String companyName;
        private String companyAddress;
        private String operatorName;
        private String operatorPhone;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getOperatorPhone() {
            return operatorPhone;
        }

        public void setOperatorPhone(String operatorPhone) {
            this.operatorPhone = operatorPhone;
        }
    }

    /**
     * 个人订单地址
     */
    public static class PersonAddressBean implements Serializable {

        private String consigneePeople;
        private String consigneePhone;
        private String consigneeAddress;

        public String getConsigneePeople() {
            return consigneePeople;
        }

        public void setConsigneePeople(String consigneePeople) {
            this.consigneePeople = consigneePeople;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public void setConsigneePhone(String consigneePhone) {
            this.consigneePhone = consigneePhone;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public void setConsigneeAddress(String consigneeAddress) {
            this.consigneeAddress = consigneeAddress;
        }
    }
}
