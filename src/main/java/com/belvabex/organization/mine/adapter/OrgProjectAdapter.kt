/*
 * Binds each ProjectInfo in the list to an org_project_item row, showing its community name,
 * distance and address. The name is blue when the item's isCheck flag is set and black otherwise.
 * A tap forwards the item to the listener. When needCheck is true, the tap first makes that item
 * the only checked entry in the shared list.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context

import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.entity.ProjectInfo
import com.belvabex.organization.R

class OrgProjectAdapter(val context: Context, val projectInfoList: List<ProjectInfo>, private val onProjectItemClickListener: OnProjectItemClickListener, private val needCheck: Boolean) :
        RecycleCommonAdapter<ProjectInfo>(context, projectInfoList, R.layout.org_project_item) {

    override fun convert(helper: RecycleCommonViewHolder, item: ProjectInfo, position: Int) {
        helper.setText(R.id.tx_name, item.communityName)
        helper.setText(R.id.tx_range, item.distance)
        helper.setText(R.id.tx_address, item.address)
        val check = item.isCheck
        if (check) {
            helper.setTextColor(context, R.id.tx_name, R.color.common_color_blue)
        } else if (!check) {
            helper.setTextColor(context, R.id.tx_name, R.color.common_color_font_black)
        }
        helper.setOnItemClickListener(object : OnRecycleItemClickListener {
            override fun itemClick() {
                // Clearing every flag in projectInfoList and then setting this item's flag leaves
                // exactly one item checked. Nothing in this class rebinds rows, so the colors
                // change only when the rows are bound again.
                if (needCheck) {
                    for (projectInfo in projectInfoList) {
                        projectInfo.isCheck = false
                    }
                    item.isCheck = true
                }
                onProjectItemClickListener.onItemClick(item)
            }
        })
    }
}
