/*
 * Immutable value of an orgId, two string lists and a destination struct id.
 */
package com.belvabex.organization.framework.di

data class OrgNodeUpLoadBean(
        val orgId: String,
        val structList: List<String> = ArrayList(),
        val userList: List<String> = ArrayList(),
        val destStructId: String? = "0"
)
