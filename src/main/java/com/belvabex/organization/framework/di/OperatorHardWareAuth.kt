/*
 * Immutable value grouping an assetId and orgId with a subCode.
 */
package com.belvabex.organization.framework.di

data class OperatorHardWareAuth(
    val assetId: String,
    val orgId: String,
    val subCode: String
)
