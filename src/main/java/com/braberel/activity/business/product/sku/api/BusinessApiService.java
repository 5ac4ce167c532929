package com.braberel.activity.business.product.sku.api;

import com.belvabex.xflc.bean.ShopServeTime;
import com.braberel.activity.business.entity.PaymentSubmitBean;
import com.braberel.activity.business.paytype.PayTypeResp;
import com.braberel.activity.business.product.comment.ProductAppraiseCount;
import com.braberel.activity.business.product.sku.GroupOrderGoodsInfo;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.PayInfo;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductComment;
import com.belvabex.common.entity.ProductDetailInfo;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 商品下单相关的接口
 */
public interface BusinessApiService {

    /**
     * 查询支持的付费方式、支付方式
     *
     * @param objectId 店铺或社区 id
     * @param busType  业务类型
     * @param isGroupBuy 是否拼团
     */
    @GET("business/getPayTypeByObjectId")
    Call<SimpleResp<PayTypeResp>> getPayTypeByObjectId(@Query("objectId") String objectId, @Query("busType") String busType,
                                                       @Query("isGroupBuy") boolean isGroupBuy);

    /**
     * 工位订单的服务时间
     */
    @GET("business/getWorkServeTime")
    Call<SimpleResp<ShopServeTime>> getWorkServeTime(@Query("subCommunityId") String subCommunityId);

    /**
     * 店铺各配送方式的服务时间
     */
    @GET("business/getShopServeTimeList")
    Call<SimpleListResp<ShopServeTime>> getShopServeTime(@Query("storeId") String storeId);

    /**
     * 物业缴费下单
     */
    @POST("pay/addPaymentOrder")
    Call<SimpleResp<PayInfo>> addPaymentOrder(@Body PaymentSubmitBean bean);

    /**
     * 拼团商品信息
     */
    @GET(UrlConstants.getGroupOrderGoodsInfo)
    Call<SimpleResp<GroupOrderGoodsInfo>> getGroupOrderGoodsInfo(@Query("discountProductId") String discountProductId);

    /**
     * 商品详情；带订单 id 与快照标记时为下单时的商品快照
     */
    @GET("product/getProductDetail")
    Call<SimpleResp<ProductDetailInfo>> getProductDetail(@Query("productId") String productId, @Query("orderId") String orderId,
                                                         @Query("snapShot") String snapShot);

    /**
     * 商品评价的统计
     */
    @GET("product/getProductAppraiseCount")
    Call<SimpleResp<ProductAppraiseCount>> getProductAppraiseCount(@Query("productId") String productId);

    /**
     * 商品评价列表
     *
     * @param filterType 筛选：全部、好评、中评、差评、有图
     * @param hasWord    只看有内容的评价
     */
    @GET("product/getProductCommentList")
    Call<SimplePagedListResp<ProductComment>> getProductCommentList(@Query("productId") String productId, @Query("filterType") String filterType,
                                                                    @Query("hasWord") String hasWord, @Query("curPage") int curPage,
                                                                    @Query("pageSize") int pageSize);

    /**
     * 购物车：按店铺分组的商品（含数量）
     */
    @GET("productCarts/getProductCartsList")
    Call<SimpleListResp<OrderListInfo>> getShopCartList();

    /**
     * 改购物车中商品的数量
     */
    @POST("productCarts/updateProductCartsCount")
    @FormUrlEncoded
    Call<BaseResp> updateShopCartCount(@Field("productId") String productId, @Field("buyCount") int buyCount);

    /**
     * 从购物车删去商品，多个 id 以逗号隔开
     */
    @POST("productCarts/deleteProductCarts")
    @FormUrlEncoded
    Call<BaseResp> deleteShopCart(@Field("productIds") String productIds);
}
