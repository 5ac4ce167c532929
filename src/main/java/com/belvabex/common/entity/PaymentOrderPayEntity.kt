/*
 * Serializable order payment data: order ID, a list of integer pay types, the amount due as text,
 * and a category.
 */
package com.belvabex.common.entity

import java.io.Serializable

data class PaymentOrderPayEntity(val orderId: String,
                                 val payType: ArrayList<Int>,
                                 val shouldPayMoney: String,
                                 val payCategory: String) : Serializable
