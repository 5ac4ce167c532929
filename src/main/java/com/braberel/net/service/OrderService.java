/*
 * Declares the order calls: placing orders by several routes, service range and order search,
 * addresses and organizations, applicant members, the paged order list, order detail, logistics,
 * status change, payment info, and processing and express records. Most calls take form fields or
 * maps. insertOrderInfo is multipart, and doOrgComplaint sends an object body.
 */
package com.braberel.net.service;

import com.braberel.activity.location.MineReportFragment;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;
import com.braberel.domain.ApplyScheduleBean;
import com.braberel.domain.ChooseMember;
import com.braberel.domain.LogisticsListInfo;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.domain.ServiceAreaInfo;
import com.braberel.domain.resp.PayInfoResp;
import com.braberel.domain.resp.QueryOrderBySerResp;
import java.util.Map;
import okhttp3.RequestBody;
import com.braberel.constants.UrlConstants;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit calls of the screens that use OrderService. Each answer comes in the response form its caller reads.
 */
public interface OrderService {
    /**
     * Like addGroupOrder, addParkOrder, addOrder and insertOrderInShoppingCart, the reply is read
     * as SimpleResp of PayInfo. A null key or value in the map makes Retrofit fail the call before
     * it is sent.
     */
    @POST("order/insertGivingOrderWithSpec")
    @FormUrlEncoded
    Call<SimpleResp<PayInfo>> insertGivingOrderWithSpec(@FieldMap Map<String, String> map);

    @GET("order/queryServiceRange")
    Call<SimpleListResp<ServiceAreaInfo>> queryServiceRange(@QueryMap Map<String, String> map);

    /**
     * Each map entry is sent as one multipart part named by its key. The raw SimpleResp leaves the
     * reply's payload untyped.
     */
    @POST("order/insertOrderInfo")
    @Multipart
    Call<SimpleResp> insertOrderInfo(@PartMap Map<String, RequestBody> parmas);

    @POST("order/addGroupOrder")
    @FormUrlEncoded
    Call<SimpleResp<PayInfo>> addGroupOrder(@FieldMap Map<String, String> params);

    @POST("order/addParkOrder")
    @FormUrlEncoded
    Call<SimpleResp<PayInfo>> addParkOrder(@FieldMap Map<String, String> params);

    @POST("order/addOrder")
    @FormUrlEncoded
    Call<SimpleResp<PayInfo>> addOrder(@FieldMap Map<String, String> params);

    @POST("order/insertOrderInShoppingCart")
    @FormUrlEncoded
    Call<SimpleResp<PayInfo>> insertOrderInShoppingCart(@FieldMap Map<String, String> params);

    @GET("order/queryOrderBySer")
    Call<SimpleListResp<QueryOrderBySerResp>> queryOrderBySer(@QueryMap Map<String, String> map);

    /**
     * This path sits under ownerAsset rather than order, yet it is read into the same
     * MyReceiverAddress list as the address calls below.
     */
    @GET("ownerAsset/getMyOrgOwnerAsset")
    Call<SimpleListResp<MyReceiverAddress>> getMyOrgOwnerAsset();

    /**
     * storeIds travels as a single query value, and a null drops it from the query.
     */
    @GET("order/queryReceiveAddrList")
    Call<SimpleListResp<MyReceiverAddress>> queryReceiveAddrList(@Query("storeIds") String storeIds);

    @GET("order/getMyAddress")
    Call<SimpleListResp<MyReceiverAddress>> getMyAddress();

    @POST("order/doOrgComplaint")
    Call<SimpleResp> doOrgComplaint(@Body MineReportFragment.Form form);

    @GET("order/getOrgListByHouse")
    Call<SimpleListResp<Organization>> getOrgListByHouse(@Query("houseId") String houseId);

    /**
     * userType is an int and is sent on every call. Any null string argument is left out of the
     * form, so, for example, an absent passport number simply does not appear.
     */
    @POST(UrlConstants.AddStudentList)
    @FormUrlEncoded
    Call<SimpleResp<ChooseMember>> addApplyMember(@Field("birthday") String birthday, @Field("cardNum") String cardNum, @Field("portraitUrl") String portraitUrl, @Field("passportNumber") String passportNumber, @Field("sex") String sex, @Field("userName") String userName, @Field("userType") int userType);

    /**
     * This takes the same fields as addApplyMember, but the record is named by joinUserId in place
     * of userType.
     */
    @POST(UrlConstants.EditStudentList)
    @FormUrlEncoded
    Call<SimpleResp<ChooseMember>> editApplyMember(@Field("birthday") String birthday, @Field("cardNum") String cardNum, @Field("portraitUrl") String portraitUrl, @Field("passportNumber") String passportNumber, @Field("sex") String sex, @Field("userName") String userName, @Field("joinUserId") String joinUserId);

    @GET(UrlConstants.OrderStudentList)
    Call<SimpleListResp<ChooseMember>> getStudentList(@Query("userType") int userType, @Query("orderId") String orderId);

    @GET(UrlConstants.OrderStudentChosedList)
    Call<SimpleListResp<ChooseMember>> getChosedStudentList(@Query("orderId") String orderId);

    /**
     * Retrofit sends one chooseMemberId field per list element, repeating the name. For example,
     * an empty list sends no chooseMemberId at all, and only orderId and userType go out.
     */
    @POST(UrlConstants.SaveMemberList)
    @FormUrlEncoded
    Call<BaseResp> submitMemberList(@Field("chooseMemberId") List<String> chooseMemberId, @Field("orderId") String orderId, @Field("userType") int userType);

    /** 我的订单：分页的订单列表。 */
    @GET(UrlConstants.MY_ORDER)
    Call<SimplePagedListResp<ServerOrderInfo>> getUserOrderList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * getOrderDetailInfo below takes the same orderId but reads a ServerOrderGroupBookInfo
     * instead.
     */
    @GET("order/getOrderDetail")
    Call<SimpleResp<ServerOrderInfo>> getOrderDetail(@Query("orderId") String orderId);

    @GET("order/getOrderDetailInfo")
    Call<SimpleResp<ServerOrderGroupBookInfo>> getOrderDetailInfo(@Query("orderId") String orderId);

    /**
     * This is a form POST that reads a list, unlike the neighbouring detail calls, which use GET.
     */
    @POST("order/logisticsList")
    @FormUrlEncoded
    Call<SimpleListResp<LogisticsListInfo>> logisticsList(@Field("orderId") String orderId);

    @POST("order/updateOrderStatus")
    @FormUrlEncoded
    Call<BaseResp> updateOrderStatus(@Field("orderId") String orderId);

    /**
     * Both values go in the query string, and a null one is omitted rather than sent empty.
     */
    @GET("order/getOrderPayInfo")
    Call<SimpleResp<PayInfoResp>> getOrderPayInfo(@Query("orderId") String orderId, @Query("orderBusinessType") String orderBusinessType);

    /** 订单的处理记录 */
    @GET(UrlConstants.queryOperateList)
    Call<SimpleListResp<ApplyScheduleBean.DataListBean>> getOrderDealList(@Query("orderId") String orderId);

    /** 快递的物流轨迹 */
    @GET(UrlConstants.queryLogisticsDetail)
    Call<SimpleListResp<ApplyScheduleBean.DataListBean>> getExpressDetails(@Query("expCode") String expCode, @Query("expNum") String expNum);
}
