/*
 * Exposes the FrameWorkApi operations as an injectable singleton by forwarding every call to a
 * FrameWorkApi instance created through RetrofitManager.createService. Callers inject this class
 * and invoke its methods. Each method passes its arguments unchanged and returns the delegate's
 * Observable directly, so subscription, threading and error handling are left to the caller. The
 * only state is the lazily built delegate, which all calls on the singleton share. The operations
 * cover organization structure, structure users, role authorization, approvals, house users and
 * hardware authorization.
 */
package com.belvabex.organization.framework.di

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton with an empty injectable constructor, so the injection graph hands every
 * consumer the same instance and therefore the same delegate.
 */
@Singleton
class FrameWorkService @Inject constructor() : FrameWorkApi {

    /**
     * Built on first use rather than at injection. Kotlin's default lazy is synchronized, so
     * concurrent first calls still create one delegate. The field implements the same interface as
     * this class but is a separate object, so calls made through it go to the created service, not
     * back into these overrides.
     */
    private val frameWorkService: FrameWorkApi by lazy { RetrofitManager.createService(FrameWorkApi::class.java) }

    /**
     * Paging values arrive as strings and are forwarded without parsing or validation, as in the
     * other paged queries.
     */
    override fun getNoHouseUserList(orgId: String, houseId: String, curPage: String, pageSize: String): Observable<SimplePagedListResp<AuthUserData>> {
        return frameWorkService.getNoHouseUserList(orgId, houseId, curPage, pageSize)
    }

    /**
     * isAuth is the only Int argument among the paged queries and is passed through as given.
     */
    override fun getHardWareUserList(orgId: String, subCode: String, keyword: String, houseId: String, isAuth: Int, curPage: String, pageSize: String): Observable<SimplePagedListResp<AuthUserData>> {
        return frameWorkService.getHardWareUserList(orgId, subCode, keyword, houseId, isAuth, curPage, pageSize)
    }

    /**
     * Add and remove take the same OperatorHardWareAuth shape and differ only in the delegate
     * method they reach.
     */
    override fun addHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp> {
        return frameWorkService.addHardWareAuth(operatorAuthUser)
    }

    override fun removeHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp> {
        return frameWorkService.removeHardWareAuth(operatorAuthUser)
    }

    override fun getAuthHardWareList(orgId: String, houseId: String): Observable<SimpleListResp<AuthHardWareData>> {
        return frameWorkService.getAuthHardWareList(orgId, houseId)
    }

    /**
     * Move and delete share OperatorAuthUser, whose house fields may be null, while adding uses
     * OperatorAddAuthUser instead.
     */
    override fun moveAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp> {
        return frameWorkService.moveAuthHouseUserList(operatorAuthUser)
    }

    override fun addAuthHouseUserList(operatorAuthUser: OperatorAddAuthUser): Observable<BaseResp> {
        return frameWorkService.addAuthHouseUserList(operatorAuthUser)
    }

    override fun deleteAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp> {
        return frameWorkService.deleteAuthHouseUserList(operatorAuthUser)
    }

    override fun getAuthHouseUserList(orgId: String, houseId: String): Observable<SimpleListResp<AuthUserData>> {
        return frameWorkService.getAuthHouseUserList(orgId, houseId)
    }

    override fun getAuthHouse(orgId: String): Observable<SimpleListResp<AuthHouseData>> {
        return frameWorkService.getAuthHouse(orgId)
    }

    override fun searchStrucrUserInfo(orgId: String, keyword: String, curPage: String, pageSize: String): Observable<SimplePagedListResp<UserInfo>> {
        return frameWorkService.searchStrucrUserInfo(orgId, keyword, curPage, pageSize)
    }

    override fun getAuthOrgStructList(orgId: String, roleId: String, structId: String): Observable<SimpleResp<OrgStruct>> {
        return frameWorkService.getAuthOrgStructList(orgId, roleId, structId)
    }

    override fun getTopOrgStructByOrgId(orgId: String): Observable<SimpleResp<TopOrgStruct>> {
        return frameWorkService.getTopOrgStructByOrgId(orgId)
    }

    override fun getOrgStructByStructId(orgId: String, structId: String): Observable<SimpleResp<TopOrgStruct>> {
        return frameWorkService.getOrgStructByStructId(orgId, structId)
    }

    override fun getOrgStructList(orgId: String, structId: String): Observable<SimpleListResp<StructInfo>> {
        return frameWorkService.getOrgStructList(orgId, structId)
    }

    /**
     * The map is forwarded as is, so its keys and values must already be in the form the delegate
     * expects; moveStructUserInfo takes the same shape.
     */
    override fun delStructUserInfo(orgNodeUpLoadBean: Map<String, String>): Observable<BaseResp> {
        return frameWorkService.delStructUserInfo(orgNodeUpLoadBean)
    }

    override fun moveStructUserInfo(orgNodeUpLoadBean: Map<String, String>): Observable<BaseResp> {
        return frameWorkService.moveStructUserInfo(orgNodeUpLoadBean)
    }

    override fun getApproveUserInfo(orgId: String, keyword: String): Observable<SimpleListResp<UserInfo>> {
        return frameWorkService.getApproveUserInfo(orgId, keyword)
    }

    /**
     * userList is a single string rather than a list, so any joining of several users happens
     * before this call.
     */
    override fun commitApproveInfo(orgId: String, userList: String, approveStatus: String): Observable<BaseResp> {
        return frameWorkService.commitApproveInfo(orgId, userList, approveStatus)
    }

    override fun insertStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp> {
        return frameWorkService.insertStructInfo(orgId, structName, structId)
    }

    override fun updateStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp> {
        return frameWorkService.updateStructInfo(orgId, structName, structId)
    }

    /**
     * Several structure ids travel in one string here and in the move and authorization calls
     * below, so callers must assemble that string themselves.
     */
    override fun delStructInfo(orgId: String, structIdLists: String): Observable<BaseResp> {
        return frameWorkService.delStructInfo(orgId, structIdLists)
    }

    override fun moveStructInfo(orgId: String, structIdLists: String, structId: String): Observable<BaseResp> {
        return frameWorkService.moveStructInfo(orgId, structIdLists, structId)
    }

    override fun getAlreadyAuthUserList(orgId: String, roleId: String, keyword: String): Observable<SimpleListResp<UserInfo>> {
        return frameWorkService.getAlreadyAuthUserList(orgId, roleId, keyword)
    }

    override fun removeStructUserAuth(orgId: String, roleId: String, structUserIdLists: String): Observable<BaseResp> {
        return frameWorkService.removeStructUserAuth(orgId, roleId, structUserIdLists)
    }

    override fun insertStructUserAuth(orgId: String, roleId: String, structUserIdLists: String, structIdLists: String): Observable<BaseResp> {
        return frameWorkService.insertStructUserAuth(orgId, roleId, structUserIdLists, structIdLists)
    }

    override fun getAuthSearchUserList(orgId: String, roleId: String, keyword: String, curPage: String, pageSize: String): Observable<SimplePagedListResp<UserInfo>> {
        return frameWorkService.getAuthSearchUserList(orgId, roleId, keyword, curPage, pageSize)
    }
}
