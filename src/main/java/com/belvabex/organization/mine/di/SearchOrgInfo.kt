/*
 * One organization search result; mobileNum, orgLogo and tagId may be null.
 */
package com.belvabex.organization.mine.di

data class SearchOrgInfo(
        val id: String,
        val orgName: String,
        val topOrgName: String,
        val mobileNum: String?,
        val orgLogo: String?,
        val tagId: String?
)
