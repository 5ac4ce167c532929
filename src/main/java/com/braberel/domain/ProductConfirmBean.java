/*
 * Turns the confirm-page order list into request objects. buildBean makes one ProductConfirmBean
 * per order, with its ProductList items and a computed orderPrice. buildWorkBean fills in and
 * returns the single OrderListInfo itself, and buildParkOrderBean maps a single order to a new
 * OrderParkInfo. These three map the chosen PayTypeChecked to a money-type code with getMoneyType
 * and total the items through StringUtils, taking off the red-packet amount only when the pay
 * style is 1. checkShopCart and appRedpacketUseProduct build lighter item lists; the first keeps
 * only chosen shops and items. No state is shared between calls, and only buildWorkBean writes
 * into its input.
 */
package com.braberel.domain;

import android.text.TextUtils;

import com.braberel.activity.business.paytype.PayTypeChecked;
import com.braberel.utils.ListUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.OrderParkInfo;
import com.belvabex.common.entity.ProductDetailInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable carrier for one order's confirm data. Every field but pickUpAddress is
 * package-private and is set through the setters by the static builders below.
 */
public class ProductConfirmBean implements Serializable{
    private static final long serialVersionUID = 1L;
    String communityId;
    String userAddress;
    String addressId;
    String minMoney;
    String freightMoney;
    String orderDate;
    String orderTime;
    String orderRemark;
    String redPacketId;
    private String pickUpAddress;
    String shopId;
    String storeId;
    String deliveryType;
    String discountGroupId;
    /**
     * Money-type code produced by getMoneyType: 9, 0, 15 or -1.
     */
    int moneyType;
    String groupBuyingId;

