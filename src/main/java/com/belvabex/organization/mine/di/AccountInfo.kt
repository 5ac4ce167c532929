/*
 * Serializable account data: money amounts as strings defaulting to "0", a phone, and whether a
 * payment password is set.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

data class AccountInfo(val menuInfo: SecondMenuListData = SecondMenuListData(),
                       val money: String = "0",
                       val redPacketMoney: String = "0",
                       val manageUserPhone: String = "", val orgSetPaymentPassword: Boolean) : Serializable
