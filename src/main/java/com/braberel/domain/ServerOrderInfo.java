/*
 * Gathers everything about one order for display: status and type codes, money amounts, store
 * details, the ordered items, appraisals, refund and public transfer data, pictures, QR code and
 * the customer's contact fields. Nearly every member is a read-only getter. orderRemark is the
 * only field with a setter, so a remark can be edited in place. getDeliveryAction differs from the
 * rest by taking a Context and by never returning null. Nested RefundInfo carries the refund's
 * amount, number and status.
 */
package com.braberel.domain;

import android.content.Context;
import com.belvabex.xflc.bean.LifeOrderTaskInfo;
import java.io.Serializable;
import java.util.List;

public class ServerOrderInfo implements Serializable {
    private AppraiseInfo appraise;
    private String classifyName;
    /**
     * The int fields here, such as closeType, isPay, isInvoice, orderStatus and payCategory,
     * default to 0 in an unfilled bean; their code values are not defined in this class.
     */
    private int closeType;
    private String customName;
    private String deliveryType;
    private int discountNum;
    private String doneGetTime;
    private String givingStatus;
    private int grantTimeoutStatus;
    private int hasAfterSalesLog;
    private int hasLogistics;
    private String iconUrl;
    private String inuserName;
    private String invoiceStatus;
    private String invoiceType;
    private int isAfterSales;
    private int isAftersalesIng;
    private int isHaveInsurance;
    private int isInvoice;
    private int isPay;
    /**
     * joinUserList and orderItem are returned as the stored lists, not copies, so callers that
     * modify them change this order.
     */
    private List<ChooseMember> joinUserList;
    private int moneyType;
    private String nickname;
    /**
     * appraise and oldAppraise share the AppraiseInfo type and are read independently; either may
     * be null.
     */
    private AppraiseInfo oldAppraise;
    private int orderBusinessType;
    private String orderDate;
    private String orderId;
    private String orderInvoiceId;
    private List<MyOrderInfo> orderItem;
    /**
     * All money amounts are strings, so totals, discounts and real amounts are not computed or
     * checked against each other here.
     */
    private String orderMoney;
    private String orderMoneyDiscount;
    private String orderMoneyExpenses;
    private String orderMoneyReal;
    private String orderMoneyTotal;
    private String orderNumber;
    private String orderQRCode;
    private int orderQRCodeStatus;
    private String orderRemark;
    private int orderStatus;
    private String orderTime;
    private int orderType;
    private int payCategory;
    private String payRemainingTimeStr;
    private List<String> picList;
    private String pickUpAddress;
    /**
     * publicTransfer embeds a PublicTransferInfo with account, bank and remarks; it is null when
     * not filled.
     */
    private PublicTransferInfo publicTransfer;
    private String referTime;
    /**
     * refundInfo uses the nested RefundInfo type declared at the end of this class.
     */
    private RefundInfo refundInfo;
    private String serialNumber;
    private String sourceType;
    private String storeId;
    private String storeName;
    private String storePhone;
    private String subCode;
    private String subCommunityId;
    private String subHandle;
    private String userName;
    private String mobileNum;
    private String address;

    public AppraiseInfo getAppraise() {
        return appraise;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getCloseType() {
        return closeType;
    }

    public String getCustomName() {
        return customName;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public int getDiscountNum() {
        return discountNum;
    }

    public String getDoneGetTime() {
        return doneGetTime;
    }

    public String getGivingStatus() {
        return givingStatus;
    }

    public int getGrantTimeoutStatus() {
        return grantTimeoutStatus;
    }

    public int getHasAfterSalesLog() {
        return hasAfterSalesLog;
    }

    public int getHasLogistics() {
        return hasLogistics;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getInuserName() {
        return inuserName;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public int getIsAfterSales() {
        return isAfterSales;
    }

    public int getIsAftersalesIng() {
        return isAftersalesIng;
    }

    public int getIsHaveInsurance() {
        return isHaveInsurance;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public int getIsPay() {
        return isPay;
    }

    public List<ChooseMember> getJoinUserList() {
        return joinUserList;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public String getNickname() {
        return nickname;
    }

    public AppraiseInfo getOldAppraise() {
        return oldAppraise;
    }

    public int getOrderBusinessType() {
        return orderBusinessType;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderInvoiceId() {
        return orderInvoiceId;
    }

    public List<MyOrderInfo> getOrderItem() {
        return orderItem;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getOrderMoneyDiscount() {
        return orderMoneyDiscount;
    }

    public String getOrderMoneyExpenses() {
        return orderMoneyExpenses;
    }

    public String getOrderMoneyReal() {
        return orderMoneyReal;
    }

    public String getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderQRCode() {
        return orderQRCode;
    }

    public int getOrderQRCodeStatus() {
        return orderQRCodeStatus;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPayCategory() {
        return payCategory;
    }

    public String getPayRemainingTimeStr() {
        return payRemainingTimeStr;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public PublicTransferInfo getPublicTransfer() {
        return publicTransfer;
    }

    public String getReferTime() {
        return referTime;
    }

    public RefundInfo getRefundInfo() {
        return refundInfo;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public String getSubHandle() {
        return subHandle;
    }
    /**
     * deliveryAction is declared among the methods but is an ordinary instance field; only
     * getDeliveryAction reads it, and it has no setter.
     */
    private String deliveryAction;

    /** 下单人姓名、电话与地址。 */
    public String getUserName() {
        return userName;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getAddress() {
        return address;
    }

    /**
     * aLifeOrderTaskInfoV has no setter, so only outside filling sets it.
     */
    private LifeOrderTaskInfo aLifeOrderTaskInfoV;

    /**
     * The getter keeps a lowercase a after get; by JavaBeans naming, renaming it to
     * getALifeOrderTaskInfoV would change the property name that reflection-based tools derive.
     */
    public LifeOrderTaskInfo getaLifeOrderTaskInfoV() {
        return aLifeOrderTaskInfoV;
    }

    /**
     * 配送方式说明；没有时为空串。
     */
    public String getDeliveryAction(Context context) {
        // The null check turns an absent value into an empty string, so callers can display or
        // concatenate the result without their own check.
        return deliveryAction == null ? "" : deliveryAction;
    }

    public static class RefundInfo implements Serializable {
        private String moneyReal;
        private String refundNumber;
        /**
         * status is a String here, unlike the int status codes of the outer order, so callers
         * compare it as text.
         */
        private String status;

        public String getMoneyReal() {
            return moneyReal;
        }

        public String getRefundNumber() {
            return refundNumber;
        }

        public String getStatus() {
            return status;
        }
    }
}
