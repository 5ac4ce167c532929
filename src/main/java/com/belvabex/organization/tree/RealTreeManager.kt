/*
 * Holds INode objects in a shared path-keyed map and keeps their choose state consistent. Children
 * are found by looking up childNames in that map, so each child must be registered first. A change
 * is pushed down by updateNodeChildren and pulled up by updateSuperNote, which recounts each
 * parent's chooseNumber; the selection queries read those states back.
 */
package com.belvabex.organization.tree

public class RealTreeManager : ITreeManager {
    override fun getChildNodes(iNode: INode): List<INode> {
        if (!iNode.isExits)
            return emptyList()
        // A child name with no registered node makes the !! throw.
        return iNode.childNames.map { treeCaches[it]!! }
    }

    override fun getAllNodes(iNode: INode): List<INode> {
        // Pre-order and includes the start node, so a group with two leaves yields three nodes.
        return (if (iNode.isExits &&  iNode.isGroup) getAllNodes(
            mutableListOf(), iNode) else emptyList())
    }

    private fun getAllNodes(iNodeList: MutableList<INode>, iNode: INode): MutableList<INode> {
        iNodeList.add(iNode)
        val childNodes = getChildNodes(iNode)
        if (childNodes.isNotEmpty()) {
            childNodes.forEach {
                getAllNodes(iNodeList, it)
            }
        }
        return iNodeList
    }

    override fun getChildNodes(absolutePath: String): List<INode> {
        val node: INode? = treeCaches[absolutePath]
        return if (node == null || !node.isExits) mutableListOf() else if (node.hasChildren) getChildNodes(
            node) else mutableListOf()
    }

    override fun addNodeInGroup(path: String, tree: INode): Boolean {
        tree.absolutePath = path
        // put returns the replaced value, so this is true only when the path was already taken.
        return treeCaches.put(path, tree)?.let { true } ?: false
    }

    override fun updateNode(iNode: INode) {
        // Children first, so the ancestor recount reads their new states.
        updateNodeChildren(iNode, false)
        updateNodeParent(iNode)
    }

    override  fun updateNodeFrame(iNode: INode) {
        updateNodeChildren(iNode, true)
    }

    /**
     *
     * @param iNode INode
     * @param isOnlyGroup Boolean 参数 用来更新单纯的组件节点状态的
     */
    private fun updateNodeChildren(iNode: INode, isOnlyGroup:Boolean) {
        // A SET node has no single state to copy down, so propagation stops there.
        if ((!iNode.hasChildren && !isOnlyGroup) || iNode.chooseState == INode.SET) return
        getChildNodes(iNode).forEach {
            if (isOnlyGroup) {
                it.chooseState = iNode.chooseState
                // Only children reporting a child group are descended into.
                if (!it.nodeInfo.hasChildGroup) return@forEach
                updateNodeChildren(it, isOnlyGroup)
            } else if (!isOnlyGroup) {
                it.chooseState = iNode.chooseState
                if (it.hasChildren) {
                    // A fully chosen parent makes a child group count all its childNumber members,
                    // e.g. 4 for a group of 4; other states reset it to 0.
                    it.chooseNumber = when(iNode.chooseState) {
                        INode.ALLCHOOSE -> it.nodeInfo.childNumber
                        else -> 0
                    }
                    updateNodeChildren(it, isOnlyGroup)
                } else return@forEach
            }
        }
    }

    /**
     * recalculate the choose state of the ancestors of the node
     * @param iNode INode
     */
    override fun updateNodeParent(iNode: INode) {
        // Climbs one parent per call, recounting each.
        if (iNode.parent == null) return
        updateSuperNote(iNode)
        if (iNode.isSystemNode) return
        updateNodeParent(iNode.parent!!)
    }

    /**
     * change the parent point choose state
     * @param iNode INode
     */
    private fun updateSuperNote(iNode: INode){
        val parent: INode? = iNode.parent
        val childNames = parent!!.childNames
        parent.chooseNumber = 0
        // Group children add their own chooseNumber, other children add 1 when ALLCHOOSE;
        // unregistered names are skipped.
        childNames.forEach {
            val handler = treeCaches[it]
            handler?.run {
                when  {
                    isGroup -> parent.chooseNumber += chooseNumber
                   (!isGroup && chooseState == INode.ALLCHOOSE) -> parent.chooseNumber += 1
                }
            }
        }
        when  {
            parent.chooseNumber == 0 -> parent.chooseState = INode.EMPTY
            parent.chooseNumber == parent.nodeInfo.childNumber -> parent.chooseState = INode.ALLCHOOSE
            (parent.chooseNumber in 1 until parent.nodeInfo.childNumber) -> parent.chooseState = INode.SET
        }
    }

    /**
     * return the chosen group nodes followed by the chosen user nodes
     * @param iNode INode root iNode
     * @return MutableList<INode> the chosen nodes
     */
    override fun getAllChooseNodes(iNode: INode): MutableList<INode> {
        if (iNode.chooseNumber == 0 || !iNode.hasChildren) return mutableListOf()
        return getSelectNoteByNode(iNode, mutableListOf(), mutableListOf())
    }

    // stillGo: also descend into groups where nothing is chosen
    private fun getSelectNoteByNode(iNode: INode, structList: MutableList<INode>, userList: MutableList<INode>, stillGo:Boolean = false):MutableList<INode>{
        // A fully chosen group is added whole without visiting its members; the two lists are
        // shared through the recursion, so nested return values go unused.
        getChildNodes(iNode).forEach {
            if (it.isGroup) {
                when (it.chooseState) {
                    INode.ALLCHOOSE -> structList.add(it)
                    INode.SET -> getSelectNoteByNode(it, structList, userList, stillGo)
                    INode.EMPTY -> {
                        if (stillGo) getSelectNoteByNode(it, structList, userList, stillGo)
                    }
                }
            } else if (!it.isGroup && it.chooseState == INode.ALLCHOOSE) {
                userList.add(it)
            }
        }
        return mutableListOf<INode>().apply {
            addAll(structList)
            addAll(userList)
        }
    }

    /**
     * get nodes list has choose but just allchoose
     * the method is with getallchoosenode use
     * @param iNode INode the point u want to search (from a relative root point)
     * @return List<INode> all the points
     */
    override fun getAllChooseStructOnlyStrut(iNode:INode):MutableList<INode>{
        // stillGo also enters EMPTY groups.
        return getSelectNoteByNode(iNode, mutableListOf(), mutableListOf(), true)
    }

    override fun getParentNodeGroupList(iNode:INode):MutableList<INode>{
        val nodeList = mutableListOf<INode>()//存储点集合
        getParentNode(nodeList, iNode)
        return nodeList
    }

    private fun getParentNode(nodeList: MutableList<INode>, iNode:INode){
        // Inserting at the front orders the list from the topmost ancestor down to iNode; nodes
        // without children are left out.
        if (iNode.hasChildren) nodeList.add(0, iNode)
        if (iNode.parent != null) getParentNode(nodeList, iNode.parent!!)
    }

    override fun cleanTree() {
        // The map is shared by all instances, so this also drops registered system nodes.
        treeCaches.clear()
    }

    override fun removeChooseState(iNode: INode) {
            iNode.chooseNumber = 0
            iNode.chooseState = INode.EMPTY
        // Only groups recurse; every descendant ends EMPTY with a count of 0.
        if (iNode.isGroup) {
            if (getChildNodes(iNode).isNotEmpty())
                getChildNodes(iNode).forEach {
                    removeChooseState(it)
                }
        }
    }

    companion object {
        var treeCaches:MutableMap<String, INode> = hashMapOf()
    }
}
