/*
 * Holds one organization address record, serializable so it can be passed whole between
 * components.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

/**
 * Status code, community id and isDefault are strings defaulting to "0", while defaultHouse is a
 * separate Boolean.
 */
data class OrgAddress(
    val addressStatus: String = "",
    val orgId: String = "",
    val communityAddress: String = "",
    var communityId: String = "0",
    val addressStatusCode: String = "0",
    var defaultHouse: Boolean = false,
    var communityName: String = "",
    var needShowProject: Boolean = false,
    var isDefault: String = "0",
    var houseId: String = "",
    var houseName: String = ""
) : Serializable
