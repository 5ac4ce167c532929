/*
 * Shows one chosen person as a list row, with the name, the phone number passed through
 * StringUtils.phoneAsterisk and the avatar loaded from imgUrl, and hands the node to the delete
 * callback when the row is tapped.
 */
package com.belvabex.organization.framework.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.UamaImageView
import com.belvabex.organization.R
import com.belvabex.organization.tree.NodeInfo

class ChoosePeopleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val txName: TextView = itemView.findViewById(R.id.tx_name) as TextView
    private val txPeopleNumber: TextView = itemView.findViewById(R.id.tx_phone_number) as TextView
    private val imgHead: UamaImageView = itemView.findViewById(R.id.img_head) as UamaImageView


    fun bind(nodeInfo: NodeInfo, inItemDelete: InItemDelete) {
        txName.text = nodeInfo.name
        txPeopleNumber.text = StringUtils.phoneAsterisk(nodeInfo.phoneNumber)
        imgHead.setImage(nodeInfo.imgUrl)
        // Setting the listener on every bind replaces the one left from an earlier node when the
        // holder is recycled.
        itemView.setOnClickListener {
            inItemDelete.onItemDelete(nodeInfo)
        }
    }

}
