package com.belvabex.organization.framework.di

import java.io.Serializable

/**
 *     desc: 授权房屋
 */
data class AuthHouseData(val address: String?,
                         val userCount: Int = 0,
                         val houseId: String?,
                         var isChoose :Boolean = false) : Serializable
