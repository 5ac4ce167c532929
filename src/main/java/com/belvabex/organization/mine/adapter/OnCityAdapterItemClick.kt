package com.belvabex.organization.mine.adapter

import com.belvabex.organization.mine.di.CityInfo

/** A city picked from the city list. */
interface OnCityAdapterItemClick {
    fun onItemClick(item: CityInfo)
}
