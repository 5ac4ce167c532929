/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout org_frame_work_activity, each looked up by its id.
 */
package kotlinx.android.synthetic.main.org_frame_work_activity

/**
 * Unlike the Kotlin Android Extensions plugin, which caches views per activity, every read of
 * these properties walks the view hierarchy with findViewById again.
 */
val android.app.Activity.title_bar: com.belvabex.common.view.TitleBar get() = findViewById(com.braberel.R.id.title_bar)
val android.app.Activity.tx_search: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_search)
val android.app.Activity.recycler_view_top: android.support.v7.widget.RecyclerView get() = findViewById(com.braberel.R.id.recycler_view_top)
val android.app.Activity.layout_constraint: android.view.View get() = findViewById(com.braberel.R.id.layout_constraint)
val android.app.Activity.tx_number: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_number)
val android.app.Activity.tx_edit_org: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_edit_org)
val android.app.Activity.view_edit_org: android.view.View get() = findViewById(com.braberel.R.id.view_edit_org)
val android.app.Activity.tx_manager_permission: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_manager_permission)
val android.app.Activity.view_manager_permission: android.view.View get() = findViewById(com.braberel.R.id.view_manager_permission)
val android.app.Activity.recycler_view: android.support.v7.widget.RecyclerView get() = findViewById(com.braberel.R.id.recycler_view)
val android.app.Activity.bottom_layout: android.view.View get() = findViewById(com.braberel.R.id.bottom_layout)
val android.app.Activity.tx_has_choose: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_has_choose)
val android.app.Activity.tx_delete: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_delete)
val android.app.Activity.tx_move_to: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_move_to)
val android.app.Activity.quit: android.widget.TextView get() = findViewById(com.braberel.R.id.quit)
