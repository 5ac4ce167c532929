/*
 * A serializable city entry with mutable code, value, check flag, group name and group id.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

data class CityInfo(var code: String = "",
                    var value: String = "",
                    var isCheck: Boolean = false,
                    var groupName: String = "",
                    var groupId: Long = 0L): Serializable
