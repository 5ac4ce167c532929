/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout org_mine_activity, each looked up by its id.
 */
package kotlinx.android.synthetic.main.org_mine_activity

val android.app.Activity.title_bar: com.belvabex.common.view.TitleBar get() = findViewById(com.braberel.R.id.title_bar)
val android.app.Activity.tx_search_org: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_search_org)
val android.app.Activity.recycler_view: android.support.v7.widget.RecyclerView get() = findViewById(com.braberel.R.id.recycler_view)
val android.app.Activity.load_view: com.belvabex.common.view.LoadView get() = findViewById(com.braberel.R.id.load_view)
val android.app.Activity.empty_view: android.view.View get() = findViewById(com.braberel.R.id.empty_view)
val android.app.Activity.tx_register_org: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_register_org)
