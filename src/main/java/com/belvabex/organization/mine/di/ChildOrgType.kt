/*
 * Serializable second-level tag that carries its parent's id and name and a mutable isCheck flag,
 * false by default.
 */
package com.belvabex.organization.mine.di

import java.io.Serializable

data class ChildOrgType(val twoTagId: String = "0",
                        val twoTagName: String = "",
                        var isCheck: Boolean = false,
                        var oneTagName: String = "",
                        var oneTagId: String = "") : Serializable
