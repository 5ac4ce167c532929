/*
 * Holds a serializable user record whose isChoose flag can change, and maps it to a NodeInfo for
 * the organization tree.
 */
package com.belvabex.organization.framework.di

import com.belvabex.organization.tree.NodeInfo

import java.io.Serializable

data class UserInfo(val iconUrl: String = "", val mobileNum: String = "", val structUserId: String = "0", val userId: String = "0", val userName: String = "", var isChoose: Boolean = false, val isAuth: Boolean = false): Serializable {
    fun transToNodeInfo(): NodeInfo {
        // structUserId goes in the fifth positional slot, while userId is passed by name; the
        // other slots get fixed 0, false and empty values.
        return NodeInfo(userName, 0, false, iconUrl, structUserId, "", mobileNum, isAuth = isAuth, userId = userId)
    }
}
