/*
 * Extension helpers that adapt screen data for FrameWorkApi: list selection reset and menu lookup,
 * form-field building for the FieldMap structure-user calls, and mapping of a type string to a
 * permission enum.
 */
package com.belvabex.organization.framework.di

import android.text.TextUtils

import com.google.gson.Gson
import com.belvabex.organization.mine.di.OrgStructMenu
import com.belvabex.organization.mine.di.OrganizationMenu

fun List<UserInfo>.clearChooseState() {
    for (userInfo in this) {
        userInfo.isChoose = false
    }
}
/**
 * Returns -1 when nothing matches, because find yields null and indexOf(null) finds no element in
 * this non-null list.
 */
fun List<OrgStructMenu>.hasPermission(orgStructMenu: OrganizationMenu): Int {
    return this.indexOf(find { it.organizationMenu == orgStructMenu })
}
fun OrgNodeUpLoadBean.getPostParams(): Map<String, String> {
    val map = hashMapOf<String, String>()
    map["orgId"] = orgId
    // Each list goes as JSON array text in a single form field.
    val structJsonArray = Gson().toJson(structList)
    map["structLists"] = structJsonArray
    val userJsonArray = Gson().toJson(userList)
    map["userLists"] = userJsonArray
    // TextUtils.isEmpty also returns true for null, so the !! runs only on a non-null value. An
    // empty or "0" id leaves the key out entirely.
    if (!TextUtils.isEmpty(destStructId) && destStructId != "0") {
        map["destStructId"] = destStructId!!
    }
    return map
}
/**
 * A string matching none of the five type values falls back to UserManager.
 */
fun String.getOrganizationPermissionEnum(): OrganizationPermissionEnum {
    return when(this) {
        OrganizationPermissionEnum.UserManager.type -> OrganizationPermissionEnum.UserManager
        OrganizationPermissionEnum.AccountUserManager.type -> OrganizationPermissionEnum.AccountUserManager
        OrganizationPermissionEnum.AccountManager.type -> OrganizationPermissionEnum.AccountManager
        OrganizationPermissionEnum.OutsideUserManager.type -> OrganizationPermissionEnum.OutsideUserManager
        OrganizationPermissionEnum.OutsideManager.type -> OrganizationPermissionEnum.OutsideManager
        else -> OrganizationPermissionEnum.UserManager
    }
}
