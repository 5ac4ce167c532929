/*
 * Declares the Retrofit endpoints for organization structure, user authorization, approval,
 * house-user and hardware-authorization calls, each returning an RxJava Observable that emits the
 * server's response wrapper. Paths are relative constants kept in the companion object and
 * resolved against the Retrofit instance's base URL. GET calls send query parameters. Form POSTs
 * send url-encoded fields, several of which carry list data packed into one string. The house and
 * hardware POSTs send a request object as the body instead. Paged lists take curPage and pageSize
 * as strings.
 */
package com.belvabex.organization.framework.di

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FrameWorkApi {

    /**
     * Constants must be const because annotation arguments have to be compile-time values. The
     * paths have no leading slash, so Retrofit appends them to the base URL's path rather than
     * replacing it.
     */
    companion object {
        const val GetAuthOrgStructList = "orgStruct/getAuthOrgStructList"
        const val GetOrgStructList = "orgStruct/getOrgStructList"
        const val GetTopOrgStructByOrgId = "orgStruct/getTopOrgStructByOrgId"
        const val SearchStrucrUserInfo = "orgStruct/searchStrucrUserInfo"
        const val GetAuthSearchUserList = "orgStruct/getAuthSearchUserList"
        const val GetOrgStructByStructId = "orgStruct/getOrgStructByStructId"
        const val InsertStructUserAuth = "orgStruct/insertStructUserAuth"
        const val RemoveStructUserAuth = "orgStruct/removeStructUserAuth"
        const val GetAlreadyAuthUserList = "orgStruct/getAlreadyAuthUserList"
        const val GetApproveUserInfo = "orgStruct/getApproveUserInfo"
        const val CommitApproveInfo = "orgStruct/commitApproveInfo"
        const val InsertStructInfo = "orgStruct/insertStructInfo"
        const val DelStructInfo = "orgStruct/delStructInfo"
        const val UpdateStructInfo = "orgStruct/updateStructInfo"
        const val MoveStructInfo = "orgStruct/moveStructInfo"
        const val MoveStructUserInfo = "orgStruct/moveStructUserInfo"
        const val DelStructUserInfo = "orgStruct/delStructUserInfo"
        /**
         * From here on the house and hardware endpoints use the org/house/property prefix instead
         * of orgStruct.
         */
        const val GetAuthHouse = "org/house/property/asset/list"
        const val GetAuthHouseUserList = "org/house/property/user/list"
        const val AddAuthHouseUserList = "org/house/property/user/insert"
        const val DeleteAuthHouseUserList = "org/house/property/user/delete"
        const val MoveAuthHouseUserList = "org/house/property/user/move"
        const val GetNoHouseUserList = "org/house/property/nohouse/user/list"
        const val AuthHardWareList = "org/house/property/intelligent/hardware/list"
        const val GetHardWareUserList = "org/house/property/intelligent/hardware/user/list"
        const val AddHardWareAuth = "org/house/property/intelligent/hardware/auth/add"
        const val RemoveHardWareAuth = "org/house/property/intelligent/hardware/auth/remove"
    }

    /**
     * All parameters are non-null Strings, so every query key is always sent; a caller cannot drop
     * a filter by passing null.
     */
    @GET(GetAuthOrgStructList)
    fun getAuthOrgStructList(
            @Query("orgId") orgId: String,
            @Query("roleId") roleId: String,
            @Query("structId") structId: String): Observable<SimpleResp<OrgStruct>>

    /**
     * Same structId filter as above but without a role, and returns a list of StructInfo rather
     * than a single OrgStruct.
     */
    @GET(GetOrgStructList)
    fun getOrgStructList(
            @Query("orgId") orgId: String,
            @Query("structId") structId: String): Observable<SimpleListResp<StructInfo>>

    @GET(GetTopOrgStructByOrgId)
    fun getTopOrgStructByOrgId(
            @Query("orgId") orgId: String): Observable<SimpleResp<TopOrgStruct>>

    /**
     * Paged search. The SimplePagedListResp wrapper carries one page of UserInfo for the given
     * curPage and pageSize.
     */
    @GET(SearchStrucrUserInfo)
    fun searchStrucrUserInfo(
            @Query("orgId") orgId: String,
            @Query("keyword") keyword: String,
            @Query("curPage") curPage: String,
            @Query("pageSize") pageSize: String): Observable<SimplePagedListResp<UserInfo>>

    @GET(GetAuthSearchUserList)
    fun getAuthSearchUserList(
            @Query("orgId") orgId: String,
            @Query("roleId") roleId: String,
            @Query("keyword") keyword: String,
            @Query("curPage") curPage: String,
            @Query("pageSize") pageSize: String): Observable<SimplePagedListResp<UserInfo>>

    @GET(GetOrgStructByStructId)
    fun getOrgStructByStructId(
            @Query("orgId") orgId: String,
            @Query("structId") structId: String): Observable<SimpleResp<TopOrgStruct>>

    @FormUrlEncoded
    @POST(InsertStructUserAuth)
    fun insertStructUserAuth(
            @Field("orgId") orgId: String,
            @Field("roleId") roleId: String,
            @Field("structUserIdLists") structUserIdLists: String,
            @Field("structIdLists") structIdLists: String): Observable<BaseResp>

    /**
     * Takes the same field shape as insertStructUserAuth minus structIdLists, so removal is keyed
     * only by the user id list.
     */
    @FormUrlEncoded
    @POST(RemoveStructUserAuth)
    fun removeStructUserAuth(
            @Field("orgId") orgId: String,
            @Field("roleId") roleId: String,
            @Field("structUserIdLists") structUserIdLists: String): Observable<BaseResp>


    @GET(GetAlreadyAuthUserList)
    fun getAlreadyAuthUserList(
            @Query("orgId") orgId: String,
            @Query("roleId") roleId: String,
            @Query("keyword") keyword: String): Observable<SimpleListResp<UserInfo>>

    @GET(GetApproveUserInfo)
    fun getApproveUserInfo(
            @Query("orgId") orgId: String,
            @Query("keyword") keyword: String): Observable<SimpleListResp<UserInfo>>

    /**
     * The Kotlin parameter is named userList, but the wire key is userLists from the annotation,
     * which is what the server receives.
     */
    @FormUrlEncoded
    @POST(CommitApproveInfo)
    fun commitApproveInfo(
            @Field("orgId") orgId: String,
            @Field("userLists") userList: String,
            @Field("approveStatus") approveStatus: String): Observable<BaseResp>

    /**
     * insertStructInfo and updateStructInfo send identical fields; only the path tells the server
     * to create or rename.
     */
    @FormUrlEncoded
    @POST(InsertStructInfo)
    fun insertStructInfo(
            @Field("orgId") orgId: String,
            @Field("structName") structName: String,
            @Field("structId") structId: String): Observable<BaseResp>

    @FormUrlEncoded
    @POST(DelStructInfo)
    fun delStructInfo(
            @Field("orgId") orgId: String,
            @Field("structIdLists") structIdLists: String): Observable<BaseResp>

    @FormUrlEncoded
    @POST(UpdateStructInfo)
    fun updateStructInfo(
            @Field("orgId") orgId: String,
            @Field("structName") structName: String,
            @Field("structId") structId: String): Observable<BaseResp>

    /**
     * structIdLists names the structures to move and structId is the destination.
     */
    @FormUrlEncoded
    @POST(MoveStructInfo)
    fun moveStructInfo(
            @Field("orgId") orgId: String,
            @Field("structIdLists") structIdLists: String,
            @Field("structId") structId: String): Observable<BaseResp>

    /**
     * Each map entry becomes one form field. getPostParams in FrameWorkData builds this map with
     * orgId, JSON text for structLists and userLists, and destStructId only when set.
     */
    @FormUrlEncoded
    @POST(MoveStructUserInfo)
    fun moveStructUserInfo(
            @FieldMap orgNodeUpLoadBean: Map<String, String>
    ): Observable<BaseResp>

    /**
     * Uses the same map shape as moveStructUserInfo, normally without destStructId.
     */
    @FormUrlEncoded
    @POST(DelStructUserInfo)
    fun delStructUserInfo(
            @FieldMap orgNodeUpLoadBean: Map<String, String>
    ): Observable<BaseResp>

    @GET(GetAuthHouse)
    fun getAuthHouse(
            @Query("orgId") orgId: String
    ): Observable<SimpleListResp<AuthHouseData>>

    @GET(GetAuthHouseUserList)
    fun getAuthHouseUserList(
            @Query("orgId") orgId: String,
            @Query("houseId") houseId: String
    ): Observable<SimpleListResp<AuthUserData>>

    /**
     * No form encoding here: the body object is serialized by the Retrofit instance's converter.
     * Adding uses OperatorAddAuthUser, while delete and move share OperatorAuthUser.
     */
    @POST(AddAuthHouseUserList)
    fun addAuthHouseUserList(
            @Body operatorAuthUser: OperatorAddAuthUser
    ): Observable<BaseResp>

    @POST(DeleteAuthHouseUserList)
    fun deleteAuthHouseUserList(
            @Body operatorAuthUser: OperatorAuthUser
    ): Observable<BaseResp>

    @POST(MoveAuthHouseUserList)
    fun moveAuthHouseUserList(
            @Body operatorAuthUser: OperatorAuthUser
    ): Observable<BaseResp>

    /**
     * Paged list of AuthUserData for the house, keyed by orgId and houseId like
     * getAuthHouseUserList.
     */
    @GET(GetNoHouseUserList)
    fun getNoHouseUserList(
            @Query("orgId") orgId: String,
            @Query("houseId") houseId: String,
            @Query("curPage") curPage: String,
            @Query("pageSize") pageSize: String
    ): Observable<SimplePagedListResp<AuthUserData>>

    @GET(AuthHardWareList)
    fun getAuthHardWareList(
            @Query("orgId") orgId: String,
            @Query("houseId") houseId: String
    ): Observable<SimpleListResp<AuthHardWareData>>

    /**
     * isAuth is an Int here, so Retrofit writes its decimal text into the query.
     * AuthUserData.isAuth is a String, so callers convert between the two.
     */
    @GET(GetHardWareUserList)
    fun getHardWareUserList(
            @Query("orgId") orgId: String,
            @Query("subCode") subCode: String,
            @Query("keyword") keyword: String,
            @Query("houseId") houseId: String,
            @Query("isAuth") isAuth: Int,
            @Query("curPage") curPage: String,
            @Query("pageSize") pageSize: String
    ): Observable<SimplePagedListResp<AuthUserData>>

    /**
     * Add and remove share the OperatorHardWareAuth body type; only the path decides the action.
     */
    @POST(AddHardWareAuth)
    fun addHardWareAuth(
            @Body operatorAuthUser: OperatorHardWareAuth
    ): Observable<BaseResp>

    @POST(RemoveHardWareAuth)
    fun removeHardWareAuth(
            @Body operatorAuthUser: OperatorHardWareAuth
    ): Observable<BaseResp>
}
