/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout org_outside_representative_activity, each looked up by its id.
 */
package kotlinx.android.synthetic.main.org_outside_representative_activity

val android.app.Activity.title_bar: com.belvabex.common.view.TitleBar get() = findViewById(com.braberel.R.id.title_bar)
val android.app.Activity.view_manager: android.view.View get() = findViewById(com.braberel.R.id.view_manager)
val android.app.Activity.tx_manager_number: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_manager_number)
val android.app.Activity.view_people: android.view.View get() = findViewById(com.braberel.R.id.view_people)
val android.app.Activity.tx_people_number: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_people_number)
