package com.belvabex.common.entity

/**
 * Joins addresses with newlines between them, none after the last; an empty list yields an empty
 * string.
 */
fun List<HouseInfo>.getShowStr(): String {
    var result = ""
    if (this.isNotEmpty()) {
        val list = this
        list.forEach {
            result += it.houseAddress
            if (indexOf(it) != size - 1) {
                result += "\n"
            }
        }
    }
    return result
}

fun List<HouseInfo>.setGroupId() {
    if (this.isNotEmpty()) {
        val list = this
        var groupId = 0L
        var preGroupName = ""
        for (houseInfo in list) {
            // Ids number runs: A,A,B,A gives 1,1,2,3; leading empty names stay 0.
            if (preGroupName != houseInfo.groupName) {
                preGroupName = houseInfo.groupName
                groupId++
            }
            houseInfo.groupId = groupId

        }
    }
}
