/*
 * Parses string totals leniently, turning empty or malformed text into zero.
 */
package com.belvabex.bulter.tenement.bean

fun String.parseFloat() = if (this.isEmpty()) 0f else try {
    this.toFloat()
} catch (e: NumberFormatException) {
    0f
}

fun String.parseInt() = if (this.isEmpty()) 0 else try {
    this.toInt()
} catch (e: NumberFormatException) {
    0
}

/**
 * Paying needs both a positive amount and items; for example "0.00" with "3" gives false.
 */
fun BottomPayViewData.canPay() = chooseTotalMoney.parseFloat() > 0 && chooseTotalItems.parseInt() > 0
