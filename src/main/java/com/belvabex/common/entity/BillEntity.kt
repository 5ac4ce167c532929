/*
 * Serializable bill record: period, late fee, shown amount and id, all nullable.
 */
package com.belvabex.common.entity

import java.io.Serializable

data class BillEntity(val strBillingEndTime: String?, val strBillingStartTime: String?, val lateFee: String?, val showMoney: String?, val chargeBillId: String?) : Serializable
