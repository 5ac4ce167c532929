/*
 * Shows a multi-select house list where each row shows an address and a checked or unchecked icon.
 * A tap flips that house's check alone and redraws the list; a divider is drawn between rows of
 * the same group.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.entity.HouseInfo
import com.belvabex.organization.R

open class OrgItemHouseAdapter @JvmOverloads constructor(context: Context, mDatas: List<HouseInfo>)
    : RecycleCommonAdapter<HouseInfo>(context, mDatas, R.layout.org_house_item) {

    override fun convert(helper: RecycleCommonViewHolder, item: HouseInfo, position: Int) {
        helper.setText(R.id.tx_name, item.houseAddress)
        if (item.isCheck) {
            helper
                    .setImageResource(R.id.img_check, R.mipmap.checked_icon)
        } else {
            helper
                    .setImageResource(R.id.img_check, R.mipmap.unchecked_icon_grey)
        }
        helper.setOnItemClickListener(object : OnRecycleItemClickListener {
            override fun itemClick() {
                // Other rows keep their state, so any number of houses can be checked at once.
                item.isCheck = !item.isCheck
                notifyDataSetChanged()
            }

        })
        // Hide the divider when the next item starts a different group
        val bool = position != mDatas.size - 1 && mDatas[position + 1].groupId != item.groupId
        // With groupIds 1, 1, 2: row 0 shows its line, row 1 hides it because row 2 starts group
        // 2, and the last row always shows it.
        helper.setViewVisible(R.id.view_line, !bool)
    }
}