    /**
     * Order total as text: doubleToString of the deducted total in buildBean, or String.valueOf of
     * price plus freight in checkShopCart.
     */
    String orderPrice;
    LifeOrderInvoice invoiceInfo;
    ArrayList<ProductList> productInfo;

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    /**
     * Builds one bean per entry of list, in the same order. list and each order's product list are
     * iterated directly, so they must be non-null, and payTypeChecked is read for every order, so
     * it must be non-null too. selectedAddress may be null, and then addressId and userAddress
     * stay null.
     */
    public static ArrayList<ProductConfirmBean> buildBean(ArrayList<OrderListInfo> list, MyReceiverAddress selectedAddress, PayTypeChecked payTypeChecked){
        int moneyType = getMoneyType(payTypeChecked);
        boolean isOnLinePay = payByOnline(moneyType);
        ArrayList<ProductConfirmBean> productConfirmBeans = new ArrayList<>();
        for (OrderListInfo orderListInfo : list) {        //计算订单费用
            ProductConfirmBean productConfirmBean = new ProductConfirmBean();
            // Taken from DataConstants rather than from the order, so every bean in the batch gets
            // the same community id.
            productConfirmBean.setCommunityId(DataConstants.getCommunityId());
            if(selectedAddress != null) {
                productConfirmBean.setAddressId(selectedAddress.getAddrId());
                productConfirmBean.setUserAddress(selectedAddress.getFormatAddress());
            }
            productConfirmBean.setMoneyType(moneyType);
            productConfirmBean.setOrderRemark(orderListInfo.getOrderRemark());
            productConfirmBean.setFreightMoney(String.valueOf(orderListInfo.getRealFreightMoney()));
            productConfirmBean.setMinMoney(String.valueOf(orderListInfo.getMinMoney()));
            productConfirmBean.setOrderDate(orderListInfo.getOrderDate());
            productConfirmBean.setOrderTime(orderListInfo.getOrderTime());
            productConfirmBean.setStoreId(orderListInfo.getStoreId());
            productConfirmBean.setShopId(orderListInfo.getShopId());
            productConfirmBean.setDeliveryType(orderListInfo.getSelectDeliveryType());
            productConfirmBean.setDiscountGroupId(orderListInfo.getDiscountGroupId());
            productConfirmBean.setGroupBuyingId(orderListInfo.getGroupBuyingId());
            productConfirmBean.setInvoiceInfo(orderListInfo.getLifeOrderInvoice());
            ArrayList<ProductList> product = new ArrayList<>();
            // Running total, updated only through StringUtils calls, never by plain double
            // arithmetic.
            Double orderMoney = 0.0;
            for (ProductDetailInfo productDetailInfo : orderListInfo.getProductList()) {
                ProductList productList = new ProductList();
                productList.setItemNum(productDetailInfo.getBuyCount());
                productList.setSpecId(productDetailInfo.getProductId());
                productList.setItemName(productDetailInfo.getProductName());
                // Uses the pay price, the same value multiplied into orderMoney on the next lines,
                // so itemPrice matches what is totalled for this item.
                productList.setItemPrice(productDetailInfo.getProductPayPrice());
                orderMoney = StringUtils.add(StringUtils.multiply(productDetailInfo.getProductPayPrice(), String.valueOf(productDetailInfo.getBuyCount())), orderMoney);
                productList.setItemUnit(productDetailInfo.getProductUnit());
                product.add(productList);
            }
            // Insurance becomes an extra item only when it is bought and its product info is
            // present. Its money comes from getInsuranceMoney, not from price times count.
            if(orderListInfo.isBuyInsurance() && orderListInfo.getInsuranceProductInfo() != null){
                ProductList productList = new ProductList();
                productList.setItemNum(orderListInfo.getCountInsurance());
                productList.setSpecId(orderListInfo.getInsuranceProductInfo().getId());
                productList.setItemName(orderListInfo.getInsuranceProductInfo().getProductName());
                productList.setItemPrice(orderListInfo.getInsuranceProductInfo().getProductPrice());
                productList.setItemUnit(orderListInfo.getInsuranceProductInfo().getProductUnit());
                orderMoney = StringUtils.add(orderListInfo.getInsuranceMoney(), orderMoney);
                product.add(productList);
            }
            // Delivery types 1 and 2 both add the real freight to the total; type 3 and any other
            // value add none. Example: one item at 10.5 bought twice gives 21, and type 1 with
            // freight 5 makes 26.
            if("1".equals(orderListInfo.getSelectDeliveryType())){
                orderMoney = StringUtils.add(orderListInfo.getRealFreightMoney(), orderMoney);
            }else if("2".equals(orderListInfo.getSelectDeliveryType())){
                orderMoney = StringUtils.add(orderListInfo.getRealFreightMoney(), orderMoney);
            }
            // Only type 3 carries a pick-up address; for other types the field stays null.
            if("3".equals(orderListInfo.getSelectDeliveryType())){
                productConfirmBean.setPickUpAddress(orderListInfo.getPickUpAddress());
            }
            // Copies the id only for an online money type, and only when it is non-empty and not
            // "-1".
            if(isOnLinePay && !TextUtils.isEmpty(orderListInfo.getRedPacketId()) && ! orderListInfo.getRedPacketId().equals("-1")){
                productConfirmBean.setRedPacketId(orderListInfo.getRedPacketId());
            }
            // The deduction runs only for pay style 1, and only when the red-packet amount parses
            // above 0; the result is clamped at 0. Continuing the example, 26 minus a packet of 30
            // gives -4, so orderMoney becomes 0. For a pay style outside 1 to 3 the id above can
            // still be set while no deduction is made.
            if(payTypeChecked.getPayStyle() == 1){
                if(StringUtils.stringToDouble(orderListInfo.getRedPacketMoney())  > 0) {
                    double discount = StringUtils.sub(orderMoney, StringUtils.stringToDouble(orderListInfo.getRedPacketMoney()));
                    orderMoney =  discount > 0 ? discount : 0;
                }
            }// 其他类型的支付不使用红包
            productConfirmBean.setOrderPrice(StringUtils.doubleToString(orderMoney));
            productConfirmBean.setProductInfo(product);
            productConfirmBeans.add(productConfirmBean);
        }
        return productConfirmBeans;
    }

