/*
 * Argument to addAuthHouseUserList, bundling user ids with one organization and house.
 */
package com.belvabex.organization.framework.di

data class OperatorAddAuthUser(
    var userIds: List<String>,
    var orgId: String,
    var houseId: String
)
