/*
 * Defines the house selection record plus two list helpers: one joins the addresses into display
 * text, and the other numbers consecutive groups.
 */
package com.belvabex.common.entity

import java.io.Serializable

data class HouseInfo(var communityId: String = "", //小区id
                     var communityName: String = "",//小区名称
                     var houseAddress: String = "",//房间地址
                     var houseId: String = "",//房间id
                     var groupName:String ="",//普通房间组名
                     var isCheck: Boolean = false,//是否选中
                     var groupId:Long =0L,//组唯一id
                     var isDefault:Boolean = false,//是否默认
                     var houseName: String = "",//房屋名称
                     var isDefauleAddress: Boolean = false//是否默认地址
): Serializable

/**
 * Joins the addresses with newlines, with none after the last; for example, addresses A and B give
 * "A\nB", and an empty list gives an empty string.
 */
fun List<HouseInfo>.getShowStr(): String {
    var result = ""
    if (this.isNotEmpty()) {
        val list = this
        list.forEachIndexed { index, it ->
            result += it.houseAddress
            if (index != size - 1) {
                result += "\n"
            }
        }
    }
    return result
}

/**
 * Sets groupId in place by runs of equal groupName, counting up from 1. Only a change from the
 * previous item starts a new group, so names X, X, Y, X get 1, 1, 2, 3.
 */
fun List<HouseInfo>.setGroupId() {
    if (this.isNotEmpty()) {
        val list = this
        var groupId = 0L
        var preGroupName = ""
        for (houseInfo in list) {
            if (preGroupName != houseInfo.groupName) {
                preGroupName = houseInfo.groupName
                groupId++
            }
            houseInfo.groupId = groupId

        }
    }
}
