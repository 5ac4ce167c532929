/*
 * Fragment that shows two parallel sections, one for the authUser fields and one for the
 * unauthUser fields of an AuthHardWareData. Each section shows a count, up to four head images and
 * a "see all" link. The data comes from the fragment argument "authData" once the view is created,
 * or later from the hosting activity through setDataByActivity. A null value shows the LoadView's
 * no-data state instead. Both links call back into AuthHardWareActivity, passing a flag that
 * selects the section.
 */
package com.belvabex.organization.framework

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.view.LoadView
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHardWareData
import kotlinx.android.synthetic.main.org_hardware_fragment.*

class AuthHardFragment : Fragment() {

    // Holds the data from the last setDataByActivity call. The click listeners read it with !!
    // when tapped.
    private var authData: AuthHardWareData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.org_hardware_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, the nullable cast gives null, and the fragment falls through
        // to the no-data state.
        val data = arguments?.getSerializable("authData") as AuthHardWareData?
        setDataByActivity(data)
    }

    // Must run only after the view exists, because the null branch dereferences view with !!.
    fun setDataByActivity(authDataGet: AuthHardWareData?) {
        authData = authDataGet
        if (authData == null) {
            view!!.findViewById<LoadView>(R.id.load_view).loadCompleteNoData(getString(R.string.org_more_hard_ware_whit))
        } else {
            updateUi()
        }
    }

    private fun updateUi() {
        // A null count is formatted as an empty string.
        tx_get_number.text = String.format(getString(R.string.org_auth_hard_ware_number), authData?.authUserCount
                ?: "")
        // All eight images are hidden first. Otherwise a refresh with fewer URLs than the previous
        // call would leave older images visible.
        hideAllImage()
        // The count is compared as the string "0", so a null count takes the else branch and
        // enables the link.
        if ("0" == authData?.authUserCount) {
            tx_see_all.text = ""
            tx_see_all.isEnabled = false
            tx_see_all.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            view_bottom.gone()
        } else {
            tx_see_all.text = getString(R.string.org_auth_hard_ware_see_all)
            tx_see_all.isEnabled = true
            view_bottom.visible()
            tx_see_all.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_icon_grey, 0)
          // Only indexes 0 to 3 have image views. With six URLs, four images show and the rest are
          // ignored.
          authData?.authUserHeadImgs?.forEachIndexed{
                index,imgUrl->
              when(index){
                  0->{
                      image_1.setImage(imgUrl)
                      image_1.visible()
                  }
                  1->{
                      image_2.setImage(imgUrl)
                      image_2.visible()
                  }
                  2->{
                      image_3.setImage(imgUrl)
                      image_3.visible()
                  }
                  3->{
                      image_4.setImage(imgUrl)
                      image_4.visible()
                  }
              }
            }
        }
        // Listeners are reattached on every update. The flag is true for this section and false
        // for the other one.
        tx_see_all.setOnClickListener {
            (activity as AuthHardWareActivity).gotoAuthHardWareUserActivity(authData!!, true)
        }
        tx_un_see_all.setOnClickListener {
            (activity as AuthHardWareActivity).gotoAuthHardWareUserActivity(authData!!, false)

        }

        tx_un_get_number.text = String.format(getString(R.string.org_un_auth_hard_ware_number), authData?.unauthUserCount
                ?: "")
        // Mirrors the section above for the unauthUser fields. Here the disabled link shows a
        // fixed string instead of being cleared.
        if ("0" == authData?.unauthUserCount) {
            tx_un_see_all.text = getString(R.string.org_auth_hard_ware_no)
            tx_un_see_all.isEnabled = false
            view_un_bottom.gone()
            tx_un_see_all.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            tx_un_see_all.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_icon_grey, 0)
            tx_un_see_all.text = getString(R.string.org_auth_hard_ware_see_all)
            tx_un_see_all.isEnabled = true
            view_un_bottom.visible()
            authData?.unauthUserHeadImgs?.forEachIndexed { index, imgUrl ->
                when (index) {
                    0 -> {
                        image_un_1.setImage(imgUrl)
                        image_un_1.visible()
                    }
                    1 -> {
                        image_un_2.setImage(imgUrl)
                        image_un_2.visible()
                    }
                    2 -> {
                        image_un_3.setImage(imgUrl)
                        image_un_3.visible()
                    }
                    3 -> {
                        image_un_4.setImage(imgUrl)
                        image_un_4.visible()
                    }
                }
            }
        }
    }

    // Only hides the views. The images they held are left in place until setImage is called again.
    private fun hideAllImage() {
        image_1.gone()
        image_2.gone()
        image_3.gone()
        image_4.gone()
        image_un_1.gone()
        image_un_2.gone()
        image_un_3.gone()
        image_un_4.gone()
    }
}
