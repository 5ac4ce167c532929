package com.belvabex.organization.framework.di

/**
 * The roles an organisation grants: type is the role id the server knows (the menu code of its
 * grant), permission the role's name on screen, htmlTitle and htmlUrl the page that explains it
 * (relative to the app's server address).
 */
enum class OrganizationPermissionEnum(val type: String, val permission: String, val htmlTitle: String, val htmlUrl: String) {
    UserManager("1001", "管理员", "管理员说明", "h5/orgPermission/1001"),
    AccountUserManager("1201", "人员管理员", "人员管理员说明", "h5/orgPermission/1201"),
    AccountManager("1202", "账号管理员", "账号管理员说明", "h5/orgPermission/1202"),
    OutsideUserManager("1301", "代表管理员", "代表管理员说明", "h5/orgPermission/1301"),
    OutsideManager("1302", "外联代表", "外联代表说明", "h5/orgPermission/1302")
}

/** The role of a role id; any other id is UserManager. */
fun getOrganizationPermissionEnum(type: String): OrganizationPermissionEnum = type.getOrganizationPermissionEnum()
