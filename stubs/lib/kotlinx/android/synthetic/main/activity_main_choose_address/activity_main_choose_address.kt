// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
// layout activity_main_choose_address, each looked up by its id in the activity.
package kotlinx.android.synthetic.main.activity_main_choose_address

val android.app.Activity.title_bar: com.belvabex.common.view.TitleBar
    get() = findViewById(com.braberel.R.id.title_bar)
val android.app.Activity.recycle_view: android.support.v7.widget.RecyclerView
    get() = findViewById(com.braberel.R.id.recycle_view)
