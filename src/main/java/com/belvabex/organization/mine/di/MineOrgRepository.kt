/*
 * Declares the organization operations as Observable-returning calls, and provides NetWork, which
 * forwards each one to an injected MineOrganizationService. Each method passes its arguments to
 * the matching service call unchanged. It then applies one shared extension, chosen by what the
 * caller gets back: trans for a single object, listTrans for a list, pagedListTrans for a
 * PagedBean page, and inn or transBaseResp for a bare BaseResp. The only argument reshaped before
 * sending is the Organization in updateOrgInfo, which getPostMaps flattens into a String map.
 * NetWork holds nothing but the service reference, so calls need no set order.
 */
package com.belvabex.organization.mine.di

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean

import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.common.kotlin.extension.inn
import com.belvabex.common.kotlin.extension.listTrans
import com.belvabex.common.kotlin.extension.pagedListTrans
import com.belvabex.common.kotlin.extension.trans
import com.belvabex.common.kotlin.extension.transBaseResp

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Ids, page numbers, coordinates and status flags are all typed as String. Callers must therefore
 * format numeric values themselves before calling.
 */
interface MineOrgRepository {
    fun getChangeManageMsg(orgId: String): Observable<String>
    fun changeOrgDefaultHouse(orgId: String, houseId: String, operateStatus: String): Observable<BaseResp>

    fun getMyOrgAccountHome(orgId: String): Observable<AccountInfo>
    fun getCityList(): Observable<MutableList<CityInfo>>
    fun getOrgTagList(communityIds: MutableList<String>): Observable<MutableList<OrgType>>
    fun getSecondMenuListBySuperior(orgId: String, menuId: String): Observable<SecondMenuListData>
    fun getOrgTagAttribute(orgTagIds: MutableList<String>): Observable<MutableList<OrgTypeOtherInfo>>
    /**
     * curPage, pageSize, longitude and latitude go to the service exactly as given. An empty or
     * non-numeric value is not caught at this layer.
     */
    fun searchCommunity(keyword: String, areaId: String, curPage: String, pageSize: String, longitude: String, latitude: String, tagId: String): Observable<PagedBean<ProjectInfo>>
    fun searchHouse(communityId: String): Observable<MutableList<HouseInfo>>
    fun searchHomeHouse(communityId: String): Observable<MutableList<HouseInfo>>
    fun searchOrgInfoList(keyword: String, communityId: String): Observable<MutableList<SearchOrgInfo>>
    fun changeCurrentOrg(orgId: String): Observable<OrgAddress>
    fun updateOrgInfo(organization: Organization): Observable<BaseResp>
    fun getOrgInfoById(orgId: String): Observable<Organization>
    fun getOrgAddressList(orgId: String): Observable<MutableList<OrgAddress>>
    fun getOrgInfoList(): Observable<MutableList<Organization>>
    fun orgApply(orgId: String, userType: String): Observable<BaseResp>
    fun sendCode(orgId: String, phone: String, type: String): Observable<BaseResp>
    fun verifyCode(phone: String, verCode: String): Observable<BaseResp>
    fun updateManager(userId: String, orgId: String): Observable<BaseResp>

    class NetWork @Inject constructor(private val mineOrganizationService: MineOrganizationService) : MineOrgRepository {
        override fun getChangeManageMsg(orgId: String): Observable<String> {
            // trans() turns the service response into the single value named by the return type,
            // here a String.
            return mineOrganizationService.getChangeManageMsg(orgId).trans()
        }

        override fun changeOrgDefaultHouse(orgId: String, houseId: String, operateStatus: String): Observable<BaseResp> {
            // This call uses transBaseResp, while the other BaseResp-returning methods below use
            // inn. The two are different extensions, so keep the one each method already uses.
            return mineOrganizationService.changeOrgDefaultHouse(orgId, houseId, operateStatus).transBaseResp()
        }

