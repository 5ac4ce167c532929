package com.belvabex.organization.framework.adapter

import com.belvabex.organization.tree.INode

/** A tap on a node of the organisation tree (tag bar, move-to list). */
interface InItemClickListener {
    fun onItemClick(iNode: INode)
}
