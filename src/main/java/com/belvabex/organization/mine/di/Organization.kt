/*
 * Holds one organization's data. Every property has a default, so an empty instance can be built,
 * and the class is Serializable so it can go through Java serialization.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

data class Organization(
    val approveStatus: String = "",
    val currentOrg: Boolean = false,
    val id: String = "0",
    var orgLogo: String = "",
    var orgName: String = "",
    var orgTagList: MutableList<ChildOrgType> = arrayListOf(),
    val structMenuList:MutableList<OrgStructMenu> = arrayListOf(),
    val addressList:MutableList<OrgInfoAddress> = arrayListOf(),
    val managerName:String="",
    val managerId:String="",
    /*组织性质*/
    val tagAttributeList:MutableList<OrgTypeOtherInfo> = arrayListOf(),
    val communityId: String=""
) : Serializable
