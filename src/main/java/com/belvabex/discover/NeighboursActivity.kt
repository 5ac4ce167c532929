/*
 * Hosts a NeighboursMainFragment in R.id.container, and can be opened through the ARouter path
 * declared on the class.
 */
package com.belvabex.discover

import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.R
import com.belvabex.common.base.BaseActivity
import com.belvabex.neighbours.main.NeighboursMainFragment

@Route(path = "/uama_main/NeighboursActivity")
class NeighboursActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_neighbours
    }

    /**
     * Adds and shows a NeighboursMainFragment in R.id.container unless one is already there.
     */
    override fun initialized() {
        // After the activity is recreated, the fragment manager has already restored the fragment
        // into the container, so this check prevents a second copy from being added.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        val fragment = NeighboursMainFragment()
        supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .show(fragment)
                .commit()
    }
}
