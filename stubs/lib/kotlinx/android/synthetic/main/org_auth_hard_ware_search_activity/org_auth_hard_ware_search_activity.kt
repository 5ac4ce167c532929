/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout org_auth_hard_ware_search_activity, each looked up by its id.
 */
package kotlinx.android.synthetic.main.org_auth_hard_ware_search_activity

val android.app.Activity.tx_search: android.widget.EditText get() = findViewById(com.braberel.R.id.tx_search)
val android.app.Activity.tx_cancel: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_cancel)
val android.app.Activity.recycler_view: com.belvabex.common.view.RefreshRecyclerView get() = findViewById(com.braberel.R.id.recycler_view)
val android.app.Activity.load_view: com.belvabex.common.view.LoadView get() = findViewById(com.braberel.R.id.load_view)
