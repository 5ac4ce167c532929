/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout org_address_fragment, each looked up by its id.
 */
package kotlinx.android.synthetic.main.org_address_fragment

val android.support.v4.app.Fragment.recycler_view: android.support.v7.widget.RecyclerView get() = view!!.findViewById(com.braberel.R.id.recycler_view)
