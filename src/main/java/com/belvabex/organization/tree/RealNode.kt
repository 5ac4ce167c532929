/*
 * Concrete node whose name, group flag, child flags and permissions are computed from its
 * NodeInfo. createNode builds a child under a parent, keys it by path and registers it in both the
 * tree cache and the parent's child list.
 */
package com.belvabex.organization.tree

class RealNode : AbsNode() {
    override var allLeafCount: Int = 0
        get() = this@RealNode.nodeInfo.childNumber

    override var  chooseNumber = 0

    override var parent: INode? = null

    override var nodeInfo: NodeInfo = NodeInfo()

    override var name: String = ""
        get() = nodeInfo.name

    override var canOperator: Boolean = true
        get() = !this@RealNode.nodeInfo.isAuth

    /**
     * Readable unless a group has every child chosen, but a count of zero stays readable. For
     * example, childNumber 3 with chooseNumber 3 gives false, and chooseNumber 2 gives true.
     */
    override var canRead:Boolean = true
    get() = !(this@RealNode.isGroup && this@RealNode.chooseNumber == this@RealNode.nodeInfo.childNumber) || this@RealNode.chooseNumber == 0

    override var isGroup:Boolean = false
    get() = this@RealNode.nodeInfo.isGroup

    override var hasChildren:Boolean = false
    get() = this@RealNode.nodeInfo.isGroup && this@RealNode.nodeInfo.childNumber > 0
}

/**
 * 在 parent 下创建节点，写入树缓存并登记到父节点的 childNames
 */
fun createNode(parent: INode, treeInfo: NodeInfo): INode {
    val node = RealNode()
    node.parent = parent
    node.nodeInfo = treeInfo
    node.absolutePath = getNodeKey(treeInfo.name, treeInfo.id, parent)
    node.nodeInfo.path = getNodeKey(treeInfo.name, treeInfo.id, parent)
    // A fully chosen parent passes its state down, and a group child then starts with all of its
    // children counted as chosen.
    if (parent.chooseState == INode.CHOOSE_STATE_CHOOSE) {
        node.chooseState = INode.CHOOSE_STATE_CHOOSE
        if (treeInfo.isGroup) {
            node.chooseNumber = treeInfo.childNumber
        }
    }
    RealTreeManager.treeCaches[node.absolutePath!!] = node
    parent.childNames.add(node.absolutePath!!)
    return node
}
