/*
 * Children can be looked up from a node or from an absolute path string. addNodeInGroup takes a
 * path and a subtree and returns a Boolean. The update and remove calls each take one node and
 * return nothing.
 */
package com.belvabex.organization.tree

/**
 * 组织架构树的操作：节点查询、勾选状态的上下传递与清理
 */
interface ITreeManager {
    fun getChildNodes(iNode: INode): List<INode>

    fun getChildNodes(absolutePath: String): List<INode>

    fun getAllNodes(iNode: INode): List<INode>

    fun addNodeInGroup(path: String, tree: INode): Boolean

    fun updateNode(iNode: INode)

    fun updateNodeFrame(iNode: INode)

    fun updateNodeParent(iNode: INode)

    fun getAllChooseNodes(iNode: INode): MutableList<INode>

    fun getAllChooseStructOnlyStrut(iNode: INode): MutableList<INode>

    fun getParentNodeGroupList(iNode: INode): MutableList<INode>

    fun cleanTree()

    fun removeChooseState(iNode: INode)
}
