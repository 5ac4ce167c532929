/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout org_choose_city_activity, each looked up by its id.
 */
package kotlinx.android.synthetic.main.org_choose_city_activity

val android.app.Activity.title_bar: com.belvabex.common.view.TitleBar get() = findViewById(com.braberel.R.id.title_bar)
val android.app.Activity.tx_search: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_search)
val android.app.Activity.tx_location_city: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_location_city)
val android.app.Activity.tx_city: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_city)
val android.app.Activity.recycler_view: android.support.v7.widget.RecyclerView get() = findViewById(com.braberel.R.id.recycler_view)
val android.app.Activity.right_side: com.belvabex.organization.mine.SideBar get() = findViewById(com.braberel.R.id.right_side)
