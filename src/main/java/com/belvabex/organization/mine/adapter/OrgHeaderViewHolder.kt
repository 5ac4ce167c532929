/*
 * Holds the header text view for a sticky house group header.
 */
package com.belvabex.organization.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.belvabex.organization.R

class OrgHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val header: TextView

    init {
        header = itemView.findViewById(R.id.tx_org_head) as TextView
    }
}
