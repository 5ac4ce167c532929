/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout org_verify_phone_activity, each looked up by its id.
 */
package kotlinx.android.synthetic.main.org_verify_phone_activity

val android.app.Activity.title_bar: com.belvabex.common.view.TitleBar get() = findViewById(com.braberel.R.id.title_bar)
val android.app.Activity.edit_name: android.widget.EditText get() = findViewById(com.braberel.R.id.edit_name)
val android.app.Activity.edit_password: android.widget.EditText get() = findViewById(com.braberel.R.id.edit_password)
val android.app.Activity.tx_send_verification: android.widget.TextView get() = findViewById(com.braberel.R.id.tx_send_verification)
val android.app.Activity.img_next: android.widget.ImageView get() = findViewById(com.braberel.R.id.img_next)
