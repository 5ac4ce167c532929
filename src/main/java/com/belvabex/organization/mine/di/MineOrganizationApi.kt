/*
 * Declares the Retrofit description of the organization endpoints: each method maps to one
 * relative URL, an HTTP verb and its parameters. Each returns an RxJava Observable of a response
 * wrapper from the retrofitmanager beans. Reads use GET with query parameters, writes mostly use
 * POST with form-encoded fields, and one call puts its id into the URL path.
 * MineOrganizationService implements this same interface and forwards each call to another
 * instance of it.
 */
package com.belvabex.organization.mine.di

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.ProjectInfo

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MineOrganizationApi {
    /**
     * These values are const so annotations can use them; they have no leading slash, so Retrofit
     * resolves them against its base URL.
     */
    companion object {
        const val GetChangeManageMsg = "orgInfo/getChangeManageMsg"
        const val ChangeOrgDefaultHouse = "orgInfo/changeOrgDefaultHouse"
        const val SendCode = "common/sendCode"
        const val VerifyCode = "common/verifyCode"
        const val UpdateManager = "orgInfo/updateManager"
        const val SecondMenuListBySuperior = "orgStruct/secondMenuListBySuperior"
        const val MyOrgAccountHome = "orgStruct/myOrgAccountHome"
        const val GetOrgInfoListPath = "orgInfo/getOrgInfoList"
        const val GetOrgTagListPath = "orgInfo/getOrgTagList"
        const val GetOrgTagAttributePath = "orgInfo/getOrgTagAttribute"
        /**
         * This is a query parameter name, not a path; for a List argument Retrofit repeats the
         * name per element, so orgTagIds ["3", "7"] becomes orgTagIds=3&orgTagIds=7 and an empty
         * list adds nothing, and communityIds in getOrgTagList works the same way.
         */
        const val GetOrgTagAttributeOrgTagIds = "orgTagIds"
        /**
         * searchCommunity takes paging and coordinates as Strings the caller must format, e.g.
         * curPage "1", pageSize "20"; an empty keyword is still sent as keyword= rather than
         * dropped.
         */
        const val SearchCommunityPath = "orgInfo/searchCommunity"
        const val SearchHousePath = "orgInfo/searchHouse"
        const val searchHomeHousePath = "orgInfo/searchHomeHouse"
        const val SearchOrgInfoListPath = "orgInfo/searchOrgInfoListByCommunity"
        const val ChangeCurrentOrgPath = "orgInfo/changeCurrentOrg/{orgId}"
        /**
         * updateOrgInfo turns every entry of the caller's map into a form field, so the field
         * names are set by callers, not here.
         */
        const val UpdateOrgInfoPath = "orgInfo/updateOrgInfo"
        const val GetOrgInfoByIdPath = "orgInfo/getOrgDataById"
        const val GetOrgAddressListPath = "orgInfo/getOrgAddressList"
        const val OrgApply = "orgInfo/orgApply"
        const val GetCityList = "common/getCityList"
    }

    /**
     * orgId "12" requests orgInfo/getChangeManageMsg?orgId=12; the payload comes back as a plain
     * String inside SimpleResp.
     */
    @GET(GetChangeManageMsg)
    fun getChangeManageMsg(@Query("orgId") orgId: String):Observable<SimpleResp<String>>

    @FormUrlEncoded
    @POST(ChangeOrgDefaultHouse)
    fun changeOrgDefaultHouse(@Field("orgId") orgId: String,
                              @Field("houseId") houseId: String,
                              @Field("operateStatus") operateStatus: String): Observable<BaseResp>

    @FormUrlEncoded
    @POST(SendCode)
    fun sendCode(@Field("orgId") orgId: String,
                 @Field("phone") phone: String,
                 @Field("type") type: String): Observable<BaseResp>

    @FormUrlEncoded
    @POST(VerifyCode)
    fun verifyCode(@Field("phone") phone: String,
                   @Field("verCode") verCode: String): Observable<BaseResp>

    @FormUrlEncoded
    @POST(UpdateManager)
    fun updateManager(@Field("userId") userId: String,
                      @Field("orgId") orgId: String): Observable<BaseResp>

    @GET(SecondMenuListBySuperior)
    fun getSecondMenuListBySuperior(@Query("orgId") orgId: String, @Query("menuId") menuId: String):Observable<SimpleResp<SecondMenuListData>>

    @GET(MyOrgAccountHome)
    fun getMyOrgAccountHome(@Query("orgId") orgId: String):Observable<SimpleResp<AccountInfo>>

    /**
     * 获取组织列表
     */
    @GET(GetOrgInfoListPath)
    fun getOrgInfoList():Observable<SimpleListResp<Organization>>

    /**
     * 获取组织类型列表
     */
    @GET(GetOrgTagListPath)
    fun getOrgTagList(@Query("communityIds") communityIds: List<String>): Observable<SimpleListResp<OrgType>>

    /**
     * 获取组织绑定属性
     */
    @GET(GetOrgTagAttributePath)
    fun getOrgTagAttribute(@Query(GetOrgTagAttributeOrgTagIds) orgTagIds: List<String>): Observable<SimpleListResp<OrgTypeOtherInfo>>

    /**
     * 搜索项目
     */
    @GET(SearchCommunityPath)
    fun searchCommunity(@Query("keyword") keyword: String,
                        @Query("areaId") areaId: String,
                        @Query("curPage") curPage: String,
                        @Query("pageSize") pageSize: String,
                        @Query("longitude") longitude: String,
                        @Query("latitude") latitude: String,
                        @Query("tagId") tagId: String): Observable<SimplePagedListResp<ProjectInfo>>

    /**
     * 搜索房屋
     */
    @GET(SearchHousePath)
    fun searchHouse(@Query("communityId") communityId: String): Observable<SimpleListResp<HouseInfo>>

    /**
     * 搜索房屋
     */
    @GET(searchHomeHousePath)
    fun searchHomeHouse(@Query("communityId") communityId: String): Observable<SimpleListResp<HouseInfo>>

    /**
     * 按社区搜索组织
     */
    @GET(SearchOrgInfoListPath)
    fun searchOrgInfoList(@Query("keyword") keyword: String,
                          @Query("communityId") communityId: String): Observable<SimpleListResp<SearchOrgInfo>>

    /**
     * 切换当前组织
     */
    @POST(ChangeCurrentOrgPath)
    fun changeCurrentOrg(@Path("orgId") orgId: String): Observable<SimpleResp<OrgAddress>>

    /**
     * 修改组织信息
     */
    @FormUrlEncoded
    @POST(UpdateOrgInfoPath)
    fun updateOrgInfo(@FieldMap params: Map<String, String>): Observable<BaseResp>

    /**
     * 获取组织详情
     */
    @GET(GetOrgInfoByIdPath)
    fun getOrgInfoById(@Query("orgId") orgId: String): Observable<SimpleResp<Organization>>

    /**
     * 地址列表
     */
    @GET(GetOrgAddressListPath)
    fun getOrgAddressList(@Query("orgId") orgId: String): Observable<SimpleListResp<OrgAddress>>

    /**
     * 申请注册
     */
    @FormUrlEncoded
    @POST(OrgApply)
    fun orgApply(@Field("orgId") orgId: String,
                 @Field("userType") userType: String): Observable<BaseResp>

    /**
     * 获取城市列表
     */
    @GET(GetCityList)
    fun getCityList(): Observable<SimpleListResp<CityInfo>>
}
