/*
 * Shows one chosen group as a list row, with its name and its child count in full-width
 * parentheses, and hands the node to the delete callback when the row is tapped.
 */
package com.belvabex.organization.framework.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.belvabex.organization.R
import com.belvabex.organization.tree.NodeInfo

class ChooseGroupHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val txName: TextView = itemView.findViewById(R.id.tx_name) as TextView
    private val txNumber: TextView = itemView.findViewById(R.id.tx_number) as TextView


    fun bind(nodeInfo: NodeInfo, inItemDelete: InItemDelete) {
        txName.text = nodeInfo.name
        txNumber.text = String.format("（%s）", nodeInfo.childNumber)
        // Each bind replaces the previous click listener, so a recycled row reports only its
        // current node.
        itemView.setOnClickListener {
            inItemDelete.onItemDelete(nodeInfo)
        }
    }

}
