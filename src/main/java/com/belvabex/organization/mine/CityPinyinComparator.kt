package com.belvabex.organization.mine

import com.belvabex.organization.mine.di.CityInfo

import java.util.Comparator

// Groups named "@" sort first and "#" last; the rest sort by group name.
class CityPinyinComparator : Comparator<CityInfo> {

    override fun compare(o1: CityInfo, o2: CityInfo): Int {
        when {
            // These checks run before comparing names, so "@" always precedes "#" and every other
            // group.
            o1.groupName == o2.groupName -> return 0
            o1.groupName == "@" || o2.groupName == "#" -> return -1
            o1.groupName == "#" || o2.groupName == "@" -> return 1
            else -> return o1.groupName.compareTo(o2.groupName)
        }
    }

}
