// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
// layout butler_service_fragment, each looked up by its id in the fragment's view.
package kotlinx.android.synthetic.main.butler_service_fragment

val android.support.v4.app.Fragment.recycle_butler_service: android.support.v7.widget.RecyclerView
    get() = view!!.findViewById(com.braberel.R.id.recycle_butler_service)
val android.support.v4.app.Fragment.swipeLayout: android.support.v4.widget.SwipeRefreshLayout
    get() = view!!.findViewById(com.braberel.R.id.swipeLayout)
val android.support.v4.app.Fragment.circle_layout: android.widget.LinearLayout
    get() = view!!.findViewById(com.braberel.R.id.circle_layout)
