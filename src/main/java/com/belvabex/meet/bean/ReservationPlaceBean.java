/*
 * Serializable record of one meeting-room reservation order: place, enterprise, invoice, payment
 * amounts, pay types and a list of booked sessions. Nearly all members are plain accessors. A few
 * getters derive display text instead: a masked phone number, a remark that falls back to a
 * resource string, and a status label mapped from a code. Those getters read strings from the
 * context returned by AppUtils.getAppContext. The OrderTime accessors and the ReferTime accessors
 * share the single referTime field.
 */
package com.belvabex.meet.bean;

import android.text.TextUtils;

import com.braberel.R;
import com.braberel.domain.PublicTransferInfo;
import com.belvabex.common.utils.AppUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, every non-transient field must also be serializable at
 * runtime when an instance is written out, including the list elements and the PublicTransferInfo
 * object.
 */
public class ReservationPlaceBean implements Serializable{
    private String address;
    private String adminId;
    private String enterpriseId;
    private String enterpriseName;
    private String houseName;
    private String invoiceName;
    private String invoiceType;
    private String isPay;
    private String mobileNum;
    private String orderId;
    private String serialNumber;
    private String referTime;
    private String redPacketId;
    private String remark;
    private String status;  //1待付款 2已完成 3已关闭
    private String subId;
    private String subPayType;
    /**
     * Money values are mixed: total and orderMoneyTotal are doubles, while orderMoney,
     * orderMoneyDiscount and orderMoneyReal stay as Strings, so callers must format or parse each
     * one according to its own type.
     */
    private double total;
    private String userId;
    private String userName;
    private String invoiceStatus;

    private String isInvoice;
    private String payCategory;
    private String moneyType;
    private List<MeetSessionItemBean> scheduleList;
    private String orderMoneyDiscount;
    private String orderMoneyReal;
    private double orderMoneyTotal;
    private String storePhone;//门店电话
    private String strPayTime;
    private String placeId;//会议室Id
    private int discountNum;//会议室优惠人数
    private List<Integer> payType;

    private String placeCover;    //场所封面
    private String placeEquip;    //场所设备
    private String placeServerContent;    //场所便民服务内容
    private String orderMoney;
    private PublicTransferInfo publicTransfer;

    public PublicTransferInfo getPublicTransfer() {
        return publicTransfer;
    }

    public void setPublicTransfer(PublicTransferInfo publicTransfer) {
        this.publicTransfer = publicTransfer;
    }

    public int getDiscountNum() {
        return discountNum;
    }

    public void setDiscountNum(int discountNum) {
        this.discountNum = discountNum;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    public String getPayCategory() {
        return payCategory;
    }

    public void setPayCategory(String payCategory) {
        this.payCategory = payCategory;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public List<MeetSessionItemBean> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<MeetSessionItemBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public String getOrderMoneyDiscount() {
        return orderMoneyDiscount;
    }

    public void setOrderMoneyDiscount(String orderMoneyDiscount) {
        this.orderMoneyDiscount = orderMoneyDiscount;
    }

    public String getOrderMoneyReal() {
        return orderMoneyReal;
    }

    public void setOrderMoneyReal(String orderMoneyReal) {
        this.orderMoneyReal = orderMoneyReal;
    }

    public double getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public void setOrderMoneyTotal(double orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }

    public String getReferTime() {
        return referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getPlaceCover() {
        return placeCover;
    }

    public void setPlaceCover(String placeCover) {
        this.placeCover = placeCover;
    }

    public String getPlaceEquip() {
        return placeEquip;
    }

    public void setPlaceEquip(String placeEquip) {
        this.placeEquip = placeEquip;
    }

    public String getPlaceServerContent() {
        return placeServerContent;
    }

    public void setPlaceServerContent(String placeServerContent) {
        this.placeServerContent = placeServerContent;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public List<Integer> getPayType() {
        return payType;
    }

    public void setPayType(List<Integer> payType) {
        this.payType = payType;
    }

    public String getStrPayTime() {
        return strPayTime;
    }

    public void setStrPayTime(String strPayTime) {
        this.strPayTime = strPayTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    /**
     * Masks only an 11-character number: substring(0,3) keeps characters 0 to 2 and
     * substring(7,11) keeps characters 7 to 10, so "13812345678" becomes "138****5678". Any other
     * length is returned unchanged. A null mobileNum throws NullPointerException at length().
     */
    public String getPhoneNum(){
        if (mobileNum.length() == 11){
            return mobileNum.substring(0,3)+"****"+mobileNum.substring(7,11);
        }
        return mobileNum;
    }


    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Alias for referTime, so setOrderTime and setReferTime overwrite the same value.
     */
    public String getOrderTime() {
        return referTime;
    }

    public void setOrderTime(String referTime) {
        this.referTime = referTime;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    /**
     * A null or empty remark yields the localized not_have string. The stored field itself is left
     * unchanged, so the fallback is produced on every call.
     */
    public String getRemark() {
        if(TextUtils.isEmpty(remark))
            return AppUtils.getAppContext().getString(R.string.not_have);
        else
            return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Null is normalized to "" because getStatusString switches on this value, and a switch on a
     * null String throws NullPointerException.
     */
    public String getStatus() {
        if(status == null)
            return "";
        return status;
    }

    /**
     * Maps the status codes described on the field to localized labels, for example "2" gives the
     * has_completed string.
     */
    public String getStatusString(){
        switch (getStatus()){
            case "1":
                return AppUtils.getAppContext().getString(R.string.need_pay);
            case "2":
                return AppUtils.getAppContext().getString(R.string.has_completed);
            case "3":
                return AppUtils.getAppContext().getString(R.string.has_closed);
        }
        // Reached for any other code, including "" from a null status, so unknown states show
        // blank text.
        return "";
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubPayType() {
        return subPayType;
    }

    public void setSubPayType(String subPayType) {
        this.subPayType = subPayType;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
