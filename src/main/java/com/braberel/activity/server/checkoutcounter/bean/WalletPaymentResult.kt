/*
 * Wallet payment reply, with every field, including the count and the money, held as a String.
 */
package com.braberel.activity.server.checkoutcounter.bean

data class WalletPaymentResult(
    val status: String,
    val message: String,
    val passwordWrongCount: String,
    val userAccountMoney: String
)
