/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout activity_invoice_info, each looked up by its id.
 */
package kotlinx.android.synthetic.main.activity_invoice_info

/**
 * Each getter runs findViewById again on every read, whereas the Kotlin Android Extensions plugin
 * caches found views in a per-activity map.
 */
val android.app.Activity.title_bar: com.belvabex.common.view.TitleBar get() = findViewById(com.braberel.R.id.title_bar)
val android.app.Activity.electronic_invoice: android.widget.TextView get() = findViewById(com.braberel.R.id.electronic_invoice)
val android.app.Activity.special_invoice: android.widget.TextView get() = findViewById(com.braberel.R.id.special_invoice)
val android.app.Activity.title_personal: android.widget.TextView get() = findViewById(com.braberel.R.id.title_personal)
val android.app.Activity.title_enterprise: android.widget.TextView get() = findViewById(com.braberel.R.id.title_enterprise)
val android.app.Activity.tips_tv: android.widget.TextView get() = findViewById(com.braberel.R.id.tips_tv)
val android.app.Activity.new_invoice: android.widget.TextView get() = findViewById(com.braberel.R.id.new_invoice)
val android.app.Activity.info_recyclerView: android.support.v7.widget.RecyclerView get() = findViewById(com.braberel.R.id.info_recyclerView)
val android.app.Activity.invoice_empty_layout: android.widget.LinearLayout get() = findViewById(com.braberel.R.id.invoice_empty_layout)
val android.app.Activity.invoice_empty_img: android.widget.ImageView get() = findViewById(com.braberel.R.id.invoice_empty_img)
val android.app.Activity.invoice_empty_tips: android.widget.TextView get() = findViewById(com.braberel.R.id.invoice_empty_tips)
