/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout org_newly_auth_activity, each looked up by its id.
 */
package kotlinx.android.synthetic.main.org_newly_auth_activity

/**
 * Each read repeats findViewById, while the Kotlin Android Extensions plugin caches views per
 * activity.
 */
val android.app.Activity.title_bar: com.belvabex.common.view.TitleBar get() = findViewById(com.braberel.R.id.title_bar)
val android.app.Activity.tx_search: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_search)
val android.app.Activity.recycler_view_top: android.support.v7.widget.RecyclerView get() = findViewById(com.braberel.R.id.recycler_view_top)
val android.app.Activity.tx_old_have: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_old_have)
val android.app.Activity.line_old_have: android.view.View get() = findViewById(com.braberel.R.id.line_old_have)
val android.app.Activity.recycler_view: android.support.v7.widget.RecyclerView get() = findViewById(com.braberel.R.id.recycler_view)
val android.app.Activity.tx_has_choose: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_has_choose)
val android.app.Activity.tx_move_to: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_move_to)
