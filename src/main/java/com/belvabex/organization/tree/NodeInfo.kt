package com.belvabex.organization.tree

import java.io.Serializable

/**
 * Serializable record of a node's data that is passed to createNode. Every field has a default,
 * and only path, hasChildGroup and isAuth are mutable; createNode overwrites path with the node's
 * key.
 */
data class NodeInfo(val name: String = "",
                    val childNumber: Int = 0,
                    val isGroup: Boolean = false,
                    val imgUrl: String = "",
                    val id: String = "0",
                    val identify: String = "",
                    val phoneNumber: String = "",
                    var hasChildGroup: Boolean = false,
                    var isAuth: Boolean = false,
                    var path: String = "",
                    val userId: String = "") : Serializable
