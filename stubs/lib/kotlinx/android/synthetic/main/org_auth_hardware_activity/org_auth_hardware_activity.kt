/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout org_auth_hardware_activity, each looked up by its id.
 */
package kotlinx.android.synthetic.main.org_auth_hardware_activity

val android.app.Activity.title_bar: com.belvabex.common.view.TitleBar get() = findViewById(com.braberel.R.id.title_bar)
val android.app.Activity.sliding_tabs: com.belvabex.common.view.indicator.SlidingTabLayout get() = findViewById(com.braberel.R.id.sliding_tabs)
val android.app.Activity.viewpager: android.support.v4.view.ViewPager get() = findViewById(com.braberel.R.id.viewpager)
