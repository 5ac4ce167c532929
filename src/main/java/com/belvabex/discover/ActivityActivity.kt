/*
 * Screen reached through its router path that sets up a titled toolbar and hosts a
 * NewActivityFragment in its container view.
 */
package com.belvabex.discover

import com.alibaba.android.arouter.facade.annotation.Route
import com.braberel.R
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.view.TitleBar
import com.belvabex.neighbours.main.active.NewActivityFragment

@Route(path = "/uama_main/ActivityActivity")
class ActivityActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_new_activity

    override fun initialized() {
        findViewById<TitleBar>(R.id.activityTitle).customStyleWithLeft(this, getString(R.string.activity_history))
        val activityFragment = NewActivityFragment.newInstance()
        // The fragment is added and shown in one transaction, and commit only schedules it, so the
        // fragment is not yet attached when initialized returns.
        with(supportFragmentManager.beginTransaction()) {
            add(R.id.container, activityFragment)
            show(activityFragment).commit()
        }
    }
}
