/*
 * Describes one struct and maps it to a tree NodeInfo.
 */
package com.belvabex.organization.framework.di

import com.belvabex.organization.tree.NodeInfo

data class StructInfo(
        val drillDown: Boolean = false,
        val structId: String,
        val structName: String,
        val structPath: String,
        val userCount: Int = 0
) {
    fun transToNodeInfo(): NodeInfo {
        // Passes structName, userCount, true, an empty string and structId by position, so
        // drillDown and structPath are not carried over.
        return NodeInfo(structName, userCount, true, "", structId)
    }
}
