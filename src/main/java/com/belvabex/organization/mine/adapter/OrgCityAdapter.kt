/*
 * Adds sticky group headers to the city list by reusing OrgCityItemAdapter's rows. The header
 * library asks for a header id per position and creates and binds a header view that shows the
 * group name.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.CityInfo

class OrgCityAdapter @JvmOverloads constructor(context: Context, mDatas: List<CityInfo>, onCityAdapterItemClick: OnCityAdapterItemClick)
    : OrgCityItemAdapter(context, mDatas, onCityAdapterItemClick), StickyRecyclerHeadersAdapter<OrgCityViewHolder> {

    /**
     * Neighbouring rows with equal groupId share one header, so mDatas must already be ordered by
     * group or a group splits into several headers.
     */
    override fun getHeaderId(position: Int): Long {
        return mDatas[position].groupId.toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): OrgCityViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.org_house_head, parent, false)
        return OrgCityViewHolder(root)
    }

    override fun onBindHeaderViewHolder(holder: OrgCityViewHolder, position: Int) {
        holder.header.text = mDatas[position].groupName
    }
}
