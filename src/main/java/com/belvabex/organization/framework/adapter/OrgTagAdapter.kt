/*
 * Renders a row of INode names where the last position is drawn black with tx_right hidden, and
 * every earlier position is blue with tx_right shown. A tap on any item passes that node to a
 * listener. setData replaces the list contents in place and refreshes the view. setOnItemClick
 * must be called before the first tap, because the listener is lateinit and reading it unset
 * throws.
 */
package com.belvabex.organization.framework.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.widget.TextView

import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.organization.R
import com.belvabex.organization.tree.INode

class OrgTagAdapter(val context: Context, private val nodeList: MutableList<INode> = mutableListOf()) : RecycleCommonAdapter<INode>(context, nodeList, R.layout.org_tag_item) {
    private lateinit var inItemClickListener: InItemClickListener
    override fun convert(helper: RecycleCommonViewHolder, item: INode, position: Int) {
        val view = helper.getView<TextView>(R.id.tx_name)
        view.text = item.name

        // The position is compared with the current list size, so after setData the last-entry
        // styling moves to the new final node. For example, with 3 nodes only position 2 is black.
        if (position == nodeList.size - 1) {
            view.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_black))
            helper.setViewVisible(R.id.tx_right, false)
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.common_color_blue))
            helper.setViewVisible(R.id.tx_right, true)
        }
        helper.setOnItemClickListener {
            inItemClickListener.onItemClick(item)
        }

    }

    fun setOnItemClick(inItemClickListener: InItemClickListener) {
        this.inItemClickListener = inItemClickListener
    }

    fun setData(nodeList: MutableList<INode>) {
        this.nodeList.clear()
        this.nodeList.addAll(nodeList)
        notifyDataSetChanged()
    }
}
