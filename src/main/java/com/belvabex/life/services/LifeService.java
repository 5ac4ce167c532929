/*
 * Declares the Retrofit endpoints for the life screens. They cover the business-circle home page
 * and product lists by type, the community bank home with knowledge-info types and lists keyed by
 * a path code, the education home with paged theme activities, paged promotions, tabloid focus
 * items and recommended goods. Each method only builds a Call. No request is sent until the caller
 * executes or enqueues it.
 */
package com.belvabex.life.services;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.TypeInfo;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;
import com.belvabex.life.home.business.entity.resp.LifeProductListResp;
import com.belvabex.life.home.classroom.entity.LifeClassroomHomeBean;
import com.belvabex.life.home.classroom.entity.LifeKnowledgeInfo;
import com.belvabex.life.home.finance.entity.LifeFinanceHomeBean;
import com.belvabex.life.home.finance.entity.RuleBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paging arguments are primitive ints, so curPage and pageSize are always sent and cannot be left
 * out. getLifeBusinessType also always sends maxSize next to its type.
 */
public interface LifeService {
    //获取生活圈商家首页
    @GET("goods/getLifeHomePage")
    Call<SimpleResp<BusinessCircleResp>> getLifeBusinessHome();

    //根据type 获取商家向导页 商家列表
    @GET("goods/getLifeHomePageProduct")
    Call<SimpleResp<LifeProductListResp>> getLifeBusinessType(@Query("type") String type, @Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("maxSize") int maxSize);

    @GET("communityBank/communityBankHome")
    Call<SimpleResp<LifeFinanceHomeBean>> queryCommunityBankHome();

    /**
     * The code argument is substituted into the URL path and encoded by Retrofit, so a slash
     * inside it does not add a path segment.
     */
    @GET("knowledgeInfo/getBankInfoType/{code}")
    Call<SimpleListResp<TypeInfo>> queryBlueberryType(@Path("code") String code);

    /**
     * Combines a path code with codewordId and page query parameters. Retrofit leaves a null
     * codewordId out of the URL.
     */
    @GET("knowledgeInfo/getBankInfoList/{code}")
    Call<SimplePagedListResp<RuleBean>> getBlueberryList(@Path("code") String code, @Query("codewordId") String codewordId,
                                                       @Query("curPage") int curPage,
                                                       @Query("pageSize") int pageSize);

    @GET("education/educationHome")
    Call<SimpleResp<LifeClassroomHomeBean>> queryEducationHome();

    @GET("education/themeActivities")
    Call<SimplePagedListResp<LifeKnowledgeInfo>> getClassroomList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("goods/getPromotionListNew")
    Call<SimplePagedListResp<BusinessCircleResp.PromotionListBean>> getRecommendList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("focusInfo/getRealTimeTabloidList")
    Call<SimplePagedListResp<FocusBean>> getTabloidList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * Every entry of options becomes a query parameter, so callers choose which filters to send.
     * Retrofit throws if the map, a key or a value is null.
     */
    @GET("shopGoods/getRecommendGoodsInfoList")
    Call<SimplePagedListResp<ProductDetailInfo>> getRecommendGoodList(@QueryMap Map<String, String> options);
}
