/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout org_mine_address_activity, each looked up by its id.
 */
package kotlinx.android.synthetic.main.org_mine_address_activity

val android.app.Activity.title_bar: com.belvabex.common.view.TitleBar get() = findViewById(com.braberel.R.id.title_bar)
val android.app.Activity.tx_choose_project: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_choose_project)
val android.app.Activity.tx_choose_house: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_choose_house)
