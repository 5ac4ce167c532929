/*
 * Implements the organization API by handing every method's arguments unchanged to an inner
 * MineOrganizationApi created on first use, so callers obtain it through injection. No method adds
 * logic, caching or error handling; each returns the Observable the inner instance produces.
 * Argument order must match the interface, since most parameters are Strings and a swap would
 * still compile.
 */
package com.belvabex.organization.mine.di

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.ProjectInfo

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MineOrganizationService @Inject constructor(): MineOrganizationApi {

    /**
     * Kotlin's default lazy is synchronized, so createOrganizationApi() runs at most once, on the
     * first forwarded call, even when threads race; constructing this service does no setup.
     */
    private val organizationApi :MineOrganizationApi by lazy {
        createOrganizationApi()
    }

    /**
     * Every method below follows this pattern, so a new endpoint needs a declaration in the
     * interface and a matching override here.
     */
    override fun getChangeManageMsg(orgId: String): Observable<SimpleResp<String>> {
        return organizationApi.getChangeManageMsg(orgId)
    }

    override fun sendCode(orgId: String, phone: String, type: String): Observable<BaseResp> {
        return organizationApi.sendCode(orgId,phone, type)
    }

    override fun changeOrgDefaultHouse(orgId: String, houseId: String, operateStatus: String): Observable<BaseResp> {
        return organizationApi.changeOrgDefaultHouse(orgId,houseId,operateStatus)
    }

    override fun verifyCode(phone: String, verCode: String): Observable<BaseResp> {
        return organizationApi.verifyCode(phone, verCode)
    }

    override fun updateManager(userId: String, orgId: String): Observable<BaseResp> {
        return organizationApi.updateManager(userId,orgId)
    }

    override fun getSecondMenuListBySuperior(orgId: String, menuId: String): Observable<SimpleResp<SecondMenuListData>> {
        return organizationApi.getSecondMenuListBySuperior(orgId, menuId)
    }

    override fun getMyOrgAccountHome(orgId: String): Observable<SimpleResp<AccountInfo>> {
        return organizationApi.getMyOrgAccountHome(orgId)
    }

    override fun getOrgInfoList(): Observable<SimpleListResp<Organization>> {
        return organizationApi.getOrgInfoList()
    }

    override fun getOrgTagList(communityIds: List<String>): Observable<SimpleListResp<OrgType>> {
        return organizationApi.getOrgTagList(communityIds)
    }

    override fun getOrgTagAttribute(orgTagIds: List<String>): Observable<SimpleListResp<OrgTypeOtherInfo>> {
        return organizationApi.getOrgTagAttribute(orgTagIds)
    }

    /**
     * The seven String arguments are positional; swapping e.g. longitude and latitude compiles but
     * sends wrong values.
     */
    override fun searchCommunity(keyword: String, areaId: String, curPage: String, pageSize: String,
                                 longitude: String, latitude: String, tagId: String): Observable<SimplePagedListResp<ProjectInfo>> {
        return organizationApi.searchCommunity(keyword, areaId, curPage, pageSize, longitude, latitude, tagId)
    }

    override fun searchHouse(communityId: String): Observable<SimpleListResp<HouseInfo>> {
        return organizationApi.searchHouse(communityId)
    }

    override fun searchHomeHouse(communityId: String): Observable<SimpleListResp<HouseInfo>> {
        return organizationApi.searchHomeHouse(communityId)
    }

    override fun searchOrgInfoList(keyword: String, communityId: String): Observable<SimpleListResp<SearchOrgInfo>> {
        return organizationApi.searchOrgInfoList(keyword, communityId)
    }

    /**
     * Only the id travels, inside the URL path; the response is parsed as OrgAddress.
     */
    override fun changeCurrentOrg(orgId: String): Observable<SimpleResp<OrgAddress>> {
        return organizationApi.changeCurrentOrg(orgId)
    }

    /**
     * The map is passed on as-is; each entry becomes one form field.
     */
    override fun updateOrgInfo(params: Map<String, String>): Observable<BaseResp> {
        return organizationApi.updateOrgInfo(params)
    }

    override fun getOrgInfoById(orgId: String): Observable<SimpleResp<Organization>> {
        return organizationApi.getOrgInfoById(orgId)
    }

    override fun getOrgAddressList(orgId: String): Observable<SimpleListResp<OrgAddress>> {
        return organizationApi.getOrgAddressList(orgId)
    }

    override fun orgApply(orgId: String, userType: String): Observable<BaseResp> {
        return organizationApi.orgApply(orgId,userType)
    }

    override fun getCityList(): Observable<SimpleListResp<CityInfo>> {
        return organizationApi.getCityList()
    }
}
