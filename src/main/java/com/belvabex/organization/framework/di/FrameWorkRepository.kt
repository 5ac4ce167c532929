/*
 * Defines the data access layer for organization structures, house and hardware authorization,
 * approval and user search, together with a network-backed implementation. Each method of the
 * nested NetWork class forwards its arguments to the injected FrameWorkService. It then passes the
 * returned Observable through one of four shared extensions, chosen by the shape of the result:
 * pagedListTrans for paged results, listTrans for lists, trans for a single object and
 * transBaseResp for plain responses. NetWork keeps no state of its own, so the methods can be
 * called in any order, and any ordering between calls is up to the caller.
 */
package com.belvabex.organization.framework.di

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import com.google.gson.Gson
import com.belvabex.common.kotlin.extension.listTrans
import com.belvabex.common.kotlin.extension.pagedListTrans
import com.belvabex.common.kotlin.extension.trans
import com.belvabex.common.kotlin.extension.transBaseResp
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Callers depend on this interface rather than on NetWork, so another implementation can be bound
 * through dependency injection without changing them.
 */
interface FrameWorkRepository {

  /**
   * The injector builds this class with its service, and that service reference is its only field.
   */
  class NetWork @Inject constructor(private val frameWorkService: FrameWorkService) : FrameWorkRepository {
    /**
     * The page number and page size are strings passed through unchanged, so callers format them
     * themselves, for example "1" and "20". pagedListTrans produces the paged wrapper.
     */
    override fun getNoHouseUserList(orgId: String, houseId: String, curPage: String, pageSize: String): Observable<PagedBean<AuthUserData>> {
      return frameWorkService.getNoHouseUserList(orgId ,houseId, curPage, pageSize)
        .pagedListTrans()
    }

    /**
     * isAuth is the only integer filter in this interface. It and the other filters, including an
     * empty keyword, reach the service as given, with no local checks.
     */
    override fun getHardWareUserList(orgId: String,subCode:String, keyword: String,houseId:String,isAuth:Int,curPage: String, pageSize: String): Observable<PagedBean<AuthUserData>> {
      return frameWorkService.getHardWareUserList(orgId,subCode, keyword, houseId,isAuth,curPage, pageSize)
        .pagedListTrans()
    }

    /**
     * Add and remove use the same OperatorHardWareAuth payload type, so one caller-built object
     * can drive either request. Both resolve to a BaseResp through transBaseResp.
     */
    override fun addHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp> {
      return frameWorkService.addHardWareAuth(operatorAuthUser).transBaseResp()
    }

    override fun removeHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp> {
      return frameWorkService.removeHardWareAuth(operatorAuthUser).transBaseResp()
    }

    override fun getAuthHardWareList(orgId: String,houseId:String): Observable<List<AuthHardWareData>> {
      return frameWorkService.getAuthHardWareList(orgId,houseId).listTrans()
    }

    /**
     * Move and delete take OperatorAuthUser, while add takes OperatorAddAuthUser, so the add
     * request needs its own payload type.
     */
    override fun moveAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp> {
      return frameWorkService.moveAuthHouseUserList(operatorAuthUser).transBaseResp()
    }

    override fun addAuthHouseUserList(operatorAuthUser: OperatorAddAuthUser): Observable<BaseResp> {
      return frameWorkService.addAuthHouseUserList(operatorAuthUser).transBaseResp()
    }

    override fun deleteAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp> {
      return frameWorkService.deleteAuthHouseUserList(operatorAuthUser).transBaseResp()
    }

    override fun getAuthHouseUserList(orgId: String,houseId:String): Observable<List<AuthUserData>> {
      return frameWorkService.getAuthHouseUserList(orgId,houseId).listTrans()
    }

    override fun getAuthHouse(orgId: String): Observable<List<AuthHouseData>> {
      return frameWorkService.getAuthHouse(orgId).listTrans()
    }

