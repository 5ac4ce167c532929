/*
 * Carries one product as loaded for display and ordering: pricing, stock, store, delivery and
 * freight settings, group-buy and activity data, share data, comments, specifications and gift
 * details, plus car park fields such as carParkSuitId, carLicenceList, cardId and room ids. Most
 * fields only have getters; setters exist for buyCount, prices, store, room and car fields,
 * realFreightMoney and a few others. OrderListInfo.getRealFreightMoney reads productPayPrice and
 * buyCount from each ProductDetailInfo in its productList, so these two decide whether free
 * freight applies. Two nested serializable classes hold gift text and specification strings.
 */
package com.belvabex.common.entity;

import android.content.Context;
import java.io.Serializable;
import java.util.List;

public class ProductDetailInfo implements Serializable {
    private int activityStatus;
    private int activityType;
    /**
     * allowShare and groupBuy are read through getAllowShare and getGroupBuy, not the is-prefix
     * that chosen uses with isChosen.
     */
    private boolean allowShare;
    private String busId;
    /**
     * Primitive count, 0 when never set; OrderListInfo.getRealFreightMoney multiplies it by
     * productPayPrice, so a count of 0 adds nothing to the free-freight sum.
     */
    private int buyCount;
    /**
     * These car park fields share names and types with OrderParkInfo; their setters store the
     * caller's list or string without copying.
     */
    private List<String> carLicenceList;
    private String carParkSuitId;
    private String carType;
    private String cardId;
    private boolean chosen;
    private String deliverySetting;
    private String deliveryType;
    /**
     * discountPrice and discountCompareTime are strings; nothing here compares the time or picks
     * the discounted price over productPayPrice.
     */
    private String discountCompareTime;
    private String discountPrice;
    private String discountProductId;
    private String endTime;
    private String favorableRate;
    private String freeFreightTitle;
    /**
     * freightMoney, minMoney and onsiteFreeService are nullable Doubles, as in OrderListInfo, but
     * onsiteMinprice and onsiteServiceExpense are Strings here while OrderListInfo holds them as
     * double and Double, so copying them across needs parsing.
     */
    private Double freightMoney;
    /**
     * Gift entries of type GiveDetailBean, returned as stored; giveTitle is a separate string.
     */
    private List<GiveDetailBean> giveDetail;
    private String giveTitle;
    private String goodsId;
    /**
     * groupBuy has a setter, while groupBuyPrice, groupBuyStock and groupBuyLimitBuy keep the
     * values they were loaded with; flipping the flag does not change any price field.
     */
    private boolean groupBuy;
    private int groupBuyLimitBuy;
    private String groupBuyPrice;
    private int groupBuyStock;
    /**
     * Int flags such as isFreeFreight, isHot, isInvoice and isJoinActivity read 0 when never set;
     * their codes are not checked here.
     */
    private int isFreeFreight;
    private int isHot;
    private int isInvoice;
    private int isJoinActivity;
    /**
     * labelList and storeLabelList are separate string lists, returned as stored and possibly
     * null.
     */
    private List<String> labelList;
    /**
     * A single ProductComment, returned as stored and possibly null.
     */
    private ProductComment lastComment;
    private Double minMoney;
    private Double onsiteFreeService;
    private int onsiteIsOpenTime;
    private String onsiteMinprice;
    private String onsiteServiceExpense;
    private String productContent;
    private String productCoverimg;
    /**
     * productCoverimgs and productCoverimg are separate: the list is not derived from the single
     * image, nor the image from the list.
     */
    private List<String> productCoverimgs;
    private String productId;
    private String productImg;
    private int productLimitopt;
    private String productName;
    private String productOriginalPrice;
    /**
     * Price fields are strings. productPayPrice is the one that OrderListInfo.getRealFreightMoney
     * parses with StringUtils.stringToDouble; for example, "12.5" with buyCount 2 adds 25.0 to the
     * sum it compares with the threshold.
     */
    private String productPayPrice;
    private String productPrice;
    private String productSold;
    private int productStatus;
    private int productStock;
    private String productUnit;
    private String productVideoUrl;
    /**
     * Unlike in OrderListInfo, where the value is worked out, here it is a plain field that is
     * stored and returned as set, and it may be null.
     */
    private Double realFreightMoney;
    private String recommendContent;
    private String redPacketMoney;
    /**
     * roomNumId and roomNumIdList are set independently; neither is derived from the other.
     */
    private String roomNumId;
    private List<String> roomNumIdList;
    /**
     * Read-only here; OrderListInfo keeps its own selectDeliveryType with a setter, and that one
     * drives the freight calculation.
     */
    private String selectDeliveryType;
    private String shareContent;
    private String shareUrl;
    private String skuProperties;
    /**
     * List of SpecificationListBean entries, returned as stored and possibly null.
     */
    private List<SpecificationListBean> specificationList;
    private String startTime;
    private String storeId;
    private List<String> storeLabelList;
    private String storeLogo;
    private String storeName;
    private String storePhone;
    private String subIsOnlinepay;
    private String subPaytype;

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getActivityType() {
        return activityType;
    }

