/*
 * Holds one entry of the organization-structure menu (badge count, name, route and id) as a
 * serializable value. It also maps the string menuId onto an OrganizationMenu constant by
 * comparing it with each constant's type.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

/**
 * 组织架构的菜单入口
 */
data class OrgStructMenu(val count: Int = 0,//红点数量
                         val menuName: String = "",//菜单名称
                         var edit: Boolean = false,
                         val menuUrl: String = "",//菜单路由
                         val menuId: String = "0" //菜单id
) : Serializable {
    /**
     * The constant is worked out again on every read, not stored, so it always follows the current
     * menuId. The first branch whose type equals menuId wins.
     */
    val organizationMenu: OrganizationMenu get() {
        // Any id that matches no constant's type falls back to Chart. Callers therefore can't tell
        // an unknown id apart from a real Chart entry.
        return when (menuId) {
            OrganizationMenu.Chart.type -> OrganizationMenu.Chart
            OrganizationMenu.Information.type -> OrganizationMenu.Information
            OrganizationMenu.AccountManager.type -> OrganizationMenu.AccountManager
            OrganizationMenu.OutsideRepresentative.type -> OrganizationMenu.OutsideRepresentative
            OrganizationMenu.RecruitmentManagement.type -> OrganizationMenu.RecruitmentManagement
            OrganizationMenu.AuthHouse.type -> OrganizationMenu.AuthHouse
            OrganizationMenu.AuthStrMember.type -> OrganizationMenu.AuthStrMember
            OrganizationMenu.MemberManagerAccredit.type -> OrganizationMenu.MemberManagerAccredit
            OrganizationMenu.EditOrgChart.type -> OrganizationMenu.EditOrgChart
            OrganizationMenu.EditOrgFrameWork.type -> OrganizationMenu.EditOrgFrameWork
            OrganizationMenu.AccountUserAuth.type -> OrganizationMenu.AccountUserAuth
            OrganizationMenu.AccountManageAuth.type -> OrganizationMenu.AccountManageAuth
            OrganizationMenu.REPRESENT_AUTH.type -> OrganizationMenu.REPRESENT_AUTH
            OrganizationMenu.REPRESENT_MANGE_AUTH.type -> OrganizationMenu.REPRESENT_MANGE_AUTH
            else -> OrganizationMenu.Chart
        }
    }
}
