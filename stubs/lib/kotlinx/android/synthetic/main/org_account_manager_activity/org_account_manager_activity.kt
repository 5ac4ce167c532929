/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout org_account_manager_activity, each looked up by its id.
 */
package kotlinx.android.synthetic.main.org_account_manager_activity

/**
 * Every read here does a new findViewById lookup. The real Kotlin Android Extensions plugin keeps
 * a per-activity cache, so it searches for each id only once.
 */
val android.app.Activity.title_bar: com.belvabex.common.view.TitleBar get() = findViewById(com.braberel.R.id.title_bar)
val android.app.Activity.um_refresh_view: com.belvabex.common.view.UamaRefreshView get() = findViewById(com.braberel.R.id.um_refresh_view)
val android.app.Activity.avatar_img: com.belvabex.common.view.UamaImageView get() = findViewById(com.braberel.R.id.avatar_img)
val android.app.Activity.money_tv: android.widget.TextView get() = findViewById(com.braberel.R.id.money_tv)
val android.app.Activity.red_packet_layout: android.view.View get() = findViewById(com.braberel.R.id.red_packet_layout)
val android.app.Activity.red_packet_tv: android.widget.TextView get() = findViewById(com.braberel.R.id.red_packet_tv)
val android.app.Activity.wallet_layout: android.view.View get() = findViewById(com.braberel.R.id.wallet_layout)
val android.app.Activity.cm_org_manager_admin_authorization: com.belvabex.common.view.CommonMenuItem get() = findViewById(com.braberel.R.id.cm_org_manager_admin_authorization)
val android.app.Activity.cm_org_manager_authorization: com.belvabex.common.view.CommonMenuItem get() = findViewById(com.braberel.R.id.cm_org_manager_authorization)
val android.app.Activity.cm_org_manager_bill: com.belvabex.common.view.CommonMenuItem get() = findViewById(com.braberel.R.id.cm_org_manager_bill)
val android.app.Activity.cm_org_manager_invoice: com.belvabex.common.view.CommonMenuItem get() = findViewById(com.braberel.R.id.cm_org_manager_invoice)
val android.app.Activity.cm_org_manager_zpzz: com.belvabex.common.view.CommonMenuItem get() = findViewById(com.braberel.R.id.cm_org_manager_zpzz)
