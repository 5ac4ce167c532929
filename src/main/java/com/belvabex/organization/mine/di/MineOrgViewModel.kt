/*
 * Exposes organization-management data to the UI. Each public method starts one repository
 * request, subscribes to it, and writes the result into a matching MutableLiveData field that
 * screens observe. Failures go to the error consumer built by handlerError from BaseViewModel.
 * Only the organization list, organization search and send-code calls hand it a LiveData of their
 * own (listError or sendCodeError). Each method returns the Disposable of its subscription, so the
 * caller owns it and decides when to cancel. The calls need no particular order, but some share a
 * field, so the last one to finish sets what observers see.
 */
package com.belvabex.organization.mine.di

import android.arch.lifecycle.MutableLiveData

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean

import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.kotlin.viewmodel.BaseViewModel

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

/**
 * Built through injection, with the repository as its only source of data; it holds no state
 * besides the result fields below.
 */
class MineOrgViewModel @Inject constructor(private val mineOrgRepository: MineOrgRepository) : BaseViewModel() {

    /**
     * The fields are declared var, so reassigning one replaces the object observers are attached
     * to, and they stop receiving later results; set value instead.
     */
    var organizationList = MutableLiveData<List<Organization>>()
    var orgTypeList = MutableLiveData<List<OrgType>>()
    var orgTypeOtherInfoList = MutableLiveData<List<OrgTypeOtherInfo>>()
    var projectInfoPaged = MutableLiveData<PagedBean<ProjectInfo>>()
    var houseInfoList = MutableLiveData<List<HouseInfo>>()
    var searchOrgInfoList = MutableLiveData<List<SearchOrgInfo>>()
    var changeOrgResp = MutableLiveData<OrgAddress>()
    var updateOrgResp = MutableLiveData<BaseResp>()
    var organizationInfo = MutableLiveData<Organization>()
    var orderAddressList = MutableLiveData<List<OrgAddress>>()
    var secondMenuListData = MutableLiveData<SecondMenuListData>()
    /**
     * Failure target for getOrgInfoList and searchOrgList only; every other request calls
     * handlerError with no argument.
     */
    var listError = MutableLiveData<BaseResp>()
    var applyOrgResp = MutableLiveData<BaseResp>()
    var cityInfoList = MutableLiveData<List<CityInfo>>()
    var accountInfo = MutableLiveData<AccountInfo>()
    var sendCodeResp = MutableLiveData<BaseResp>()
    /**
     * Kept apart from listError so a failed send-code request can be handled separately from list
     * failures.
     */
    var sendCodeError = MutableLiveData<BaseResp>()
    var verifyCodeResp = MutableLiveData<BaseResp>()
    var updateManagerResp = MutableLiveData<BaseResp>()
    var changeOrgDefaultHouseResp = MutableLiveData<BaseResp>()
    var changeOrgMessage = MutableLiveData<String>()
    fun getOrgInfoList(): Disposable =
        mineOrgRepository.getOrgInfoList()
            .subscribe(Consumer {
                // Assigning value calls setValue, which must run on the main thread, so this
                // consumer relies on the stream delivering there; the same holds for every
                // consumer below.
                organizationList.value = it
            }, handlerError(listError))

    /**
     * The ids are copied with toMutableList before they reach the repository, so the caller's list
     * is never changed by the request.
     */
    fun getOrgTagList(communityIds: List<String>): Disposable =
        mineOrgRepository.getOrgTagList(communityIds.toMutableList())
            .subscribe(Consumer {
                orgTypeList.value = it
            }, handlerError())

    /**
     * Follows the same copy-then-request path as getOrgTagList, but feeds orgTypeOtherInfoList.
     */
    fun getOrgTagAttribute(orgTagIds: List<String>): Disposable =
        mineOrgRepository.getOrgTagAttribute(orgTagIds.toMutableList())
            .subscribe(Consumer {
                orgTypeOtherInfoList.value = it
            }, handlerError())

    /**
     * 小区搜索
     * @param keyword 搜索关键字
     * @param areaId 区域id
     * @param curPage
     * @param pageSize
     * @param longitude
     * @param latitude
     * @param orgTag
     */
    fun searchCommunity(keyword: String = "", areaId: String, curPage: String = "1", pageSize: String = "20",
                        longitude: String = "", latitude: String = "", orgTag: String = ""): Disposable =
        mineOrgRepository.searchCommunity(keyword, areaId, curPage, pageSize, longitude, latitude, orgTag)
            .subscribe(Consumer {
                // The whole page wrapper is posted, so observers get the paging data together with
                // the items; with the defaults, a call asks for page "1" with a page size of "20".
                projectInfoPaged.value = it
            }, handlerError())

