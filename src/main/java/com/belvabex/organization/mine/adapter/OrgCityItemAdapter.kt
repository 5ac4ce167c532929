/*
 * Shows a single-choice list of cities: each row's text is blue when its item is checked and black
 * otherwise. A tap moves the check to that item, redraws the list and reports the item through the
 * callback.
 */
package com.belvabex.organization.mine.adapter

import android.content.Context
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.CityInfo

open class OrgCityItemAdapter @JvmOverloads constructor(context: Context, mDatas: List<CityInfo>, val onCityAdapterItemClick: OnCityAdapterItemClick)
    : RecycleCommonAdapter<CityInfo>(context, mDatas, R.layout.org_city_item) {

    override fun convert(helper: RecycleCommonViewHolder, item: CityInfo, position: Int) {
        helper.setText(R.id.tx_name, item.value)
        if (item.isCheck) {
            helper.setTextColor(mContext, R.id.tx_name, R.color.common_color_blue)
        } else {
            helper.setTextColor(mContext, R.id.tx_name, R.color.common_color_font_black)
        }
        helper.setOnItemClickListener(object : OnRecycleItemClickListener {
            override fun itemClick() {
                // map is used only for its side effect of clearing every check before the tapped
                // item is marked, which keeps at most one city checked.
                mDatas.map { it.isCheck = false }
                item.isCheck = true
                // A full refresh is needed because the previously checked row elsewhere in the
                // list must also redraw in black.
                notifyDataSetChanged()
                onCityAdapterItemClick.onItemClick(item)
            }
        })
    }
}
