/*
 * Declares the Retrofit HTTP endpoints used by the home screen and related pages: QR check, app
 * list editing, addresses, cart count, search, ads, notices, user info, red packets, patch lookup
 * and business values. Each method only describes a request; a Retrofit instance builds the
 * implementation, and the returned Call must be executed or enqueued to send it. Responses come
 * wrapped in SimpleResp, SimpleListResp, SimplePagedListResp or BaseResp, except the patch lookup,
 * whose bean is the whole body.
 */
package com.belvabex.xflc;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.business.product.sku.bean.ShopCartCount;
import com.braberel.domain.EagleEyeKeyBean;
import com.belvabex.common.business.BusinessKeyBean;
import com.belvabex.common.business.BusinessValueBean;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.OwnerUserAddressBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.service.bean.ServiceHomeBean;
import com.belvabex.xflc.bean.MyOrgAddress;
import com.belvabex.xflc.home.MainFramentInfo;
import com.belvabex.xflc.home.search.ServerAndGoodsResp;
import com.belvabex.xflc.home.server.AllServerResp;
import com.belvabex.xflc.tinker.TinkerUamaBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MainFramentService {

    @GET("device/qrCode")
    Call<SimpleResp> verifyQRCode(@Query("qrCode") String qrCode);

    /**
     * Sends subInfo as a URL query parameter on a PUT, not as a request body.
     */
    @PUT("mineapps/setMineApps")
    Call<SimpleResp> setMineApps(@Query("subInfo") String subInfo);

    @GET("mineapps/mineAllAppsList")
    Call<SimpleResp<AllServerResp>> getAllAppsList();

    /**
     * This no-argument overload calls the org address list endpoint and yields MyOrgAddress items;
     * the two-argument overload below calls a different endpoint with coordinates.
     */
    @GET("orgInfo/getMyOrgAddressList")
    Call<SimpleListResp<MyOrgAddress>> getMyOrgOwnerAsset();

    @GET("ownerAsset/getMyOrgOwnerAsset")
    Call<SimpleListResp<OwnerUserAddressBean>> getMyOrgOwnerAsset(@Query("longitude") String longitude, @Query("latitude") String latitude);

    @GET("productCarts/getProductCartsCount")
    Call<SimpleResp<ShopCartCount>> getShopCarNum();

    /**
     * Every entry of searchMap becomes one query parameter, so the caller chooses the whole key
     * set.
     */
    @GET("search")
    Call<SimpleResp<ServerAndGoodsResp>> searchGoodsAndServer(@QueryMap Map<String, String> searchMap);

    /**
     * Form-encoded POST: orgId and houseId are sent as fields in the request body.
     */
    @FormUrlEncoded
    @POST("orgInfo/changeMyOrgAddress")
    Call<BaseResp> changeMyOrgAddress(@Field("orgId") String orgId, @Field("houseId") String houseId);

    /**
     * The list element type is left undeclared (raw SimpleListResp).
     */
    @GET("goods/getHotSearchList")
    Call<SimpleListResp> getHotSearchList();

    /**
     * Paged by curPage and pageSize; screenSize is passed as a string query value.
     */
    @GET("ad/getCommunityAd")
    Call<SimpleListResp<FocusBean>> getCommunityAd(@Query("screenSize") String size, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 搜索知识库
     *
     * @param searchKey 关键字
     */
    @GET("home/search/knowledge")
    Call<SimplePagedListResp<RuleBean>> searchKnowledge(@Query("keyword") String searchKey, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 热门话题搜索结果列表
     */
    @GET("home/search/nei")
    Call<SimplePagedListResp<NeighbourDetailBean>> searchTopicResultList(@Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("keyword") String keyword);

    /**
     * lastRequestTime is passed through as a string, and the response carries the unread count as
     * an Integer.
     */
    @GET("card/unread/count")
    Call<SimpleResp<Integer>> getUnreadCount(@Query("lastRequestTime") String lastRequestTime);

    @GET("home/getYzAppSubjectHome")
    Call<SimpleResp<ServiceHomeBean>> getServiceHome();

    @GET("home/getYzAppHome")
    Call<SimpleResp<MainFramentInfo>> getAppHome();

    /**
     * 通知消息内部的红点
     */
    @GET("notice/getPropertyNoticeNum")
    Call<SimpleResp<String>> getSysNoticeNum();

    /**
     * 获取首页上个人信息的接口（房产列表、缴费金额、近期费用和首页的余额等）
     */
    @GET("home/getUserInfoAndAsset")
    Call<SimpleResp<UserInfo>> getUserInfoAndAsset();

    /**
     * 获取红包列表
     */
    @GET("home/registerRedPacket")
    Call<SimpleListResp<RedPacket>> registerRedPacket();

    /**
     * 获取鹰眼key
     */
    @GET("eagle/eye/getEagleEyeKey")
    Call<SimpleResp<EagleEyeKeyBean>> getEyeKey();

    /**
     * Unlike the other endpoints, the response is not wrapped; TinkerUamaBean is the whole body,
     * looked up by keyName and versionId.
     */
    @GET("login/getAppPatch")
    Call<TinkerUamaBean> getTinkerMessage(@Query("keyName") String keyName, @Query("versionId") String versionId);

    /**
     * The keys list is sent as the request body, serialized by Retrofit's configured converter.
     */
    @POST("businessMould/businessValue/list")
    Call<SimpleListResp<BusinessValueBean>> updateBusinessValue(@Body List<BusinessKeyBean> keys);
}