    /**
     * Arguments are forwarded in the order orgId, roleId, keyword, then the two paging values.
     */
    override fun getAuthSearchUserList(orgId: String, roleId: String, keyword: String, curPage: String, pageSize: String): Observable<PagedBean<UserInfo>> {
      return frameWorkService.getAuthSearchUserList(orgId, roleId, keyword, curPage, pageSize)
        .pagedListTrans()
    }

    override fun searchStructUserInfo(orgId: String, keyword: String, curPage: String, pageSize: String): Observable<PagedBean<UserInfo>> {
      // The service method name is spelled differently from this method's name. The arguments are
      // passed in the same order.
      return frameWorkService.searchStrucrUserInfo(orgId, keyword, curPage, pageSize).pagedListTrans()
    }

    /**
     * Both structure lookups return TopOrgStruct. This one looks up by organization alone, and the
     * next one by a structId within it.
     */
    override fun getTopOrgStructByOrgId(orgId: String): Observable<TopOrgStruct> {
      return frameWorkService.getTopOrgStructByOrgId(orgId).trans()
    }

    override fun getOrgStructByStructId(orgId: String, structId: String): Observable<TopOrgStruct> {
      return frameWorkService.getOrgStructByStructId(orgId, structId).trans()
    }

    override fun getOrgStructList(orgId: String, structId: String): Observable<List<StructInfo>> {
      return frameWorkService.getOrgStructList(orgId, structId).listTrans()
    }

    /**
     * Unlike the other writes, the bean itself is not sent. getPostParams() is evaluated first and
     * its result is what reaches the service, so changing the request shape means changing that
     * method.
     */
    override fun delStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean): Observable<BaseResp> {
      return frameWorkService.delStructUserInfo(orgNodeUpLoadBean.getPostParams()).transBaseResp()
    }

