/*
 * Immutable pairing of StructInfo and UserInfo lists, both empty when omitted.
 */
package com.belvabex.organization.framework.di

data class OrgStruct(
    val structList: List<StructInfo> = ArrayList(),
    val structUserList: List<UserInfo> = ArrayList()
)
