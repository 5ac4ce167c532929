/*
 * Groups houses under one community and derives their display text.
 */
package com.belvabex.organization.mine.di

import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.getShowStr
import java.io.Serializable

data class OrgInfoAddress(
        var communityId: String = "",
        var communityName: String = "",
        val houseList: MutableList<HouseInfo> = mutableListOf()
) : Serializable{
    /**
     * Recomputed on every read, so it follows later edits to houseList.
     */
    val houseShowStr: String
        get() = houseList.getShowStr()
}
