package com.belvabex.organization.mine.di

import java.io.Serializable

/**
 * 组织架构类型
 */
data class OrgType(val id: String = "",
                   val tagName: String = "",//部门,事业群
                   val list: MutableList<ChildOrgType> = mutableListOf()) : Serializable
