/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout org_auth_house_to_activity, each looked up by its id.
 */
package kotlinx.android.synthetic.main.org_auth_house_to_activity

val android.app.Activity.title_bar: com.belvabex.common.view.TitleBar get() = findViewById(com.braberel.R.id.title_bar)
val android.app.Activity.tx_operator: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_operator)
val android.app.Activity.recycler_view: android.support.v7.widget.RecyclerView get() = findViewById(com.braberel.R.id.recycler_view)
val android.app.Activity.load_view: com.belvabex.common.view.LoadView get() = findViewById(com.braberel.R.id.load_view)
