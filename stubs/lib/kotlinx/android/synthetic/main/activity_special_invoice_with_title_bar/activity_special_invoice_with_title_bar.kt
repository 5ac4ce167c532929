/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout activity_special_invoice_with_title_bar, each looked up by its id.
 */
package kotlinx.android.synthetic.main.activity_special_invoice_with_title_bar

/**
 * These getters search the activity's view tree on every access and keep nothing. The Kotlin
 * Android Extensions plugin caches each view after its first lookup.
 */
val android.app.Activity.title_bar: com.belvabex.common.view.TitleBar get() = findViewById(com.braberel.R.id.title_bar)
val android.app.Activity.submission_btn: android.widget.TextView get() = findViewById(com.braberel.R.id.submission_btn)
val android.app.Activity.audit_status_layout: android.widget.LinearLayout get() = findViewById(com.braberel.R.id.audit_status_layout)
val android.app.Activity.audit_status: android.widget.TextView get() = findViewById(com.braberel.R.id.audit_status)
val android.app.Activity.special_enterprise_name: android.widget.EditText get() = findViewById(com.braberel.R.id.special_enterprise_name)
val android.app.Activity.special_enterprise_recognitionNumber: android.widget.EditText get() = findViewById(com.braberel.R.id.special_enterprise_recognitionNumber)
val android.app.Activity.special_enterprise_address: android.widget.EditText get() = findViewById(com.braberel.R.id.special_enterprise_address)
val android.app.Activity.special_enterprise_phoneNum: android.widget.EditText get() = findViewById(com.braberel.R.id.special_enterprise_phoneNum)
val android.app.Activity.special_enterprise_ticketOpeningBank: android.widget.EditText get() = findViewById(com.braberel.R.id.special_enterprise_ticketOpeningBank)
val android.app.Activity.special_enterprise_bankAccount: android.widget.EditText get() = findViewById(com.braberel.R.id.special_enterprise_bankAccount)
val android.app.Activity.special_enterprise_peopleName: android.widget.EditText get() = findViewById(com.braberel.R.id.special_enterprise_peopleName)
val android.app.Activity.special_enterprise_peoplePhoneNum: android.widget.EditText get() = findViewById(com.braberel.R.id.special_enterprise_peoplePhoneNum)
val android.app.Activity.special_enterprise_peopleAddress: android.widget.EditText get() = findViewById(com.braberel.R.id.special_enterprise_peopleAddress)
