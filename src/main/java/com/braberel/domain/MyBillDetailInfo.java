/*
 * Serializable, read-only bill detail that gathers the fields of several kinds of bill into one
 * record. The parking, prepaid account, charge order, product, reservation and strata-fee parts
 * each sit in their own field or list. Which parts are filled depends on the data loaded, and
 * unfilled object and list fields stay null. Three nested types hold the account part, a product
 * line and the charge order part. Int codes such as type, accountType, moneyType and specialType
 * default to 0.
 */
package com.braberel.domain;

import com.belvabex.common.entity.SubjectEntity;
import java.io.Serializable;
import java.util.List;

public class MyBillDetailInfo implements Serializable {
    private int accountType;
    private String activityName;
    private String applyUserCount;
    private String billTitle;
    /**
     * Null unless the loaded bill carries a parking part, so check it before reading.
     */
    private ParkingBillDetailInfo carParkApplicationDetailV;
    private MyBillDetailInfo.PrePaymentEntity chargeAccountDetailGetV;
    private ChargeOrderDetailV chargeOrderDetailV;
    private String intime;
    /**
     * An int flag rather than a boolean, and 0 when unset. moneyChange is a separate string, and
     * nothing here ties the two together.
     */
    private int isMoneyChanged;
    private String joinMoney;
    /**
     * money, joinMoney and rewardMoney are strings, so sums need parsing, and no amount format is
     * checked.
     */
    private String money;
    private String moneyChange;
    private int moneyType;
    private String orderNo;
    private String orgName;
    /**
     * Each list is returned as held, so it may be null, and any edit made through a getter changes
     * this record.
     */
    private List<ProductListBean> productList;
    private String reservationAddress;
    private List<SCBillReservationOrderItem> reservationOrderDetailList;
    private String returnBackReason;
    private String rewardMoney;
    private String rewardTitle;
    private String serialNumber;
    private int specialType;
    private String storeName;
    /**
     * Holds TenementMonthBean.DataBean entries directly as fee lines, with no conversion.
     */
    private List<TenementMonthBean.DataBean> strataFeeList;
    private String subName;
    private int type;
    private String userName;

    public int getAccountType() {
        return accountType;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getApplyUserCount() {
        return applyUserCount;
    }

    public String getBillTitle() {
        return billTitle;
    }

    public ParkingBillDetailInfo getCarParkApplicationDetailV() {
        return carParkApplicationDetailV;
    }

    public MyBillDetailInfo.PrePaymentEntity getChargeAccountDetailGetV() {
        return chargeAccountDetailGetV;
    }

    public ChargeOrderDetailV getChargeOrderDetailV() {
        return chargeOrderDetailV;
    }

    public String getIntime() {
        return intime;
    }

    public int getIsMoneyChanged() {
        return isMoneyChanged;
    }

    public String getJoinMoney() {
        return joinMoney;
    }

    public String getMoney() {
        return money;
    }

    public String getMoneyChange() {
        return moneyChange;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrgName() {
        return orgName;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public String getReservationAddress() {
        return reservationAddress;
    }

    public List<SCBillReservationOrderItem> getReservationOrderDetailList() {
        return reservationOrderDetailList;
    }

    public String getReturnBackReason() {
        return returnBackReason;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getSpecialType() {
        return specialType;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<TenementMonthBean.DataBean> getStrataFeeList() {
        return strataFeeList;
    }

    public String getSubName() {
        return subName;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Account part of a prepaid bill. Its subjectList holds plain strings, unlike
     * ChargeOrderDetailV, which holds SubjectEntity objects.
     */
    public static class PrePaymentEntity implements Serializable {
        private String accountCode;
        private String communityName;
        private String orgName;
        private List<String> subjectList;

        public String getAccountCode() {
            return accountCode;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getOrgName() {
            return orgName;
        }

        public List<String> getSubjectList() {
            return subjectList;
        }
    }

    /**
     * One product line. Number and price are strings, so a line total needs both parsed; for
     * example, "2" and "3.50" give 7.00.
     */
    public static class ProductListBean implements Serializable {
        private String itemNum;
        private String itemPrice;
        private String productName;
        private String productUnit;

        public String getItemNum() {
            return itemNum;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductUnit() {
            return productUnit;
        }
    }

    /**
     * Charge order part with its own serialNumber, separate from the outer bill's serialNumber
     * field. Nothing here keeps the two in step.
     */
    public static class ChargeOrderDetailV implements Serializable {
        private String serialNumber;
        private List<SubjectEntity> subjectList;

        public String getSerialNumber() {
            return serialNumber;
        }

        public List<SubjectEntity> getSubjectList() {
            return subjectList;
        }
    }
}
