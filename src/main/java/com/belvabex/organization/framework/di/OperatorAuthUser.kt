/*
 * Argument for moving or deleting house users; both house fields default to null.
 */
package com.belvabex.organization.framework.di

data class OperatorAuthUser(
    var assetIds: List<String>,
    var orgId: String,
    var targetHouseIds: List<String>? = null,
    var houseId: String? = null
)
