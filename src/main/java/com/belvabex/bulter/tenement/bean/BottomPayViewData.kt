/*
 * Selection state for the bottom pay bar, with totals kept as strings.
 */
package com.belvabex.bulter.tenement.bean

data class BottomPayViewData(
        var isChooseAll: Boolean = false,
        var chooseTotalMoney: String = "0.00",
        var chooseTotalItems: String = "0"
)
