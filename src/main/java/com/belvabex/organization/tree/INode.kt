/*
 * Serializable contract for an organization tree node that links a node to its NodeInfo, its
 * parent and the absolute paths of its children, and holds its selection state.
 */
package com.belvabex.organization.tree

import java.io.Serializable

interface INode : Serializable {
    var nodeInfo: NodeInfo

    var name: String

    var isGroup: Boolean

    var isSystemNode: Boolean

    val isExits: Boolean

    var absolutePath: String?

    var parent: INode?

    var childNames: MutableList<String>

    var hasChildren: Boolean

    var allLeafCount: Int

    var chooseState: Int

    var isHidden: Boolean

    var chooseNumber: Int

    var canRead: Boolean

    var canOperator: Boolean

    /**
     * There are three selection values: 0, 1 and 2. EMPTY, ALLCHOOSE and SET alias them in that
     * order, so either name of a pair compares equal.
     */
    companion object {
        const val CHOOSE_STATE_UNCHOOSE = 0

        const val CHOOSE_STATE_CHOOSE = 1

        const val CHOOSE_STATE_HAS = 2

        const val EMPTY = CHOOSE_STATE_UNCHOOSE

        const val ALLCHOOSE = CHOOSE_STATE_CHOOSE

        const val SET = CHOOSE_STATE_HAS
    }
}
