/*
 * Maps each organization menu entry to its string type code. Each four-digit code sits under the
 * two-digit code that matches its first two digits, so 1201 falls under AccountManager 12.
 */
package com.belvabex.organization.mine.di

enum class OrganizationMenu(val type: String) {
    Chart("10"),
    Information("11"),
    AccountManager("12"),
    OutsideRepresentative("13"),
    RecruitmentManagement("14"),
    AuthHouse("15"),//认证房屋
    AuthStrMember("1001"),//组织架构管理，1001:组织架构-成员授权,1002:成员管理
    MemberManagerAccredit("1002"),//成员管理-成员授权,1001:组织架构-成员授权,1002:成员管理
    EditOrgChart("1003"),//编辑组织架构
    EditOrgFrameWork("1004"),//编辑组织框架
    AccountUserAuth("1201"),//账号体系，1201:人员授权,1202:账号授权
    AccountManageAuth("1202"),//账号授权
    REPRESENT_AUTH("1301"),//外联单位，1301:代表授权
    REPRESENT_MANGE_AUTH("1302")//外联单位，1302:代表管理

}
