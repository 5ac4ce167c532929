/*
 * Lists move-to destinations, built on RecycleCommonAdapter with the org_move_to_item layout.
 * setData clears the list that was passed to the base adapter, refills it and refreshes the rows.
 */
package com.belvabex.organization.framework.adapter

import android.content.Context
import android.widget.TextView
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.organization.R
import com.belvabex.organization.tree.INode

class OrgMoveToAdapter(val context: Context, private val nodeList: MutableList<INode> = ArrayList<INode>())
    : RecycleCommonAdapter<INode>(context, nodeList, R.layout.org_move_to_item) {
    /**
     * Stored by setOnItemClick; null until that method is called.
     */
    private var inItemClickListener: InItemClickListener? = null

    override fun convert(helper: RecycleCommonViewHolder, item: INode, position: Int) {
        val txName: TextView = helper.getView(R.id.tx_name)

    }

    fun setOnItemClick(inItemClickListener: InItemClickListener) {
        this.inItemClickListener = inItemClickListener
    }

    /**
     * The list object given to the base adapter is emptied and refilled rather than replaced, and
     * notifyDataSetChanged then redraws every row.
     */
    fun setData(nodeList: List<INode>) {
        this.nodeList.clear()
        this.nodeList.addAll(nodeList)
        notifyDataSetChanged()
    }

}
