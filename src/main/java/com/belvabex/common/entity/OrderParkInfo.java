/*
 * Serializable order record tied to a car park suit: the cars and rooms it covers, a time range,
 * money, red packet, invoice and contact details, each held in a plain field with a getter and a
 * setter. No method computes or checks anything, so keeping the fields consistent with each other
 * is left to the caller. carLicenceList, carParkSuitId, cardId, roomNumId, roomNumIdList,
 * startTime and endTime have the same names and types as in ProductDetailInfo.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class OrderParkInfo implements Serializable {
    private String addressId;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * up here.
     */
    private List<String> carLicenceList;
    private String carParkSuitId;
    private String cardId;
    /**
     * startTime and endTime are free strings; no format, and no order between the two, is
     * enforced.
     */
    private String endTime;
    /**
     * Invoice object held by reference; the setter does not copy it.
     */
    private LifeOrderInvoice invoiceInfo;
    /**
     * moneyType, payCategory and suitType are int codes; this class does not check their values,
     * and they read 0 when never set.
     */
    private int moneyType;
    private String orderDate;
    /**
     * orderMoney and orderMoneyTotal are nullable Doubles, while orderMoneyDiscount, price and
     * redPacketMoney are strings, so totals that mix them need parsing first; nothing here keeps
     * them consistent.
     */
    private Double orderMoney;
    private String orderMoneyDiscount;
    private Double orderMoneyTotal;
    private String orderRemark;
    private String orderTime;
    private int payCategory;
    private String price;
    /**
     * Primitive count, 0 when never set; it is not tied to the sizes of roomNumIdList or
     * carLicenceList.
     */
    private int purchaseCount;
    /**
     * redPacketId and redPacketMoney are set separately; clearing the id leaves the amount in
     * place.
     */
    private String redPacketId;
    private String redPacketMoney;
    /**
     * roomNumId and roomNumIdList are separate fields; setting one does not update the other.
     */
    private String roomNumId;
    private List<String> roomNumIdList;
    private String startTime;
    private String subCommunityId;
    private int suitType;
    /**
     * Contact fields are plain strings stored as given, with no trimming or validation.
     */
    private String userAddress;
    private String userName;
    private String userPhone;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public List<String> getCarLicenceList() {
        return carLicenceList;
    }

    public void setCarLicenceList(List<String> carLicenceList) {
        this.carLicenceList = carLicenceList;
    }

    public String getCarParkSuitId() {
        return carParkSuitId;
    }

    public void setCarParkSuitId(String carParkSuitId) {
        this.carParkSuitId = carParkSuitId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public LifeOrderInvoice getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(LifeOrderInvoice invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public Double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(Double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderMoneyDiscount() {
        return orderMoneyDiscount;
    }

    public void setOrderMoneyDiscount(String orderMoneyDiscount) {
        this.orderMoneyDiscount = orderMoneyDiscount;
    }

    public Double getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public void setOrderMoneyTotal(Double orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getPayCategory() {
        return payCategory;
    }

    public void setPayCategory(int payCategory) {
        this.payCategory = payCategory;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getRedPacketMoney() {
        return redPacketMoney;
    }

    public void setRedPacketMoney(String redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    public String getRoomNumId() {
        return roomNumId;
    }

    public void setRoomNumId(String roomNumId) {
        this.roomNumId = roomNumId;
    }

    public List<String> getRoomNumIdList() {
        return roomNumIdList;
    }

    public void setRoomNumIdList(List<String> roomNumIdList) {
        this.roomNumIdList = roomNumIdList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
    }

    public int getSuitType() {
        return suitType;
    }

    public void setSuitType(int suitType) {
        this.suitType = suitType;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
