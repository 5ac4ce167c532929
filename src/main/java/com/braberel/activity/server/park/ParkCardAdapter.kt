/*
 * Binds each parking card to a row of the card layout: card number, area label, bound plates, time
 * span, expiry tag and renew button. Label colors and the renew hint depend on the card's status
 * menu value and its canConnect flag. Clicks are not handled here. The renew button goes to the
 * InParkContinue callback and a row tap goes to the optional InParkDetail callback, which the
 * hosting screen implements.
 */
package com.braberel.activity.server.park

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.braberel.R
import com.braberel.activity.server.park.di.ParkStatusMenu
import com.braberel.activity.server.park.di.ParkingData
import com.braberel.activity.server.park.di.getStatusMenu
import com.braberel.activity.server.park.di.isParkArea
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder

/**
 * inParkDetail defaults to null, and then tapping a row does nothing.
 */
class ParkCardAdapter(
        val context: Context,
        parkingDataList: MutableList<ParkingData>,
        itemLayout: Int,
        private val inParkContinue: InParkContinue,
        private val inParkDetail: InParkDetail? = null
) : RecycleCommonAdapter<ParkingData>(context, parkingDataList, itemLayout) {

    override fun convert(helper: RecycleCommonViewHolder, item: ParkingData, position: Int) {
        val numberText = String.format(context.getString(R.string.car_number), item.cardNum)
        helper.setText(R.id.tx_card_number, numberText)

        // Park-area cards show the zone name under the park_area label, and every other card shows
        // its room number under the car_port label. Both branches write the same two views, so a
        // reused row never keeps the other kind's text.
        val isParkArea = item.isParkArea()

        when {
            isParkArea -> {
                helper.setText(R.id.tx_area_icon, context.getString(R.string.park_area))
                helper.setText(R.id.tx_area, item.zoneName)
            }

            !isParkArea -> {
                helper.setText(R.id.tx_area_icon, context.getString(R.string.car_port))
                helper.setText(R.id.tx_area, item.roomNumName)
            }
        }

        // Plates are joined with the enumeration comma, so plates A and B show as "A、B", and an
        // empty list shows nothing.
        helper.setText(R.id.tx_car, item.carNumList.joinToString("、"))
        helper.setText(R.id.tx_time, item.timeSpace)
        // The renew button and the closed hint never show together: canConnect true shows only the
        // button, and false shows only the hint.
        helper.setViewVisible(R.id.tx_next_buy, item.canConnect)
        helper.setViewVisible(R.id.tx_close_hint, !item.canConnect)
        // Only UnOpen and Close set the hint text; any other status leaves the hint's current text
        // unchanged.
        when (item.getStatusMenu()) {
            ParkStatusMenu.UnOpen -> helper.setText(R.id.tx_close_hint,
                    context.getString(R.string.car_port_pay_and_activate_card))
            ParkStatusMenu.Close -> helper.setText(R.id.tx_close_hint, context.getString(R.string.park_car_close_tips))
            else -> {
            }
        }

        // Normal cards use black for all seven labels and every other status uses gray. Each
        // branch sets every label, so a recycled row keeps no color from the card it showed
        // before.
        when (item.getStatusMenu()) {
            ParkStatusMenu.Normal -> {
                helper.setTextColor(context, R.id.tx_card_number, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_area, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_car, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_time, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_area_icon, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_car_icon, R.color.common_color_font_black)
                helper.setTextColor(context, R.id.tx_time_icon, R.color.common_color_font_black)
            }
            else -> {
                helper.setTextColor(context, R.id.tx_card_number, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_area, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_car, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_time, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_area_icon, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_car_icon, R.color.common_color_font_gray)
                helper.setTextColor(context, R.id.tx_time_icon, R.color.common_color_font_gray)
            }
        }

        val expireTextView = helper.getView<TextView>(R.id.tx_expire)
        expireTextView.text = item.timeTag

        // The expiry tag turns red only for a Normal card with expiredDays from one to seven
        // inclusive. For example, 7 gives red, 8 or 0 give gray, and a Close card with 3 stays
        // gray.
        val isWarnTip = item.expiredDays >= 1 && item.expiredDays <= 7 && item.getStatusMenu() == ParkStatusMenu.Normal

        when {
            isWarnTip -> expireTextView.setTextColor(ContextCompat.getColor(context, R.color.common_color_red))
            !isWarnTip -> expireTextView.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray))
        }

        val continueText = helper.getView<TextView>(R.id.tx_next_buy)
        continueText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A card with no plates cannot be renewed: the user is told to add a car first,
                // and the callback is not called.
                val isEmpty = item.carNumList.isEmpty()
                when {
                    isEmpty -> ToastUtil.show(mContext, context.getString(R.string.card_no_car_edit_first))

                    !isEmpty -> inParkContinue.continuePark(item)
                }
            }
        })

        helper.setOnItemClickListener(object : OnRecycleItemClickListener {
            override fun itemClick() {
                inParkDetail?.goParkDetail(item)
            }
        })
    }
}