    /**
     * Returns null unless list holds exactly one order, a null list included; getMoneyType runs
     * first, so payTypeChecked must be non-null even then. The returned object is the list's own
     * element, changed in place. Unlike buildBean, no freight or insurance goes into the total.
     */
    public static OrderListInfo buildWorkBean(ArrayList<OrderListInfo> list, MyReceiverAddress selectedAddress, PayTypeChecked payTypeChecked) {
        int moneyType = getMoneyType(payTypeChecked);
        if (list != null && list.size() == 1) { //计算订单费用
            OrderListInfo orderListInfo = list.get(0);
            if (selectedAddress != null) {
                orderListInfo.setHouseName(selectedAddress.getFormatAddress());
            }
            orderListInfo.setMoneyType(moneyType);
            orderListInfo.setPayCategory(payTypeChecked.getPayType());

            Double orderMoney = 0.0;
            for (ProductDetailInfo productDetailInfo : orderListInfo.getProductList()) {
                orderMoney = StringUtils.add(StringUtils.multiply(productDetailInfo.getProductPayPrice(), String.valueOf(productDetailInfo.getBuyCount())), orderMoney);
            }
            // The total is stored before the red-packet deduction; setOrderMoney below gets the
            // value after it.
            orderListInfo.setOrderMoneyTotal(StringUtils.doubleToString(orderMoney));

            if (payTypeChecked.getPayStyle() == 1) {
                if (StringUtils.stringToDouble(orderListInfo.getRedPacketMoney()) > 0) {
                    double discount = StringUtils.sub(orderMoney, StringUtils.stringToDouble(orderListInfo.getRedPacketMoney()));
                    orderMoney = discount > 0 ? discount : 0;
                }
            } else{
                // For any pay style other than 1, all four red-packet fields on the order itself
                // are blanked to empty strings.
                orderListInfo.setRedPacketId("");
                orderListInfo.setRedPacketMoney("");
                orderListInfo.setRedPacketType("");
                orderListInfo.setRedPacketTypeName("");
            }
            orderListInfo.setRemark(orderListInfo.getOrderRemark());
            orderListInfo.setInvoiceInfo(orderListInfo.getLifeOrderInvoice());
            orderListInfo.setOrderMoney(StringUtils.doubleToString(orderMoney));
            return orderListInfo;
        }
        return null;
    }

