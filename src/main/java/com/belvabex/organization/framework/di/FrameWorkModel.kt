/*
 * A view model that sends organization-structure, approval, role-authorization, house-member and
 * hardware-authorization requests to an injected repository and publishes each outcome through
 * LiveData. Every public method subscribes to its repository stream at once and returns the
 * Disposable, so the caller holds the subscription and decides when to dispose it. A success value
 * goes into a field that belongs to that call. Query calls hand the shared getListError field to
 * handlerError, while calls that change data use the no-argument handlerError. LiveData.setValue
 * must run on the main thread, so every repository stream used here has to emit there.
 */
package com.belvabex.organization.framework.di

import android.arch.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean

import com.belvabex.common.kotlin.viewmodel.BaseViewModel

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

/**
 * The repository arrives through constructor injection, and every method below delegates to it
 * with its arguments unchanged. The only exceptions are the integer page numbers, which are turned
 * into strings first.
 */
class FrameWorkModel @Inject constructor(private val frameWorkRepository: FrameWorkRepository) : BaseViewModel() {
    /**
     * Declared var, unlike the other fields. If either field is reassigned, observers on the old
     * instance stop getting updates, so they would need to observe again.
     */
    var topOrgStruct = MutableLiveData<TopOrgStruct>()
    var otherOrgStruct = MutableLiveData<TopOrgStruct>()
    /**
     * Each response field keeps only the latest value. If the same method runs twice at the same
     * time, the result that arrives last wins, whatever order the calls were made in.
     */
    val delStructUserResp = MutableLiveData<BaseResp>()
    val moveStructUserResp = MutableLiveData<BaseResp>()
    val structInfoList = MutableLiveData<List<StructInfo>>()
    /**
     * Many query methods pass this one field to handlerError. An observer cannot tell from this
     * field alone which query failed.
     */
    val getListError = MutableLiveData<BaseResp>()
    val insertResp = MutableLiveData<BaseResp>()
    val updateResp = MutableLiveData<BaseResp>()
    val moveStructResp = MutableLiveData<BaseResp>()
    val deleteStructResp = MutableLiveData<BaseResp>()
    val userInfoList = MutableLiveData<List<UserInfo>>()
    /**
     * This field holds the response of commitApproveInfo, not approval details.
     */
    val approveInfo = MutableLiveData<BaseResp>()
    val alreadyAuthUserList = MutableLiveData<List<UserInfo>>()
    val removeStructUserAuthResp = MutableLiveData<BaseResp>()
    val insertStructUserAuthResp = MutableLiveData<BaseResp>()
    /**
     * getAuthOrgStructList fills this field, not any of the other structure methods.
     */
    val orgStruct = MutableLiveData<OrgStruct>()
    val searchStructUserInfoList = MutableLiveData<PagedBean<UserInfo>>()
    val authSearchUserList = MutableLiveData<PagedBean<UserInfo>>()
    val authHouseList = MutableLiveData<List<AuthHouseData>>()
    val authHouseUserList = MutableLiveData<List<AuthUserData>>()
    val addAuthHouseUserResp = MutableLiveData<BaseResp>()
    val moveAuthHouseUserResp = MutableLiveData<BaseResp>()
    val deleteAuthHouseUserResp = MutableLiveData<BaseResp>()
    val removeHardWareAuthResp = MutableLiveData<BaseResp>()
    val addHardWareAuthResp = MutableLiveData<BaseResp>()
    /**
     * Despite the Resp suffix, this field holds the parsed hardware list rather than a BaseResp.
     */
    val getAuthHardWareListResp = MutableLiveData<List<AuthHardWareData>>()
    val getAuthHardWareUserListResp = MutableLiveData<PagedBean<AuthUserData>>()
    val getNoHouseUserListResp = MutableLiveData<PagedBean<AuthUserData>>()

    /**
     * The top-level structure goes into topOrgStruct. getOrgStructByStructId writes the same type
     * into otherOrgStruct, so a screen can observe both levels separately.
     */
    fun getTopOrgStructByOrgId(orgId: String): Disposable = frameWorkRepository.getTopOrgStructByOrgId(orgId)
            .subscribe(Consumer { topOrgStruct.value = it }, handlerError(getListError))