    override fun moveStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean): Observable<BaseResp> {
      return frameWorkService.moveStructUserInfo(orgNodeUpLoadBean.getPostParams()).transBaseResp()
    }

    override fun getApproveUserInfo(orgId: String, keyword: String): Observable<List<UserInfo>> {
      return frameWorkService.getApproveUserInfo(orgId, keyword).listTrans()
    }

    /**
     * userList arrives as a single string, so combining several users into it is left to the
     * caller.
     */
    override fun commitApproveInfo(orgId: String, userList: String, approveStatus: String): Observable<BaseResp> {
      return frameWorkService.commitApproveInfo(orgId, userList, approveStatus).transBaseResp()
    }

    override fun insertStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp> {
      return frameWorkService.insertStructInfo(orgId, structName, structId).transBaseResp()
    }

    override fun updateStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp> {
      return frameWorkService.updateStructInfo(orgId, structName, structId).transBaseResp()
    }

    override fun delStructInfo(orgId: String, structIdLists: List<String>): Observable<BaseResp> {
      // Gson turns the list into a JSON array string before the call, so listOf("12", "34")
      // becomes ["12","34"] and an empty list becomes []. The encoding runs when this method is
      // called, not when the Observable is subscribed, and each call creates a new Gson instance.
      return frameWorkService.delStructInfo(orgId, Gson().toJson(structIdLists)).transBaseResp()
    }

    /**
     * structIdLists arrives as a prebuilt string and is forwarded as is, unlike in delStructInfo.
     * Callers must therefore encode it themselves.
     */
    override fun moveStructInfo(orgId: String, structIdLists: String, structId: String): Observable<BaseResp> {
      return frameWorkService.moveStructInfo(orgId, structIdLists, structId).transBaseResp()
    }

    override fun getAlreadyAuthUserList(orgId: String, roleId: String, keyword: String): Observable<List<UserInfo>> {
      return frameWorkService.getAlreadyAuthUserList(orgId, roleId, keyword).listTrans()
    }

    override fun removeStructUserAuth(orgId: String, roleId: String, structUserIdLists: String): Observable<BaseResp> {
      return frameWorkService.removeStructUserAuth(orgId, roleId, structUserIdLists).transBaseResp()
    }

    /**
     * structUserIdLists and structIdLists are both prebuilt strings forwarded unchanged, so their
     * encoding rests with the caller.
     */
    override fun insertStructUserAuth(orgId: String, roleId: String, structUserIdLists: String, structIdLists: String): Observable<BaseResp> {
      return frameWorkService.insertStructUserAuth(orgId, roleId, structUserIdLists, structIdLists).transBaseResp()
    }

    /**
     * Returns OrgStruct rather than TopOrgStruct, unwrapped through trans like the other
     * single-object lookups.
     */
    override fun getAuthOrgStructList(orgId: String, roleId: String, structId: String): Observable<OrgStruct> {
      return frameWorkService.getAuthOrgStructList(orgId, roleId, structId).trans()
    }
  }

  /**
   * The declarations below match the NetWork overrides one for one. Adding a method here requires
   * an override in NetWork before it compiles.
   */
  fun getNoHouseUserList(orgId: String, houseId: String, curPage: String, pageSize: String): Observable<PagedBean<AuthUserData>>

  fun getHardWareUserList(orgId: String,subCode:String, keyword: String,houseId:String,isAuth:Int,curPage: String, pageSize: String): Observable<PagedBean<AuthUserData>>

  fun addHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp>

  fun removeHardWareAuth(operatorAuthUser: OperatorHardWareAuth): Observable<BaseResp>

  fun getAuthHardWareList(orgId: String,houseId: String): Observable<List<AuthHardWareData>>

  fun moveAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp>

  fun addAuthHouseUserList(operatorAuthUser: OperatorAddAuthUser): Observable<BaseResp>

  fun deleteAuthHouseUserList(operatorAuthUser: OperatorAuthUser): Observable<BaseResp>

  fun getAuthHouseUserList(orgId: String,houseId: String): Observable<List<AuthUserData>>

  fun getAuthHouse(orgId: String): Observable<List<AuthHouseData>>


  fun getAuthSearchUserList(orgId: String, roleId: String, keyword: String, curPage: String, pageSize: String): Observable<PagedBean<UserInfo>>

  /**
   * 搜索架构中的用户
   */
  fun searchStructUserInfo(orgId: String, keyword: String, curPage: String, pageSize: String): Observable<PagedBean<UserInfo>>

  fun getTopOrgStructByOrgId(orgId: String): Observable<TopOrgStruct>

  fun getOrgStructByStructId(orgId: String, structId: String): Observable<TopOrgStruct>

  fun getOrgStructList(orgId: String, structId: String): Observable<List<StructInfo>>

  fun delStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean): Observable<BaseResp>

  fun moveStructUserInfo(orgNodeUpLoadBean: OrgNodeUpLoadBean): Observable<BaseResp>

  fun getApproveUserInfo(orgId: String, keyword: String): Observable<List<UserInfo>>

  fun commitApproveInfo(orgId: String, userList: String, approveStatus: String): Observable<BaseResp>

  fun insertStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp>

  fun updateStructInfo(orgId: String, structName: String, structId: String): Observable<BaseResp>

  /**
   * The parameter is typed as List<String>, so each implementation decides how to encode the IDs.
   * NetWork sends them as a JSON array string.
   */
  fun delStructInfo(orgId: String, structIdLists: List<String>): Observable<BaseResp>

  /**
   * Unlike delStructInfo, the list of structure IDs is already a string, so callers of the two
   * methods must prepare their IDs differently.
   */
  fun moveStructInfo(orgId: String, structIdLists: String, structId: String): Observable<BaseResp>

  fun getAlreadyAuthUserList(orgId: String, roleId: String, keyword: String): Observable<List<UserInfo>>

  fun removeStructUserAuth(orgId: String, roleId: String, structUserIdLists: String): Observable<BaseResp>

  fun insertStructUserAuth(orgId: String, roleId: String, structUserIdLists: String, structIdLists: String): Observable<BaseResp>

  fun getAuthOrgStructList(orgId: String, roleId: String, structId: String): Observable<OrgStruct>
}
