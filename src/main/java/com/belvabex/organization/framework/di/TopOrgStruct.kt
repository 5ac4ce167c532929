/*
 * Immutable bundle of OrgStructMenu, StructInfo and UserInfo lists, each empty when omitted.
 */
package com.belvabex.organization.framework.di

import com.belvabex.organization.mine.di.OrgStructMenu

data class TopOrgStruct(
        val menuList: List<OrgStructMenu> = ArrayList(),
        val structList: List<StructInfo> = ArrayList(),
        val userList: List<UserInfo> = ArrayList()
)
