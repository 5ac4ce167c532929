/*
 * Serializable user record returned by the house and hardware user lists in FrameWorkApi; only
 * isChoose is mutable.
 */
package com.belvabex.organization.framework.di

import java.io.Serializable

data class AuthUserData(val userName: String?, val mobileNum: String?, val headPicName: String?,
                        val assetId: String?, var isChoose: Boolean = false, val realnameExamine: Int = 0,
                        val id: String? = "", val isAuth: String = "0"): Serializable {
}
