/*
 * Binds one person INode to a list row: name, masked phone number, avatar, and a check icon that
 * follows chooseState. In edit mode the icon is shown and a tap on it flips the node's choice. It
 * then has the tree manager update the node's parent and notifies the InOnItemCheck callback.
 * Outside edit mode, tapping the row places a call. In authorization mode the phone text is
 * hidden, and canOperator decides whether the check icon or the tx_real_have label shows.
 */
package com.belvabex.organization.framework.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.PhoneUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.UamaImageView
import com.belvabex.organization.R
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.getITreeManager

class PeopleHolder(itemView: View, private val inOnItemCheck: InOnItemCheck) : RecyclerView.ViewHolder(itemView) {
    private val txName = itemView.findViewById(R.id.tx_name) as TextView
    private val txPeopleNumber = itemView.findViewById(R.id.tx_phone_number) as TextView
    private val imgRight = itemView.findViewById(R.id.img_right) as ImageView
    private val imgHead = itemView.findViewById(R.id.img_head) as UamaImageView
    private val txRealHave = itemView.findViewById(R.id.tx_real_have) as TextView
    private val viewTop = itemView.findViewById<View>(R.id.view_top)

    fun setTopMarginVisible(isShow: Boolean) {
        if (isShow) {
            viewTop.visible()
        } else if (!isShow) {
            viewTop.gone()
        }
    }

    fun bind(iNode: INode, isEdit: Boolean, isAuthorization: Boolean) {
        val peopleInfo = iNode.nodeInfo
        //名字
        txName.text = iNode.nodeInfo.name

        //电话
        txPeopleNumber.text = StringUtils.phoneAsterisk(peopleInfo.phoneNumber)

        //头像
        imgHead.setImage(peopleInfo.imgUrl)
        //是否全选
        val imageRes = if (iNode.chooseState != INode.CHOOSE_STATE_CHOOSE) {
            R.mipmap.unchecked_icon_grey
        } else R.mipmap.checked_icon
        if (isEdit) {
            imgRight.visible()
            imgRight.setImageResource(imageRes)
            imgRight.setOnClickListener {
                // Any state other than CHOOSE_STATE_CHOOSE becomes CHOOSE_STATE_CHOOSE, so a tap
                // always ends chosen or unchosen.
                if (iNode.chooseState != INode.CHOOSE_STATE_CHOOSE) {
                    iNode.chooseState = INode.CHOOSE_STATE_CHOOSE
                } else iNode.chooseState = INode.CHOOSE_STATE_UNCHOOSE
                // The parent update runs after the new state is assigned, and the callback comes
                // last, so listeners see the updated tree.
                getITreeManager().updateNodeParent(iNode)
                inOnItemCheck.onItemCheckStateChange()
            }
        } else if (!isEdit) {
            imgRight.gone()
        }
        //打电话
        itemView.setOnClickListener {
            // The row listener is set in every mode, so edit mode is filtered out here, and a call
            // is only placed when not editing.
            if (isEdit) return@setOnClickListener
            val context = itemView.context
            PhoneUtils(context).makeCall(peopleInfo.name, peopleInfo.phoneNumber)
        }

        // This block runs after the edit block and overrides imgRight. With isAuthorization true
        // and canOperator false, the icon stays gone and disabled even in edit mode.
        if (isAuthorization) {
            txPeopleNumber.gone()
            val canOperator = iNode.canOperator
            if (canOperator) {
                txRealHave.gone()
                imgRight.visible()
                imgRight.isEnabled = true
            } else if (!canOperator) {
                txRealHave.visible()
                imgRight.gone()
                imgRight.isEnabled = false
            }
        } else if (!isAuthorization) {
            txPeopleNumber.visible()
            txRealHave.gone()
        }
    }

}
