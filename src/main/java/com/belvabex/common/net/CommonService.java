/*
 * Retrofit endpoint declarations for shared app calls: store addresses, app version, shopping
 * cart, default delivery address, fee scale, view counts, OAuth codes, community info and focus
 * details. Each method returns a Call that the caller executes or enqueues, with paths resolved
 * against the base URL of the Retrofit instance that creates the service. Responses arrive wrapped
 * in BaseResp, SimpleResp for one value or SimpleListResp for a list.
 */
package com.belvabex.common.net;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.FeeScaleBean;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.entity.VersionBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CommonService {
    @GET("shop/store/address")
    Call<SimpleListResp<String>> getStoreAddress(@Query("storeId")String id);

    @GET("login/getAppVersion")
    Call<SimpleResp<VersionBean>> getVersion(@Query("mtype")String mtype);

    /**
     * Sends only productId as a form field; the overload below posts to the same endpoint and adds
     * buyCount.
     */
    @POST("shoppingCart")
    @FormUrlEncoded
    Call<BaseResp> addShoppingCart(@Field("productId")String id);

    @POST("shoppingCart")
    @FormUrlEncoded
    Call<BaseResp> addShoppingCart(@Field("productId")String id, @Field("buyCount")int buyCount);

    @GET("productCarts/getProductCartsCount")
    Call<SimpleResp<ShoppingCartCountResp>> queryShoppingCartProductCount();

    /**
     * POST with a form-encoded body, so storeIds travels in the body rather than the URL.
     */
    @POST("order/getDefaultAddr")
    @FormUrlEncoded
    Call<SimpleResp<MyReceiverAddress>> getDefaultAddr(@Field("storeIds")String storeIds);

    @GET("ownerAsset/getMyDefaultOrgOwnerAsset")
    Call<SimpleResp<MyReceiverAddress>> getMyDefaultOrgOwnerAsset();

    /**
     * The id is substituted into the path, e.g. id "12" requests order/feeScale/12.
     */
    @GET("order/feeScale/{id}")
    Call<SimpleResp<FeeScaleBean>> getRepairPayExplain(@Path("id") String id);

    @PUT("server/subViewCnt")
    Call<BaseResp> updateSubViewCnt(@Query("subId")String id,@Query("subCommunityId")String subCommunityId);

    /**
     * appId fills the path segment while userId goes into the query string.
     */
    @GET("oauth/code/{appId}")
    Call<SimpleResp<String>> requestOauthAction(@Path("appId")String appId,@Query("userId")String userId);

    @GET("treasure/getOrgMoney")
    Call<SimpleResp<String>> getOrgMoney(@Query("orgId")String id);

    @GET("wasu/bind")
    Call<BaseResp> binderHuaShu(@Query("stbid")String id);

    @GET("subject/custom")
    Call<SimpleResp<String>> customService(@Query("subCode")String code);

    @GET("subCommunity/subCommunityInfoByCode")
    Call<SimpleResp<IconBean>> getSubCommunityInfoByCode(@Query("subCode")String code);

    @GET("home/yzCheckSubAuth")
    Call<BaseResp> getAppVisibilityBySubCode(@Query("subCode")String code);

    /**
     * roomId is a primitive int, so it is always sent, e.g. roomId=0 when the caller passes zero.
     */
    @GET("decoration/service/")
    Call<SimpleResp<Boolean>> hasFitmentOrNot(@Query("roomId")int code);

    /**
     * Every map entry becomes a query parameter, so callers choose the keys sent.
     */
    @GET("focusInfo/focusDetail")
    Call<SimpleResp<FocusBean>> focusDetail(@QueryMap Map<String,String> params);
}
