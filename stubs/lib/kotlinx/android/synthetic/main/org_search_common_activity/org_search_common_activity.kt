/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout org_search_common_activity, each looked up by its id.
 */
package kotlinx.android.synthetic.main.org_search_common_activity

/**
 * Each access calls findViewById anew, unlike the Kotlin Android Extensions plugin, which caches
 * the views it finds.
 */
val android.app.Activity.tx_search: com.belvabex.common.view.EditTextWithDel get() = findViewById(com.braberel.R.id.tx_search)
val android.app.Activity.tx_cancel: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_cancel)
val android.app.Activity.recycler_view: com.belvabex.common.view.RefreshRecyclerView get() = findViewById(com.braberel.R.id.recycler_view)
val android.app.Activity.load_view: com.belvabex.common.view.LoadView get() = findViewById(com.braberel.R.id.load_view)
val android.app.Activity.bottom_layout: android.view.View get() = findViewById(com.braberel.R.id.bottom_layout)
val android.app.Activity.tx_has_choose: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_has_choose)
val android.app.Activity.tx_move_to: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_move_to)
