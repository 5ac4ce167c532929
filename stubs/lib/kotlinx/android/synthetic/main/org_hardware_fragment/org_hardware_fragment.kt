/*
 * Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the views of
 * layout org_hardware_fragment, each looked up by its id.
 */
package kotlinx.android.synthetic.main.org_hardware_fragment

/**
 * view!! throws here when the fragment has no view yet, or no longer has one. The Kotlin Android
 * Extensions plugin returns null in that case, caches found views per fragment, and clears that
 * cache in onDestroyView; this stub looks each view up again on every read.
 */
val android.support.v4.app.Fragment.tx_get_number: android.widget.TextView get() = view!!.findViewById(com.braberel.R.id.tx_get_number)
val android.support.v4.app.Fragment.tx_see_all: android.widget.TextView get() = view!!.findViewById(com.braberel.R.id.tx_see_all)
val android.support.v4.app.Fragment.image_1: com.belvabex.common.view.UamaImageView get() = view!!.findViewById(com.braberel.R.id.image_1)
val android.support.v4.app.Fragment.image_2: com.belvabex.common.view.UamaImageView get() = view!!.findViewById(com.braberel.R.id.image_2)
val android.support.v4.app.Fragment.image_3: com.belvabex.common.view.UamaImageView get() = view!!.findViewById(com.braberel.R.id.image_3)
val android.support.v4.app.Fragment.image_4: com.belvabex.common.view.UamaImageView get() = view!!.findViewById(com.braberel.R.id.image_4)
val android.support.v4.app.Fragment.view_bottom: android.view.View get() = view!!.findViewById(com.braberel.R.id.view_bottom)
val android.support.v4.app.Fragment.tx_un_get_number: android.widget.TextView get() = view!!.findViewById(com.braberel.R.id.tx_un_get_number)
val android.support.v4.app.Fragment.tx_un_see_all: android.widget.TextView get() = view!!.findViewById(com.braberel.R.id.tx_un_see_all)
val android.support.v4.app.Fragment.image_un_1: com.belvabex.common.view.UamaImageView get() = view!!.findViewById(com.braberel.R.id.image_un_1)
val android.support.v4.app.Fragment.image_un_2: com.belvabex.common.view.UamaImageView get() = view!!.findViewById(com.braberel.R.id.image_un_2)
val android.support.v4.app.Fragment.image_un_3: com.belvabex.common.view.UamaImageView get() = view!!.findViewById(com.braberel.R.id.image_un_3)
val android.support.v4.app.Fragment.image_un_4: com.belvabex.common.view.UamaImageView get() = view!!.findViewById(com.braberel.R.id.image_un_4)
val android.support.v4.app.Fragment.view_un_bottom: android.view.View get() = view!!.findViewById(com.braberel.R.id.view_un_bottom)
