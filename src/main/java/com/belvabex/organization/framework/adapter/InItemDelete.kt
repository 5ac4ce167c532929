package com.belvabex.organization.framework.adapter

import com.belvabex.organization.tree.NodeInfo

/** A tap on a chosen node, which takes it out of the choice. */
interface InItemDelete {
    fun onItemDelete(nodeInfo: NodeInfo)
}
