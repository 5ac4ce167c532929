/*
 * Carries one address record as Serializable string fields, and getRealDistance turns the text
 * distance into a Float.
 */
package com.belvabex.common.entity

import java.io.Serializable

data class OwnerUserAddressBean(
        var communityId: String = "",//区域Id
        var detailAddr: String = "",//地址信息
        var orgId: String = "0",//组织ID
        var orgName: String = "",//组织名称
        var distance: String = "",//距离
        var communityName: String = "",//  网格名称
        var houseId: String = "",//房产ID
        var ownerUserName: String = "",//业主名称
        var houseName: String = "",//房屋名称
        var departmentName: String = "",//部门名称
        var departmentId: String = ""//部门ID
) : Serializable {

    fun getRealDistance(): Float {
        try {
            return distance.toFloat()
        } catch (e: Exception) {
            // Any text toFloat cannot parse, such as "abc", yields 9999f here instead of throwing.
            return 9999f
        }
    }
}
