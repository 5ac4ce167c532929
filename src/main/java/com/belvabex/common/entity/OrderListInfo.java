/*
 * Holds one order as it is being placed: the store, chosen products, delivery options, freight
 * thresholds, insurance, invoice and red packet data, most as plain fields with setters. Two
 * members derive values: getDeliveryTypeArray splits deliveryType into one-character codes and
 * caches them until setDeliveryType clears the cache, and getRealFreightMoney works out the
 * freight on each call from selectDeliveryType, the fee and threshold fields and productList. The
 * static getOrderListInfos hands the building of a list for one product to Utils.
 */
package com.belvabex.common.entity;

import com.braberel.utils.Utils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderListInfo implements Serializable {
    private String busId;
    /**
     * buyInsurance and countInsurance are set independently; turning the flag off leaves
     * countInsurance as it was.
     */
    private boolean buyInsurance;
    private int countInsurance;
    private String deliverySetting;
    private String deliveryType;
    /**
     * Cache built lazily by getDeliveryTypeArray from deliveryType, where null means not built
     * yet. It is not transient, so a built array is serialized with the object.
     */
    private String[] deliveryTypeArray;
    private String discountGroupId;
    /**
     * Express fee; together with minMoney it feeds getRealFreightMoney when selectDeliveryType is
     * "1", and a null value makes that result 0.
     */
    private Double freightMoney;
    private String groupBuyingId;
    private String houseName;
    private String insuranceMoney;
    private InsuranceProductInfo insuranceProductInfo;
    /**
     * invoiceInfo and lifeOrderInvoice share a type but are separate fields; setting one leaves
     * the other as it was.
     */
    private LifeOrderInvoice invoiceInfo;
    private LifeOrderInvoice lifeOrderInvoice;
    /**
     * Compared with the sum of productPayPrice times buyCount over productList; reaching it
     * exactly already counts as free, because the test is >=.
     */
    private Double minMoney;
    private int moneyType;
    /**
     * Money fields mix types: needPayMoney is a primitive double that reads 0 when never set,
     * while Double fields such as freightMoney read null.
     */
    private double needPayMoney;
    /**
     * Door-service counterparts of minMoney and freightMoney, used by getRealFreightMoney when
     * selectDeliveryType is "2".
     */
    private Double onsiteFreeService;
    private int onsiteIsOpenTime;
    private double onsiteMinprice;
    private Double onsiteServiceExpense;
    private String orderDate;
    /**
     * orderMoney, orderMoneyTotal and orderPrice are strings; nothing here parses them or checks
     * them against the product list.
     */
    private String orderMoney;
    private String orderMoneyTotal;
    private String orderPrice;
    private String orderRemark;
    private String orderTime;
    private double overdueMoney;
    /**
     * payCategory and moneyType are int codes whose values are not checked here; when never set
     * they read 0.
     */
    private int payCategory;
    private List<SubjectEntity> paymentList;
    private Double paymentTotalPrice;
    private String pickUpAddress;
    private String placeId;
    /**
     * Declared as ArrayList, so callers must pass that type to setProductList; the setter keeps
     * the caller's list itself, so later changes to that list change the freight that
     * getRealFreightMoney works out.
     */
    private ArrayList<ProductDetailInfo> productList;
    /**
     * Only read, in getRealFreightMoney, which returns it unchanged when it is non-null and skips
     * its own calculation.
     */
    private Double realFreightMoney;
    private String redPacketId;
    private String redPacketMoney;
    private RedPacketStatus redPacketStatus;
    private String redPacketType;
    private String redPacketTypeName;
    private String remark;
    private List<String> scheduleIdList;
    /**
     * getRealFreightMoney matches only "1" and "2" here; any other value, null included, gives 0
     * freight.
     */
    private String selectDeliveryType;
    private String serialNumberOutside;
    private String shopId;
    private String storeId;
    private String storeName;
    private String subCommunityId;

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public boolean isBuyInsurance() {
        return buyInsurance;
    }

    public void setBuyInsurance(boolean buyInsurance) {
        this.buyInsurance = buyInsurance;
    }

    public int getCountInsurance() {
        return countInsurance;
    }

    public void setCountInsurance(int countInsurance) {
        this.countInsurance = countInsurance;
    }

    public String getDeliverySetting() {
        return deliverySetting;
    }

    public void setDeliverySetting(String deliverySetting) {
        this.deliverySetting = deliverySetting;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
        // Drops the cached array so the next getDeliveryTypeArray call splits the new string;
        // without this it would keep returning the old codes.
        this.deliveryTypeArray = null;
    }

    /**
     * The delivery types to choose from, one a character of deliveryType ("13": express, pick-up).
     */
    public String[] getDeliveryTypeArray() {
        // Built once per deliveryType: a null deliveryType leaves the result null, and an empty
        // one gives an empty array that is then cached. The same array is returned on every call,
        // so a caller that writes into it changes what later callers see.
        if (deliveryTypeArray == null && deliveryType != null) {
            deliveryTypeArray = new String[deliveryType.length()];
            for (int i = 0; i < deliveryType.length(); i++) {
                // Each char becomes its own element; for example "12" gives {"1", "2"}.
                deliveryTypeArray[i] = String.valueOf(deliveryType.charAt(i));
            }
        }
        return deliveryTypeArray;
    }

    public String getDiscountGroupId() {
        return discountGroupId;
    }

    public void setDiscountGroupId(String discountGroupId) {
        this.discountGroupId = discountGroupId;
    }

    public Double getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(Double freightMoney) {
        this.freightMoney = freightMoney;
    }

    public String getGroupBuyingId() {
        return groupBuyingId;
    }

    public void setGroupBuyingId(String groupBuyingId) {
        this.groupBuyingId = groupBuyingId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getInsuranceMoney() {
        return insuranceMoney;
    }

    public InsuranceProductInfo getInsuranceProductInfo() {
        return insuranceProductInfo;
    }

    public void setInsuranceProductInfo(InsuranceProductInfo insuranceProductInfo) {
        this.insuranceProductInfo = insuranceProductInfo;
    }

    public LifeOrderInvoice getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(LifeOrderInvoice invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public LifeOrderInvoice getLifeOrderInvoice() {
        return lifeOrderInvoice;
    }

    public void setLifeOrderInvoice(LifeOrderInvoice lifeOrderInvoice) {
        this.lifeOrderInvoice = lifeOrderInvoice;
    }

    public Double getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(Double minMoney) {
        this.minMoney = minMoney;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public double getNeedPayMoney() {
        return needPayMoney;
    }

    public void setNeedPayMoney(double needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public Double getOnsiteFreeService() {
        return onsiteFreeService;
    }

    public void setOnsiteFreeService(Double onsiteFreeService) {
        this.onsiteFreeService = onsiteFreeService;
    }

    public int getOnsiteIsOpenTime() {
        return onsiteIsOpenTime;
    }

    public void setOnsiteIsOpenTime(int onsiteIsOpenTime) {
        this.onsiteIsOpenTime = onsiteIsOpenTime;
    }

    public double getOnsiteMinprice() {
        return onsiteMinprice;
    }

    public void setOnsiteMinprice(double onsiteMinprice) {
        this.onsiteMinprice = onsiteMinprice;
    }

    public Double getOnsiteServiceExpense() {
        return onsiteServiceExpense;
    }

    public void setOnsiteServiceExpense(Double onsiteServiceExpense) {
        this.onsiteServiceExpense = onsiteServiceExpense;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public void setOrderMoneyTotal(String orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }

    public String getOrderPrice() {
        return orderPrice;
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

    public double getOverdueMoney() {
        return overdueMoney;
    }

    public void setOverdueMoney(double overdueMoney) {
        this.overdueMoney = overdueMoney;
    }

    public int getPayCategory() {
        return payCategory;
    }

    public void setPayCategory(int payCategory) {
        this.payCategory = payCategory;
    }

    public List<SubjectEntity> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<SubjectEntity> paymentList) {
        this.paymentList = paymentList;
    }

    public Double getPaymentTotalPrice() {
        return paymentTotalPrice;
    }

    public void setPaymentTotalPrice(Double paymentTotalPrice) {
        this.paymentTotalPrice = paymentTotalPrice;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public ArrayList<ProductDetailInfo> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<ProductDetailInfo> productList) {
        this.productList = productList;
    }

    /**
     * The freight (or door service fee) the order really pays: the one the server gave, else by the
     * chosen delivery type: express pays freightMoney and door service onsiteServiceExpense, free
     * when their threshold (minMoney, onsiteFreeService) is 0 or the products reach it; pick-up and
     * no choice pay nothing.
     */
    public Double getRealFreightMoney() {
        // A stored value wins over any calculation, even if it no longer fits the current delivery
        // type or products.
        if (realFreightMoney != null) {
            return realFreightMoney;
        }
        Double fee = null;
        Double threshold = null;
        if ("1".equals(selectDeliveryType)) {
            fee = freightMoney;
            threshold = minMoney;
        } else if ("2".equals(selectDeliveryType)) {
            fee = onsiteServiceExpense;
            threshold = onsiteFreeService;
        }
        // The null check on threshold must come before threshold == 0, because that comparison
        // unboxes the Double and would throw a NullPointerException on null.
        if (fee == null || threshold == null || threshold == 0) {
            return 0d;
        }
        // A null productList leaves this sum at 0, so the fee is charged for any positive
        // threshold.
        double products = 0;
        if (productList != null) {
            for (ProductDetailInfo product : productList) {
                products += com.belvabex.common.utils.StringUtils.stringToDouble(product.getProductPayPrice()) * product.getBuyCount();
            }
        }
        // For example, with selectDeliveryType "1", freightMoney 8.0 and minMoney 50.0, products
        // at "12.5" x 2 and "10" x 1 sum to 35.0 < 50.0, so 8.0 is returned; raising the first
        // buyCount to 4 gives 60.0 and a result of 0. Nothing is stored, so each call reflects the
        // current fields.
        return products >= threshold ? 0d : fee;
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

    public RedPacketStatus getRedPacketStatus() {
        return redPacketStatus;
    }

    public void setRedPacketStatus(RedPacketStatus redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public String getRedPacketType() {
        return redPacketType;
    }

    public void setRedPacketType(String redPacketType) {
        this.redPacketType = redPacketType;
    }

    public String getRedPacketTypeName() {
        return redPacketTypeName;
    }

    public void setRedPacketTypeName(String redPacketTypeName) {
        this.redPacketTypeName = redPacketTypeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getScheduleIdList() {
        return scheduleIdList;
    }

    public void setScheduleIdList(List<String> scheduleIdList) {
        this.scheduleIdList = scheduleIdList;
    }

    public String getSelectDeliveryType() {
        return selectDeliveryType;
    }

    public void setSelectDeliveryType(String selectDeliveryType) {
        this.selectDeliveryType = selectDeliveryType;
    }

    public String getSerialNumberOutside() {
        return serialNumberOutside;
    }

    public void setSerialNumberOutside(String serialNumberOutside) {
        this.serialNumberOutside = serialNumberOutside;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
    }

    /**
     * 单个商品直接下单时的订单列表（非拼团）。
     */
    public static ArrayList<OrderListInfo> getOrderListInfos(ProductDetailInfo productDetailInfo, String outsideSerialNumber) {
        // Only forwards to Utils.getOrderListInfos with false as its first argument; the list it
        // returns and the use of outsideSerialNumber are decided there.
        return Utils.getOrderListInfos(false, productDetailInfo, outsideSerialNumber);
    }
}
