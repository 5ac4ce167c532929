package com.belvabex.organization.framework.di

import java.io.Serializable

/**
 *     desc: 授权硬件
 */
data class AuthHardWareData(val authUserCount: String?,
                            val authUserHeadImgs: List<String>?,
                            val name: String?,
                            val subCode: String?,
                            val unauthUserCount: String?,
                            val unauthUserHeadImgs: List<String>?) : Serializable