    /**
     * Returns null unless list holds exactly one order. Car licences, times, room ids, price and
     * card come from the first product only, so the product list must be non-empty; the total
     * still sums every product.
     */
    public static OrderParkInfo buildParkOrderBean(ArrayList<OrderListInfo> list, MyReceiverAddress selectedAddress,
                                                   PayTypeChecked payTypeChecked) {
        int moneyType = getMoneyType(payTypeChecked);
        boolean isOnLinePay = payByOnline(moneyType);
        if (list != null && list.size() == 1) { //计算订单费用
            OrderListInfo orderListInfo = list.get(0);

            ProductDetailInfo productDetailInfo = orderListInfo.getProductList().get(0);

            OrderParkInfo orderInfo = new OrderParkInfo();
            orderInfo.setOrderDate(orderListInfo.getOrderDate());
            orderInfo.setOrderTime(orderListInfo.getOrderTime());
            // Parsed with the common library's String2Int, not the local StringUtils.
            orderInfo.setSuitType(com.belvabex.common.utils.StringUtils.String2Int(productDetailInfo.getSubPaytype()));
            orderInfo.setMoneyType(moneyType);
            orderInfo.setPayCategory(payTypeChecked.getPayType());
            orderInfo.setInvoiceInfo(orderListInfo.getLifeOrderInvoice());
            orderInfo.setOrderRemark(orderListInfo.getOrderRemark());

            Double orderMoney = 0.0;
            for (ProductDetailInfo info : orderListInfo.getProductList()) {
                orderMoney = StringUtils.add(StringUtils.multiply(info.getProductPayPrice(), String.valueOf(info.getBuyCount())), orderMoney);
            }
            // Stored as a double before any red-packet deduction.
            orderInfo.setOrderMoneyTotal(orderMoney);
            if (isOnLinePay && !TextUtils.isEmpty(orderListInfo.getRedPacketId()) && !orderListInfo.getRedPacketId().equals("-1")) {
                orderInfo.setRedPacketId(orderListInfo.getRedPacketId());
                orderInfo.setRedPacketMoney(orderListInfo.getRedPacketMoney());
                // The discount is the red-packet amount when that is below the total, otherwise
                // the total itself, so it never exceeds orderMoney. Example: with a total of 20, a
                // packet of 25 gives doubleToString of 20, while a packet of 8 keeps its own
                // string.
                if (com.belvabex.common.utils.StringUtils.stringToDouble(orderListInfo.getRedPacketMoney()) < orderMoney) {
                    orderInfo.setOrderMoneyDiscount(orderListInfo.getRedPacketMoney());
                } else {
                    orderInfo.setOrderMoneyDiscount(StringUtils.doubleToString(orderMoney));
                }
            }
            // Apart from the discount field, orderMoney itself is reduced and clamped at 0 only
            // for pay style 1. So with money type -1 a discount can be recorded while orderMoney
            // stays whole.
            if (payTypeChecked.getPayStyle() == 1) {//红包
                if (StringUtils.stringToDouble(orderListInfo.getRedPacketMoney()) > 0) {
                    double discount = StringUtils.sub(orderMoney, StringUtils.stringToDouble(orderListInfo.getRedPacketMoney()));
                    orderMoney = discount > 0 ? discount : 0;
                }
            }
            orderInfo.setOrderMoney(orderMoney);
            orderInfo.setCarLicenceList(productDetailInfo.getCarLicenceList());
            orderInfo.setStartTime(productDetailInfo.getStartTime());
            orderInfo.setEndTime(productDetailInfo.getEndTime());
            orderInfo.setCarParkSuitId(productDetailInfo.getCarParkSuitId());
            // Car type 1 sends a single room id; any other value, null included, sends the room id
            // list.
            if ("1".equals(productDetailInfo.getCarType())) {
                orderInfo.setRoomNumId(productDetailInfo.getRoomNumId());
            } else {
                orderInfo.setRoomNumIdList(productDetailInfo.getRoomNumIdList());
            }
            if (selectedAddress != null) {
                orderInfo.setAddressId(selectedAddress.getAddrId());
                orderInfo.setUserPhone(selectedAddress.getPhone());
                orderInfo.setUserName(selectedAddress.getReceiveUser());
                orderInfo.setUserAddress(selectedAddress.getFormatAddress());
            }
            orderInfo.setSubCommunityId(orderListInfo.getSubCommunityId());
            orderInfo.setPurchaseCount(productDetailInfo.getBuyCount());
            // The product price, not the pay price that went into the total.
            orderInfo.setPrice(productDetailInfo.getProductPrice());
            orderInfo.setCardId(productDetailInfo.getCardId());
            return orderInfo;
        }
        return null;
    }

    /**
     * Online means money type 9 or -1, that is pay style 1 or any style other than 1, 2 and 3.
     */
    private static boolean payByOnline(int moneyType) {
        return 9 == moneyType || moneyType == -1;
    }

    /**
     * Maps pay style 1, 2 and 3 to codes 9, 0 and 15; every other style yields -1. payTypeChecked
     * must be non-null.
     */
    public static int getMoneyType(PayTypeChecked payTypeChecked) {
        if(payTypeChecked.getPayStyle() == 1){
            return 9;
        } else if(payTypeChecked.getPayStyle() == 2){
            return 0;
        }else if(payTypeChecked.getPayStyle() == 3){
            return 15;
        } else{
            return -1;
        }
    }

