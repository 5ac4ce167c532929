/*
 * Binds a group node of the organisation tree to a list row in one of two modes. In browse mode
 * the row shows the child count and an arrow, and tapping it opens the group through onGoNextItem.
 * In edit mode it shows chosen and total counts and a check icon that chooses or clears the whole
 * group, writes the node back through the tree manager and then notifies the listener. In edit
 * mode, a node that cannot be read is greyed and disabled.
 */
package com.belvabex.organization.framework.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belvabex.organization.R
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.getITreeManager

class GroupHolder(itemView: View, private val inOnItemCheck: InOnItemCheck) : RecyclerView.ViewHolder(itemView) {
    private val txName: TextView = itemView.findViewById(R.id.tx_name) as TextView
    private val txNumber: TextView = itemView.findViewById(R.id.tx_number) as TextView
    private val imgRight: ImageView = itemView.findViewById(R.id.img_right) as ImageView

    fun bind(iNode: INode, isEdit: Boolean) {
        val nodeInfo = iNode.nodeInfo
        txName.text = iNode.nodeInfo.name
        if (isEdit) {
            // For example, 3 chosen out of 5 children shows （3/5）.
            txNumber.text = String.format("（%s/%s）", iNode.chooseNumber, nodeInfo.childNumber)
            val imageRes: Int = if (iNode.chooseState == INode.CHOOSE_STATE_CHOOSE)
                R.mipmap.checked_icon
            else
                R.mipmap.unchecked_icon_grey
            imgRight.setImageResource(imageRes)
            imgRight.isClickable = true
            // Choosing is all or nothing: CHOOSE_STATE_CHOOSE sets the chosen count to the full
            // child count, otherwise it drops to 0. The tree manager is updated before the listener
            // fires, so the listener reads the new state.
            imgRight.setOnClickListener {
                if (iNode.chooseState != INode.CHOOSE_STATE_CHOOSE) {
                    iNode.chooseState = INode.CHOOSE_STATE_CHOOSE
                    iNode.chooseNumber = nodeInfo.childNumber
                } else {
                    iNode.chooseState = INode.CHOOSE_STATE_UNCHOOSE
                    iNode.chooseNumber = 0
                }
                getITreeManager().updateNode(iNode)
                inOnItemCheck.onItemCheckStateChange()
            }
            // When every child is chosen, for example 5 of 5, the row itself is made
            // non-clickable; otherwise it is clickable.
            if (iNode.chooseNumber == nodeInfo.childNumber) {
                itemView.isClickable = false
            } else if (iNode.chooseNumber != nodeInfo.childNumber) {
                itemView.isClickable = true
            }
        } else {
            // This check is always true in the else branch, so browse mode always shows the plain
            // count and the arrow, and leaves the row clickable.
            if (!isEdit) {
                txNumber.text = String.format("（%s）", nodeInfo.childNumber)
                imgRight.setImageResource(R.mipmap.arrow_icon_grey)
                imgRight.isClickable = false
                itemView.isClickable = true
            }
        }
        // Both branches run on each bind, so a recycled row that showed a greyed node is enabled
        // again and reset to black.
        if (!iNode.canRead && isEdit) {
            itemView.isEnabled = false
            txName.setTextColor(ContextCompat.getColor(txName.context, R.color.common_color_font_gray))
            txNumber.setTextColor(ContextCompat.getColor(txName.context, R.color.common_color_font_gray))
        } else {
            itemView.isEnabled = true
            txName.setTextColor(ContextCompat.getColor(txName.context, R.color.common_color_font_black))
            txNumber.setTextColor(ContextCompat.getColor(txName.context, R.color.common_color_font_black))
        }
        // Setting a click listener makes the view clickable again, which undoes the non-clickable
        // state set above for fully chosen groups.
        itemView.setOnClickListener {
            inOnItemCheck.onGoNextItem(iNode)
        }
        // This check reapplies the non-clickable state after the listener is set, so a fully
        // chosen group in edit mode cannot be opened.
        if (isEdit && iNode.chooseNumber == nodeInfo.childNumber) {
            itemView.isClickable = false
        }
    }


}
