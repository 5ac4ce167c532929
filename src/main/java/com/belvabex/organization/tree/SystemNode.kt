/*
 * A root group node that registers itself in the shared cache under its name when built; with no
 * parent, upward recounts stop at it.
 */
package com.belvabex.organization.tree

class SystemNode(sysName:String): AbsNode() {
    init {
        RealTreeManager.treeCaches[sysName] =  this
    }
    override var nodeInfo: NodeInfo = NodeInfo(isGroup = true)
    override var name: String = sysName
    override var parent: INode? = null
    override var absolutePath: String? = sysName
    override var allLeafCount: Int = 0
    override var hasChildren: Boolean = true
    override var isSystemNode:Boolean = true
    override var chooseNumber: Int = 0
    override var isGroup: Boolean = true
}