    /**
     * Keeps only orders with at least one chosen product, and within them only the chosen items.
     * Orders with none are dropped, so the result can be shorter than list or empty. Item prices
     * use the product price, not the pay price, and unlike buildBean no total is computed from the
     * items.
     */
    public static ArrayList<ProductConfirmBean> checkShopCart(ArrayList<OrderListInfo> list) {
        ArrayList<ProductConfirmBean> productConfirmBeans = new ArrayList<>();
        for (OrderListInfo orderListInfo : list) {        //计算订单费用
            ProductConfirmBean productConfirmBean = new ProductConfirmBean();
            if(hasChosenProduct(orderListInfo.getProductList())){
                productConfirmBean.setFreightMoney(orderListInfo.getRealFreightMoney() + "");
                // Freight is added to the order's own orderPrice whatever the delivery type. The
                // sum is turned to text with String.valueOf rather than doubleToString.
                productConfirmBean.setOrderPrice(String.valueOf(StringUtils.add(orderListInfo.getOrderPrice(), orderListInfo.getRealFreightMoney())));
                productConfirmBean.setShopId(orderListInfo.getShopId());
                productConfirmBean.setStoreId(orderListInfo.getStoreId());
                productConfirmBean.setDeliveryType(orderListInfo.getSelectDeliveryType());
                ArrayList<ProductList> product = new ArrayList<>();
                for (ProductDetailInfo productDetailInfo : orderListInfo.getProductList()) {
                    if(productDetailInfo.isChosen()) {
                        ProductList productList = new ProductList();
                        productList.setItemNum(productDetailInfo.getBuyCount());
                        productList.setSpecId(productDetailInfo.getProductId());
                        productList.setItemName(productDetailInfo.getProductName());
                        productList.setItemPrice(productDetailInfo.getProductPrice());
                        productList.setItemUnit(productDetailInfo.getProductUnit());
                        product.add(productList);
                    }
                }
                productConfirmBean.setProductInfo(product);
                productConfirmBeans.add(productConfirmBean);
            }

        }
        return productConfirmBeans;
    }

    /**
     * Flattens the products of every order into one list, chosen or not. It fills productId
     * instead of specId and uses the product price.
     */
    public static ArrayList<ProductList> appRedpacketUseProduct(ArrayList<OrderListInfo> list){
        ArrayList<ProductList> product = new ArrayList<>();
        for (OrderListInfo orderListInfo : list) {
            for (ProductDetailInfo productDetailInfo : orderListInfo.getProductList()) {
                ProductList productList = new ProductList();
                productList.setItemNum(productDetailInfo.getBuyCount());
                productList.setProductId(productDetailInfo.getProductId());
                productList.setItemName(productDetailInfo.getProductName());
                productList.setItemPrice(productDetailInfo.getProductPrice());
                productList.setItemUnit(productDetailInfo.getProductUnit());
                product.add(productList);
            }
        }

        return product;
    }

    /**
     * Returns false when ListUtils.isNull accepts the list, true at the first chosen item, and
     * false when none is chosen.
     */
    private static boolean hasChosenProduct(List<ProductDetailInfo> data) {
        if(ListUtils.isNull(data)){
            return false;
        }
        int count = data.size();
        ProductDetailInfo info;
        for (int i = 0; i < count; i++) {
            info = data.get(i);
            if (info.isChosen()) {
                return true;
            }
        }
        return false;
    }


    public LifeOrderInvoice getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(LifeOrderInvoice invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getDiscountGroupId() {
        return discountGroupId;
    }

    public void setDiscountGroupId(String discountGroupId) {
        this.discountGroupId = discountGroupId;
    }

    public String getGroupBuyingId() {
        return groupBuyingId;
    }

    public void setGroupBuyingId(String groupBuyingId) {
        this.groupBuyingId = groupBuyingId;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public ArrayList<ProductList> getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ArrayList<ProductList> productInfo) {
        this.productInfo = productInfo;
    }

    public String getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(String freightMoney) {
        this.freightMoney = freightMoney;
    }

    public String getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(String minMoney) {
        this.minMoney = minMoney;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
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

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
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

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }


    /**
     * One line item. buildBean and checkShopCart set specId, while appRedpacketUseProduct sets
     * productId, so each list has only one of the two filled.
     */
    public static class ProductList implements Serializable{

        public static final long serialVersionUID = 1456252L;
        private String itemName;
        /**
         * Buy count of the product, or the insurance count for the insurance item.
         */
        private int itemNum;
        private String itemPrice;
        private String itemUnit;
        private String specId;
        private String productId;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getItemNum() {
            return itemNum;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getItemUnit() {
            return itemUnit;
        }

        public void setItemUnit(String itemUnit) {
            this.itemUnit = itemUnit;
        }

        public String getSpecId() {
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }
    }
}