    fun getOrgStructByStructId(orgId: String, structId: String): Disposable = frameWorkRepository.getOrgStructByStructId(orgId, structId)
            .subscribe(Consumer { otherOrgStruct.value = it }, handlerError(getListError))


    fun delStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean): Disposable = frameWorkRepository.delStructUserInfo(orgNodeUpLoadBean)
            .subscribe(Consumer { delStructUserResp.value = it }, handlerError())


    fun moveStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean): Disposable = frameWorkRepository.moveStructUserInfo(orgNodeUpLoadBean)
            .subscribe(Consumer { moveStructUserResp.value = it }, handlerError())


    fun getOrgStructList(orgId: String, structId: String): Disposable = frameWorkRepository.getOrgStructList(orgId, structId)
            .subscribe(Consumer { structInfoList.value = it }, handlerError(getListError))


    /**
     * If structId is omitted, the literal string "0" is sent to the repository. updateStruct,
     * moveStruct and getAuthOrgStructList use the same default.
     */
    fun insertStruct(orgId: String, structName: String, structId: String = "0"): Disposable = frameWorkRepository.insertStructInfo(orgId, structName, structId)
            .subscribe(Consumer { insertResp.value = it }, handlerError())


    fun updateStruct(orgId: String, structName: String, structId: String = "0"): Disposable = frameWorkRepository.updateStructInfo(orgId, structName, structId)
            .subscribe(Consumer { updateResp.value = it }, handlerError())


    /**
     * structIdLists is a single String here, so the caller must format it beforehand. deleteStruct
     * takes a List<String> instead.
     */
    fun moveStruct(orgId: String, structIdLists: String, structId: String = "0"): Disposable = frameWorkRepository.moveStructInfo(orgId, structIdLists, structId)
            .subscribe(Consumer { moveStructResp.value = it }, handlerError())


    fun deleteStruct(orgId: String, structIdLists: List<String>): Disposable = frameWorkRepository.delStructInfo(orgId, structIdLists)
            .subscribe(Consumer {
                deleteStructResp.value = it
            }, handlerError())


    fun getApproveUserInfo(orgId: String, keyword: String = ""): Disposable = frameWorkRepository.getApproveUserInfo(orgId, keyword)
            .subscribe(Consumer { userInfoList.value = it }, handlerError(getListError))


    /**
     * userLists and approveStatus are strings that pass straight to the repository. The response
     * is stored in approveInfo.
     */
    fun commitApproveInfo(orgId: String, userLists: String, approveStatus: String): Disposable = frameWorkRepository.commitApproveInfo(orgId, userLists, approveStatus)
            .subscribe(Consumer { approveInfo.value = it }, handlerError())


    fun getAlreadyAuthUserList(orgId: String, roleId: String, keyword: String = ""): Disposable = frameWorkRepository.getAlreadyAuthUserList(orgId, roleId, keyword)
            .subscribe(Consumer { alreadyAuthUserList.value = it }, handlerError(getListError))


    fun removeStructUserAuth(orgId: String, roleId: String, structUserIdLists: String): Disposable = frameWorkRepository.removeStructUserAuth(orgId, roleId, structUserIdLists)
            .subscribe(Consumer { removeStructUserAuthResp.value = it }, handlerError())


    /**
     * This call takes two joined-string parameters: the users and the structures being granted the
     * role.
     */
    fun insertStructUserAuth(orgId: String, roleId: String, structUserIdLists: String, structIdLists: String): Disposable = frameWorkRepository.insertStructUserAuth(orgId, roleId, structUserIdLists, structIdLists)
            .subscribe(Consumer { insertStructUserAuthResp.value = it }, handlerError())


    fun getAuthOrgStructList(orgId: String, roleId: String, structId: String = "0"): Disposable = frameWorkRepository.getAuthOrgStructList(orgId, roleId, structId)
            .subscribe(Consumer { orgStruct.value = it }, handlerError(getListError))


    /**
     * Paging values are strings with defaults. For example, searchStructUserInfo(orgId) asks for
     * curPage "1" with pageSize "20".
     */
    fun searchStructUserInfo(orgId: String, keyword: String = "", curPage: String = "1", pageSize: String = "20"): Disposable = frameWorkRepository.searchStructUserInfo(orgId, keyword, curPage, pageSize)
            .subscribe(Consumer { searchStructUserInfoList.value = it }, handlerError(getListError))


    fun getAuthSearchUserList(orgId: String, roleId: String, keyword: String = "", curPage: String = "1", pageSize: String = "20"): Disposable = frameWorkRepository.getAuthSearchUserList(orgId, roleId, keyword, curPage, pageSize)
            .subscribe(Consumer { authSearchUserList.value = it }, handlerError(getListError))


    fun getAuthHouse(orgId: String): Disposable = frameWorkRepository.getAuthHouse(orgId)
            .subscribe(Consumer { authHouseList.value = it }, handlerError(getListError))


    /**
     * The house users go into authHouseUserList. addAuthHouseUserList, moveAuthHouseUser and
     * deleteAuthHouseUser only report a BaseResp, so after a change this list has to be fetched
     * again to show it.
     */
    fun getAuthHouseUser(orgId: String, houseId: String): Disposable = frameWorkRepository.getAuthHouseUserList(orgId, houseId)
            .subscribe(Consumer { authHouseUserList.value = it }, handlerError(getListError))

    /**
     * Adding takes an OperatorAddAuthUser, while moving and deleting take an OperatorAuthUser.
     */
    fun addAuthHouseUserList(operatorAuthUser: OperatorAddAuthUser): Disposable = frameWorkRepository.addAuthHouseUserList(operatorAuthUser)
            .subscribe(Consumer { addAuthHouseUserResp.value = it }, handlerError())

    fun moveAuthHouseUser(operatorAuthUser: OperatorAuthUser): Disposable = frameWorkRepository.moveAuthHouseUserList(operatorAuthUser)
            .subscribe(Consumer { moveAuthHouseUserResp.value = it }, handlerError())

    fun deleteAuthHouseUser(operatorAuthUser: OperatorAuthUser): Disposable = frameWorkRepository.deleteAuthHouseUserList(operatorAuthUser)
            .subscribe(Consumer { deleteAuthHouseUserResp.value = it }, handlerError())

    /**
     * Adding and removing hardware authorization share the OperatorHardWareAuth type but write to
     * separate response fields.
     */
    fun addHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Disposable = frameWorkRepository.addHardWareAuth(operatorAuthUser)
            .subscribe(Consumer { addHardWareAuthResp.value = it }, handlerError())


    fun removeHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Disposable = frameWorkRepository.removeHardWareAuth(operatorAuthUser)
            .subscribe(Consumer { removeHardWareAuthResp.value = it }, handlerError())


    /**
     * curPage is an Int that is turned into a string, and the page size is fixed at "20". For
     * example, curPage 3 sends "3" and "20". isAuth passes through as an Int.
     */
    fun getAuthHardWareUserList(orgId: String, subCode: String, keyword: String, houseId: String, isAuth: Int, curPage: Int): Disposable = frameWorkRepository.getHardWareUserList(orgId, subCode, keyword, houseId, isAuth, curPage.toString(), "20")
            .subscribe(Consumer { getAuthHardWareUserListResp.value = it }, handlerError(getListError))

    fun getAuthHardWareList(orgId: String, houseId: String): Disposable = frameWorkRepository.getAuthHardWareList(orgId, houseId)
            .subscribe(Consumer { getAuthHardWareListResp.value = it }, handlerError(getListError))


    /**
     * This call pages the same way as getAuthHardWareUserList: curPage 2 sends "2" with a fixed
     * size of "20". Errors go to getListError.
     */
    fun getNoHouseUserList(orgId: String, houseId: String, curPage: Int): Disposable = frameWorkRepository.getNoHouseUserList(orgId, houseId, curPage.toString(), "20")
            .subscribe(Consumer { getNoHouseUserListResp.value = it }, handlerError(getListError))

}
