package com.belvabex.organization.tree

abstract class AbsNode : INode {

    override var isHidden: Boolean

    /**
     * A node exists only while its absolutePath is set and RealTreeManager.treeCaches still holds
     * an entry under that path.
     */
    override val isExits: Boolean
        get() = this@AbsNode.absolutePath != null && RealTreeManager.treeCaches[this@AbsNode.absolutePath!!] != null

    override var absolutePath: String? = null

    override var childNames: MutableList<String>

    override var hasChildren: Boolean

    override var chooseState: Int

    override var isSystemNode: Boolean

    override var canRead = true

    override var canOperator = true

    constructor() {
        this.isHidden = false
        this.childNames = ArrayList()
        this.hasChildren = false
        this.chooseState = INode.CHOOSE_STATE_UNCHOOSE
        this.isSystemNode = false
    }
}
