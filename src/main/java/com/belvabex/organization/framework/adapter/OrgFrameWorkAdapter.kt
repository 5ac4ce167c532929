/*
 * Shows one level of the organisation tree as a list of group and person rows, choosing the holder
 * from each node's isGroup. The isEdit and isAuthorization flags are read on each bind and passed
 * to the holders, so a change to them shows only in rows bound afterwards. Both holders report
 * taps and check changes through the same InOnItemCheck listener.
 */
package com.belvabex.organization.framework.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvabex.organization.R
import com.belvabex.organization.tree.INode

class OrgFrameWorkAdapter(private val iNodeList: List<INode>, private val inOnItemCheck: InOnItemCheck) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Passed to both holders on bind, where it switches between browse rows and check rows.
     */
    var isEdit: Boolean = false
    /**
     * Passed only to person rows.
     */
    var isAuthorization: Boolean = false

    companion object {
        private const val ITEM_GROUP = 1
        private const val ITEM_PEOPLE = 2

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            ITEM_GROUP -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.org_frame_group_item, parent, false)
                GroupHolder(itemView, inOnItemCheck)
            }
            ITEM_PEOPLE -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.org_frame_people_item, parent, false)
                PeopleHolder(itemView, inOnItemCheck)
            }
            else -> {
                // Unknown view types fall back to a group row, matching the fallback in
                // OrgChooseAdapter.
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.org_frame_group_item, parent, false)
                GroupHolder(itemView, inOnItemCheck)
            }
        }
        return viewHolder

    }

    override fun getItemViewType(position: Int): Int {
        return if (iNodeList[position].isGroup) ITEM_GROUP else ITEM_PEOPLE

    }

    override fun getItemCount(): Int {
        return iNodeList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ITEM_GROUP -> {
                (holder as GroupHolder).bind(iNodeList[position], isEdit)
            }
            ITEM_PEOPLE -> {
                (holder as PeopleHolder).setTopMarginVisible(position != 0 && iNodeList[position - 1].isGroup)
                holder.bind(iNodeList[position], isEdit, isAuthorization)
            }
        }
    }

}