    public boolean getAllowShare() {
        return allowShare;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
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

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public boolean isChosen() {
        return chosen;
    }

    public String getDeliverySetting() {
        return deliverySetting;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDiscountCompareTime() {
        return discountCompareTime;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getDiscountProductId() {
        return discountProductId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFavorableRate() {
        return favorableRate;
    }

    public String getFreeFreightTitle() {
        return freeFreightTitle;
    }

    public Double getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(Double freightMoney) {
        this.freightMoney = freightMoney;
    }

    public List<GiveDetailBean> getGiveDetail() {
        return giveDetail;
    }

    public String getGiveTitle() {
        return giveTitle;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public boolean getGroupBuy() {
        return groupBuy;
    }

    public void setGroupBuy(boolean groupBuy) {
        this.groupBuy = groupBuy;
    }

    public int getGroupBuyLimitBuy() {
        return groupBuyLimitBuy;
    }

    public String getGroupBuyPrice() {
        return groupBuyPrice;
    }

    public int getGroupBuyStock() {
        return groupBuyStock;
    }

    public int getIsFreeFreight() {
        return isFreeFreight;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public int getIsJoinActivity() {
        return isJoinActivity;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public ProductComment getLastComment() {
        return lastComment;
    }

    public Double getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(Double minMoney) {
        this.minMoney = minMoney;
    }

    public Double getOnsiteFreeService() {
        return onsiteFreeService;
    }

    public int getOnsiteIsOpenTime() {
        return onsiteIsOpenTime;
    }

    public void setOnsiteIsOpenTime(int onsiteIsOpenTime) {
        this.onsiteIsOpenTime = onsiteIsOpenTime;
    }

    public String getOnsiteMinprice() {
        return onsiteMinprice;
    }

    public String getOnsiteServiceExpense() {
        return onsiteServiceExpense;
    }

    public String getProductContent() {
        return productContent;
    }

    public String getProductCoverimg() {
        return productCoverimg;
    }

    public List<String> getProductCoverimgs() {
        return productCoverimgs;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public int getProductLimitopt() {
        return productLimitopt;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public String getProductPayPrice() {
        return productPayPrice;
    }

    public void setProductPayPrice(String productPayPrice) {
        this.productPayPrice = productPayPrice;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductSold() {
        return productSold;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public int getProductStock() {
        return productStock;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public String getProductVideoUrl() {
        return productVideoUrl;
    }

    public Double getRealFreightMoney() {
        return realFreightMoney;
    }

    public void setRealFreightMoney(Double realFreightMoney) {
        this.realFreightMoney = realFreightMoney;
    }

    public String getRecommendContent() {
        return recommendContent;
    }

    public String getRedPacketMoney() {
        return redPacketMoney;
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

    public String getSelectDeliveryType() {
        return selectDeliveryType;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSkuProperties() {
        return skuProperties;
    }

    public void setSkuProperties(String skuProperties) {
        this.skuProperties = skuProperties;
    }

    public List<SpecificationListBean> getSpecificationList() {
        return specificationList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public List<String> getStoreLabelList() {
        return storeLabelList;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public String getSubIsOnlinepay() {
        return subIsOnlinepay;
    }

    public String getSubPaytype() {
        return subPaytype;
    }

    /**
     * Declared after the getters but an ordinary instance field; it holds an InsuranceProductInfo,
     * the same type that OrderListInfo keeps in insuranceProductInfo.
     */
    private InsuranceProductInfo mLifeInsuranceProductInfoV;

    public InsuranceProductInfo getmLifeInsuranceProductInfoV() {
        return mLifeInsuranceProductInfoV;
    }

    /**
     * 赠品说明。
     */
    public static class GiveDetailBean implements Serializable {
        private String giveContent;

        public String getGiveContent(Context context) {
            return giveContent;
        }
    }

    /**
     * Element type of specificationList; each instance holds one specification string, which is
     * only read.
     */
    public static class SpecificationListBean implements Serializable {
        private String specification;

        public String getSpecification() {
            return specification;
        }
    }
}
