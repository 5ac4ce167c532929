/*
 * Pairs a community id with a mutable list of house strings.
 */
package com.belvabex.organization.mine.di

data class OrgInfoAddressSubmitBean(
        var communityId: String = "",
        val houseList: MutableList<String> = mutableListOf()
)