    /**
     * 登记房屋
     *
     * @param communityId 小区ID
     */
    fun searchHouse(communityId: String): Disposable =
        mineOrgRepository.searchHouse(communityId)
            .subscribe(Consumer {
                houseInfoList.value = it
            }, handlerError())

    /**
     * Writes the same houseInfoList as searchHouse, so when both run, an observer cannot tell
     * which request produced the list, and the later result overwrites the earlier one.
     */
    fun searchHomeHouse(communityId: String): Disposable =
         mineOrgRepository.searchHomeHouse(communityId)
             .subscribe(Consumer {
                 houseInfoList.value = it
             }, handlerError())

    /**
     * 搜索组织名称
     */
    fun searchOrgList(searchStr: String, communityId: String): Disposable =
            mineOrgRepository.searchOrgInfoList(searchStr, communityId).subscribe(Consumer {
                searchOrgInfoList.value = it
            }, handlerError(listError))

    /**
     * The newly selected organization comes back as an OrgAddress rather than a plain response.
     */
    fun changeCurrentOrg(orgId: String): Disposable =
            mineOrgRepository.changeCurrentOrg(orgId).subscribe(Consumer {
                changeOrgResp.value = it
            }, handlerError())



    /**
     * 组织信息修改
     */
    fun updateOrgInfo(organization: Organization): Disposable =
            mineOrgRepository.updateOrgInfo(organization).subscribe(Consumer {
                updateOrgResp.value = it
            }, handlerError())

    /**
     * 获取修改服务范围、经营时间首页内容
     */
    fun getOrgInfoById(orgId: String): Disposable =
            mineOrgRepository.getOrgInfoById(orgId).subscribe(Consumer{
                organizationInfo.value = it
            }, handlerError())

    /**
     * 获取地址列表
     * @param orgId
     */
    fun getOrgAddressList(orgId: String): Disposable =
            mineOrgRepository.getOrgAddressList(orgId).subscribe(Consumer {
                orderAddressList.value = it
            }, handlerError())

    /**
     * 获取应用市场 > 管理 > 组织服务菜单
     * @param orgId
     */
    fun getSecondMenuListBySuperior(orgId: String, menuId: String): Disposable =
            mineOrgRepository.getSecondMenuListBySuperior(orgId, menuId).subscribe(Consumer {
                // Takes both the organization id and the parent menu id; each result replaces any
                // earlier menu data held in secondMenuListData.
                secondMenuListData.value = it
            }, handlerError())

    /**
     * 申请入驻
     */
    fun applyOrg(orgId: String, userType: String): Disposable =
            mineOrgRepository.orgApply(orgId, userType).subscribe(Consumer {
                applyOrgResp.value = it
            }, handlerError())

    /**
     * 获取城市列表
     */
    fun getCityInfoList_2(): Disposable =
            mineOrgRepository.getCityList().subscribe(Consumer {
                cityInfoList.value = it
            }, handlerError())

    //获取账户资产
    fun getAccountInfo(orgId: String): Disposable =
            mineOrgRepository.getMyOrgAccountHome(orgId)
                    .subscribe(Consumer {
                        accountInfo.value = it
                    }, handlerError())

    /**
     * 发送验证码
     *
     * @param phone 电话号码
     */
    fun sendCode(orgId: String, phone: String, type: String = "9"): Disposable =
            mineOrgRepository.sendCode(orgId, phone, type)
                    .subscribe(Consumer {
                        // Success and failure land in different fields, sendCodeResp and
                        // sendCodeError, so a screen has to observe both to follow one request.
                        sendCodeResp.value = it
                    }, handlerError(sendCodeError))

    /**
     * 校验手机验证码
     *
     * @param phone   电话号码
     * @param verCode 验证码
     */
    fun verifyCode(phone: String, verCode: String): Disposable =
            mineOrgRepository.verifyCode(phone, verCode)
                    .subscribe(Consumer {
                        verifyCodeResp.value = it
                    }, handlerError())

    /**
     * 换绑手机号
     */
    fun updateManager(userId: String, orgId: String): Disposable =
            mineOrgRepository.updateManager(userId, orgId)
                    .subscribe(Consumer {
                        updateManagerResp.value = it
                    }, handlerError())

    /**
     * 组织管理-组织的默认房屋管理
     */
    fun changeOrgDefaultHouse(orgId: String, houseId: String, operateStatus: String): Disposable =
            mineOrgRepository.changeOrgDefaultHouse(orgId, houseId, operateStatus)
                    .subscribe(Consumer {
                        changeOrgDefaultHouseResp.value = it
                    }, handlerError())

    /**
     * The result is a plain String posted to changeOrgMessage; errors go through the default
     * handler.
     */
    fun getChangeManageMsg(orgId: String): Disposable =
        mineOrgRepository.getChangeManageMsg(orgId)
                .subscribe(Consumer {
                    changeOrgMessage.value = it
        }, handlerError())

}
