/*
 * Prepayment charge data: amount, account ID and method, all as strings.
 */
package com.belvabex.common.entity

data class PrepayCharge(
        val amount: String,
        val accountId: String,
        val method: String
)
