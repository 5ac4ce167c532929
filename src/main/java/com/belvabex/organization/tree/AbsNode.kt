/*
 * Base node that supplies default storage for the shared INode state. isExits is true only when
 * absolutePath is set and that path is registered in RealTreeManager.treeCaches.
 */
package com.belvabex.organization.tree

abstract class AbsNode : INode {

    override var isHidden: Boolean = false

    override val isExits: Boolean
        get() = this@AbsNode.absolutePath != null && RealTreeManager.treeCaches[this@AbsNode.absolutePath!!] != null

    override var absolutePath: String? = null

    override var childNames: MutableList<String> = ArrayList()

    override var hasChildren: Boolean = false

    override var chooseState: Int = INode.CHOOSE_STATE_UNCHOOSE

    override var isSystemNode: Boolean = false

    override var canRead = true

    override var canOperator = true

    /**
     * Sets the same defaults as the property initializers, so each node starts unhidden, unchosen,
     * childless and non-system.
     */
    constructor() {
        this.isHidden = false
        this.childNames = ArrayList()
        this.hasChildren = false
        this.chooseState = INode.CHOOSE_STATE_UNCHOOSE
        this.isSystemNode = false
    }
}
