/*
 * Serves a fixed list of fragments to a view pager, one page per fragment, with tab titles taken
 * from a parallel list.
 */
package com.belvabex.organization.framework.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.belvabex.common.utils.AppUtils
import com.belvabex.organization.R

class AuthHardPagerAdapter(fm: FragmentManager, private val tabsTitle: List<String>, private val fragments: List<Fragment>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): String {
        // The last page always takes its title from a string resource and ignores tabsTitle, so
        // tabsTitle needs entries only for the earlier positions.
        return if (position == count - 1) {
            AppUtils.getStrByResId(R.string.org_whit_happened)
        } else tabsTitle[position]
    }
}
