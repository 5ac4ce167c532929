package com.belvabex.organization.framework.adapter

import com.belvabex.organization.tree.INode

/** A node row of the organisation tree: its check state changed, or it was opened. */
interface InOnItemCheck {
    fun onItemCheckStateChange()

    fun onGoNextItem(iNode: INode)
}