        override fun getMyOrgAccountHome(orgId: String): Observable<AccountInfo> {
            return mineOrganizationService.getMyOrgAccountHome(orgId).trans()
        }

        override fun getCityList(): Observable<MutableList<CityInfo>> {
            // listTrans() yields the response as a MutableList of the element type. Every
            // list-returning method in this class follows the same pattern.
            return mineOrganizationService.getCityList().listTrans()
        }

        override fun getOrgTagList(communityIds: MutableList<String>): Observable<MutableList<OrgType>> {
            return mineOrganizationService.getOrgTagList(communityIds).listTrans()
        }

        override fun getSecondMenuListBySuperior(orgId: String, menuId: String): Observable<SecondMenuListData> {
            return mineOrganizationService.getSecondMenuListBySuperior(orgId, menuId).trans()
        }

        override fun getOrgTagAttribute(orgTagIds: MutableList<String>): Observable<MutableList<OrgTypeOtherInfo>> {
            return mineOrganizationService.getOrgTagAttribute(orgTagIds).listTrans()
        }

        override fun searchCommunity(keyword: String, areaId: String, curPage: String, pageSize: String, longitude: String, latitude: String, tagId: String): Observable<PagedBean<ProjectInfo>> {
            // pagedListTrans() appears only here, since this is the one call whose result is a
            // PagedBean page rather than a plain list.
            return mineOrganizationService.searchCommunity(keyword, areaId, curPage, pageSize, longitude, latitude, tagId).pagedListTrans()
        }

        override fun searchHouse(communityId: String): Observable<MutableList<HouseInfo>> {
            return mineOrganizationService.searchHouse(communityId).listTrans()
        }

        override fun searchHomeHouse(communityId: String): Observable<MutableList<HouseInfo>> {
            return mineOrganizationService.searchHomeHouse(communityId).listTrans()
        }

        override fun searchOrgInfoList(keyword: String, communityId: String): Observable<MutableList<SearchOrgInfo>> {
            return mineOrganizationService.searchOrgInfoList(keyword, communityId).listTrans()
        }

        override fun changeCurrentOrg(orgId: String): Observable<OrgAddress> {
            return mineOrganizationService.changeCurrentOrg(orgId).trans()
        }

        override fun updateOrgInfo(organization: Organization): Observable<BaseResp> {
            // The Organization is not passed as an object. getPostMaps first flattens it into a
            // String map, with its lists encoded as JSON strings, and the service receives that
            // map.
            return mineOrganizationService.updateOrgInfo(organization.getPostMaps()).inn()
        }

        override fun getOrgInfoById(orgId: String): Observable<Organization> {
            return mineOrganizationService.getOrgInfoById(orgId).trans()
        }

        override fun getOrgAddressList(orgId: String): Observable<MutableList<OrgAddress>> {
            return mineOrganizationService.getOrgAddressList(orgId).listTrans()
        }

        override fun getOrgInfoList(): Observable<MutableList<Organization>> {
            return mineOrganizationService.getOrgInfoList().listTrans()
        }

        override fun orgApply(orgId: String, userType: String): Observable<BaseResp> {
            // inn() gives back a bare BaseResp. It is used for calls that return no typed data
            // beyond BaseResp.
            return mineOrganizationService.orgApply(orgId, userType).inn()
        }

        override fun sendCode(orgId: String, phone: String, type: String): Observable<BaseResp> {
            return mineOrganizationService.sendCode(orgId, phone, type).inn()
        }

        override fun verifyCode(phone: String, verCode: String): Observable<BaseResp> {
            // Unlike sendCode, this call takes no orgId, so the code is submitted with only the
            // phone number.
            return mineOrganizationService.verifyCode(phone, verCode).inn()
        }

        override fun updateManager(userId: String, orgId: String): Observable<BaseResp> {
            return mineOrganizationService.updateManager(userId, orgId).inn()
        }
    }

}
