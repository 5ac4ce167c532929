package com.braberel.domain;

import com.belvabex.common.entity.MyReceiverAddress;
import com.braberel.utils.RetrofitUtils;

import java.io.Serializable;
import java.util.HashMap;

import okhttp3.RequestBody;

public class OrderInfo implements Serializable {

    /**
     * The multipart fields of a service order (order/insertOrderInfo): the service, its sub-type,
     * the remark, the receiving address, the chosen day and time, the money type and amount, and
     * whether the service takes a time at all. A missing address sends an empty addressId.
     */
    public static HashMap<String, RequestBody> creatOrderParams(String subjectId, String categoryMappingId,
            String orderNumber, String orderRemark, MyReceiverAddress address, String orderDate, String orderTime,
            String moneyType, String orderMoney, String isOpenTime) {
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("subjectId", RetrofitUtils.getPostString(subjectId));
        params.put("categoryMappingId", RetrofitUtils.getPostString(categoryMappingId));
        params.put("orderNumber", RetrofitUtils.getPostString(orderNumber));
        params.put("orderRemark", RetrofitUtils.getPostString(orderRemark));
        params.put("addressId", RetrofitUtils.getPostString(address == null ? "" : address.getAddrId()));
        params.put("orderDate", RetrofitUtils.getPostString(orderDate));
        params.put("orderTime", RetrofitUtils.getPostString(orderTime));
        params.put("moneyType", RetrofitUtils.getPostString(moneyType));
        params.put("orderMoney", RetrofitUtils.getPostString(orderMoney));
        params.put("isOpenTime", RetrofitUtils.getPostString(isOpenTime));
        return params;
    }
}
