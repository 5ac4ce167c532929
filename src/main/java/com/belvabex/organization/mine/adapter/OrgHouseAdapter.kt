/*
 * Adds sticky group headers to the house list by reusing OrgItemHouseAdapter's rows and writing
 * each group's name into the header view.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.belvabex.common.entity.HouseInfo
import com.belvabex.organization.R

class OrgHouseAdapter @JvmOverloads constructor(context: Context, mDatas: List<HouseInfo>)
    : OrgItemHouseAdapter(context, mDatas), StickyRecyclerHeadersAdapter<OrgHeaderViewHolder> {

    /**
     * Consecutive houses with the same groupId share one header, so the list must be sorted by
     * group for each group to appear once.
     */
    override fun getHeaderId(position: Int): Long {
        return mDatas[position].groupId.toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): OrgHeaderViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.org_house_head, parent, false)
        return OrgHeaderViewHolder(root)
    }

    override fun onBindHeaderViewHolder(holder: OrgHeaderViewHolder, position: Int) {
        holder.header.text = mDatas[position].groupName
    }
}
