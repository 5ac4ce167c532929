/*
 * Lists the chosen nodes, both groups and people, each with its own row layout and holder, and
 * passes every row tap to one shared delete callback. The view type for each position comes from
 * isGroup, and binding casts the holder according to that type, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder must use the same codes.
 */
package com.belvabex.organization.framework.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvabex.organization.R
import com.belvabex.organization.tree.NodeInfo

class OrgChooseAdapter(private val iNodeList: List<NodeInfo>, private val inItemDelete: InItemDelete) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These are the view type codes. onCreateViewHolder treats any other code as a group row.
         */
        private const val ITEM_GROUP = 1
        private const val ITEM_PEOPLE = 2

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            ITEM_GROUP -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.org_choose_group_item, parent, false)
                ChooseGroupHolder(itemView)
            }
            ITEM_PEOPLE -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.org_choose_people_item, parent, false)
                ChoosePeopleHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.org_choose_group_item, parent, false)
                ChooseGroupHolder(itemView)
            }
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // Groups get ITEM_GROUP and everything else gets ITEM_PEOPLE, so only these two codes ever
        // reach onCreateViewHolder.
        return if (iNodeList[position].isGroup) ITEM_GROUP else ITEM_PEOPLE

    }

    override fun getItemCount(): Int {
        return iNodeList.size
    }

    /**
     * The holder is cast to the class that matches its type, and the node is read from iNodeList
     * at that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ITEM_GROUP -> {
                (holder as ChooseGroupHolder).bind(iNodeList[position], inItemDelete)
            }
            ITEM_PEOPLE -> {
                (holder as ChoosePeopleHolder).bind(iNodeList[position], inItemDelete)
            }
        }
    }
}
