/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout org_address_activity, each looked up by its id.
 */
package kotlinx.android.synthetic.main.org_address_activity

val android.app.Activity.title_bar: com.belvabex.common.view.TitleBar get() = findViewById(com.braberel.R.id.title_bar)
val android.app.Activity.um_tab: com.belvabex.common.view.UMTabLayout get() = findViewById(com.braberel.R.id.um_tab)
val android.app.Activity.vPager: android.support.v4.view.ViewPager get() = findViewById(com.braberel.R.id.vPager)
val android.app.Activity.tx_add_address: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_add_address)
