package com.braberel.activity.server.park.di

import com.braberel.R
import com.belvabex.common.utils.AppUtils

/**
 * Unmatched status codes, including null, map to NONE instead of failing.
 */
fun ParkingData.getStatusMenu(): ParkStatusMenu {
    return when (status) {
        ParkStatusMenu.Normal.statusCode -> ParkStatusMenu.Normal
        ParkStatusMenu.Close.statusCode ->  ParkStatusMenu.Close
        ParkStatusMenu.Past.statusCode ->  ParkStatusMenu.Past
        ParkStatusMenu.UnOpen.statusCode -> ParkStatusMenu.UnOpen
        else ->   ParkStatusMenu.NONE
    }
}
/**
 *是否停车区域 ("2"："停车区域")
 */
fun ParkingData.isParkArea():Boolean{return rentType == "2"}

/**
 * Fills price, then count, into the resource string; other suit types give an empty string.
 */
fun ParkOrderData.getUnitPrice() = when (suitType) {
    1 -> AppUtils.getAppContext().getString(R.string.renting_price_unit_month1).format(purchasePrice, purchaseCount)
    2 -> AppUtils.getAppContext().getString(R.string.renting_price_unit_year1).format(purchasePrice, purchaseCount)
    else -> ""
}


fun ParkOrderData.whitPay() = status == "1"
