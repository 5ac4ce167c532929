/*
 * Holds the detail of a parking order as read from JSON, and converts it into a
 * ServeOrderDetailBean through transform, the one method it implements for Mapper. Each JSON key
 * is bound to the field of the same name. Most amounts, times and status values arrive as strings,
 * while most flags, counts and codes are ints. transform copies a subset of the fields under the
 * target's own names, groups the user's name, phone and address into a nested PersonAddressBean,
 * and changes the type of two values on the way. The remaining methods are plain getters and
 * setters with no checks, so a field keeps null or zero when its key is absent.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;
import com.belvabex.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 停车详情
 */

public class ParkOrderDetailBean implements Serializable, Mapper<ServeOrderDetailBean> {
    /**
     * Every serialized name here equals its field name, so the annotations change no keys as the
     * code stands; they keep the JSON keys fixed if a field is renamed.
     */
    @SerializedName("addressId")
    private String addressId;
    @SerializedName("applicationStatus")
    private int applicationStatus;
    @SerializedName("canRenew")
    private int canRenew;      //0：不可以番申请，1可以续费申请 停车
    /**
     * The plate numbers sit in one String, reached only through getCarLicenceList and
     * setCarLicenceList; transform does not copy it.
     */
    @SerializedName("carNums")
    private String carNums;
    /**
     * discountNum stays a String while orderMoneyDiscount is a double; transform passes each to
     * the result without converting or combining them.
     */
    @SerializedName("discountNum")
    private String discountNum;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("id")
    private int id;
    @SerializedName("intime")
    private String intime;
    @SerializedName("invoiceStatus")
    private String invoiceStatus;
    @SerializedName("invoiceType")
    private String invoiceType;
    @SerializedName("isInvoice")
    private int isInvoice;
    @SerializedName("moneyType")
    private int moneyType;
    @SerializedName("orderId")
    private int orderId;
    /**
     * orderMoney, orderMoneyReal and orderMoneyTotal are kept as text and handed to the result as
     * text; no arithmetic in this class ties them together.
     */
    @SerializedName("orderMoney")
    private String orderMoney;
    @SerializedName("orderMoneyDiscount")
    private double orderMoneyDiscount;
    @SerializedName("orderMoneyReal")
    private String orderMoneyReal;
    @SerializedName("orderMoneyTotal")
    private String orderMoneyTotal;
    /**
     * payCategory is a single int code, separate from the payType list below; transform turns it
     * into text, so 2 becomes "2" in the result's pay type.
     */
    @SerializedName("payCategory")
    private int payCategory;
    @SerializedName("payType")
    private ArrayList<Integer> payType;  //可用的支付方式类型
    @SerializedName("purchaseCount")
    private int purchaseCount;
    @SerializedName("purchasePrice")
    private String purchasePrice;
    @SerializedName("redPacketId")
    private String redPacketId;
    @SerializedName("redPacketMoney")
    private String redPacketMoney;
    @SerializedName("remark")
    private String remark;
    @SerializedName("rentType")
    private int rentType;
    @SerializedName("roomNumName")
    private String roomNumName;
    @SerializedName("serialNumber")
    private String serialNumber;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("status")
    private String status;
    @SerializedName("storePhone")
    private String storePhone;
    @SerializedName("subName")
    private String subName;
    @SerializedName("suitType")
    private int suitType;
    @SerializedName("timeTag")
    private String timeTag;
    @SerializedName("userAddress")
    private String userAddress;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userPhone")
    private String userPhone;
    @SerializedName("zoneName")
    private String zoneName;
    //公摊后转让的车位信息
    private PublicTransferInfo publicTransfer;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public int getApplicationStatus() {
        return applicationStatus;
    }

    public void setApplicationStatus(int applicationStatus) {
        this.applicationStatus = applicationStatus;
    }

    public int getCanRenew() {
        return canRenew;
    }

    public void setCanRenew(int canRenew) {
        this.canRenew = canRenew;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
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

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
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

    public int getPayCategory() {
        return payCategory;
    }

    public void setPayCategory(int payCategory) {
        this.payCategory = payCategory;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public String getRoomNumName() {
        return roomNumName;
    }

    public void setRoomNumName(String roomNumName) {
        this.roomNumName = roomNumName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getSuitType() {
        return suitType;
    }

    public void setSuitType(int suitType) {
        this.suitType = suitType;
    }

    public String getTimeTag() {
        return timeTag;
    }

    public void setTimeTag(String timeTag) {
        this.timeTag = timeTag;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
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

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getCarLicenceList() {
        return carNums;
    }

    public void setCarLicenceList(String carNums) {
        this.carNums = carNums;
    }

    /**
     * Returns the list held in the field, with no copy made here; it is null when the JSON had no
     * payType key.
     */
    public ArrayList<Integer> getPayType() {
        return payType;
    }

    public void setPayType(ArrayList<Integer> payType) {
        this.payType = payType;
    }

    public PublicTransferInfo getPublicTransfer() {
        return publicTransfer;
    }

    public void setPublicTransfer(PublicTransferInfo publicTransfer) {
        this.publicTransfer = publicTransfer;
    }

    /**
     * Builds a new ServeOrderDetailBean on each call. Fields not read here, such as addressId,
     * carNums, startTime, endTime, canRenew, orderId and purchaseCount, do not reach the result.
     */
    @Override
    public ServeOrderDetailBean transform() {
        ServeOrderDetailBean result = new ServeOrderDetailBean();
        // Names change in these four steps: status goes to setOrderStatus, serialNumber to
        // setOrderNumber, timeTag to setEmptyPayTime and intime to setSubmitOrderTime.
        result.setOrderStatus(status);
        result.setOrderNumber(serialNumber);
        result.setEmptyPayTime(timeTag);
        result.setSubmitOrderTime(intime);
        result.setStorePhone(storePhone);
        // The payType list goes to setChoosePayTypeList, while setPayType further down receives
        // payCategory; the two must not be swapped.
        result.setChoosePayTypeList(payType);

        // The user's address, name and phone are grouped into a new PersonAddressBean as consignee
        // address, people and phone; a null in any of them is passed on as null.
        ServeOrderDetailBean.PersonAddressBean personAddressBean = new ServeOrderDetailBean.PersonAddressBean();
        personAddressBean.setConsigneeAddress(userAddress);
        personAddressBean.setConsigneePeople(userName);
        personAddressBean.setConsigneePhone(userPhone);
        result.setPersonAddressBean(personAddressBean);

        result.setOrderMoney(orderMoney);//订单总金额
        result.setOrderMoneyReal(orderMoneyReal);//实际付款金额
        result.setOrderMoneyTotal(orderMoneyTotal);//支付金额
        // String.valueOf on an int never yields null; a missing payCategory key leaves 0 and gives
        // "0".
        result.setPayType(String.valueOf(payCategory));
        result.setRedPacketMoney(StringUtils.toDouble(redPacketMoney));

        result.setDiscountNum(discountNum);//	折扣金额
        result.setOrderMoneyDiscount(orderMoneyDiscount);//减免金额
        result.setInvoiceType(invoiceType);//发票类型
        result.setIsInvoice(isInvoice);//是否已经申请发票（0不，1是）
        // The publicTransfer record is set on the result after this. It has no serialized name
        // annotation, so under Gson's default naming it binds to the key publicTransfer. Java
        // serialization of this bean also needs PublicTransferInfo to be serializable.
        result.setInvoiceStatus(invoiceStatus);
        //公摊停车按月按季转让信息
        result.setPublicTransfer(publicTransfer);
        return result;
    }

    /**
     * storePhone is read by transform above and copied to the result unchanged.
     */
    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

}
