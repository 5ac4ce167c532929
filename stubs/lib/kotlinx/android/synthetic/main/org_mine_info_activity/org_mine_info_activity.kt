/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout org_mine_info_activity, each looked up by its id.
 */
package kotlinx.android.synthetic.main.org_mine_info_activity

/**
 * Reads are not cached. Each one calls findViewById, unlike the Kotlin Android Extensions plugin,
 * which stores found views per activity.
 */
val android.app.Activity.title_bar: com.belvabex.common.view.TitleBar get() = findViewById(com.braberel.R.id.title_bar)
val android.app.Activity.tx_head: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_head)
val android.app.Activity.img_head: com.belvabex.common.view.UamaImageView get() = findViewById(com.braberel.R.id.img_head)
val android.app.Activity.edit_company: android.widget.EditText get() = findViewById(com.braberel.R.id.edit_company)
val android.app.Activity.tx_choose_type: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_choose_type)
val android.app.Activity.tx_choose_address: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_choose_address)
val android.app.Activity.tx_org_super_manager: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_org_super_manager)
val android.app.Activity.tx_update_org_super_manager: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_update_org_super_manager)
val android.app.Activity.line_org_super_manager: android.view.View get() = findViewById(com.braberel.R.id.line_org_super_manager)
val android.app.Activity.img_next: android.widget.ImageView get() = findViewById(com.braberel.R.id.img_next)
