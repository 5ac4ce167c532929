/*
 * Serializable house record pairing an address and id with its bills.
 */
package com.belvabex.common.entity

import java.io.Serializable

data class HouseEntity(
        val houseAddRess: String?,
        val houseId: String?,
        val billList: MutableList<BillEntity>
) : Serializable
