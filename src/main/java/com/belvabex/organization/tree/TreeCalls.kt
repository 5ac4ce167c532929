@file:JvmName("TreeCalls")

package com.belvabex.organization.tree

/**
 * The call forms the screens use besides those of RealTreeManagerKt and RealNode: the shared
 * manager by getter, the list helpers with the list as argument, createNode on the parent.
 */
fun getITreeManager(): ITreeManager = iTreeManager

fun getGroupList(list: List<INode>): MutableList<INode> = list.getGroupList()

fun getUserListByNodeList(list: List<INode>): MutableList<INode> = list.getUserListByNodeList()

fun getStructList(list: List<INode>): List<String> = list.getStructList()

fun getNodeInfoStructList(list: List<NodeInfo>): List<String> = list.getNodeInfoStructList()

fun getNodeInfoUserList(list: List<NodeInfo>): List<String> = list.getNodeInfoUserList()

fun INode.createNode(treeInfo: NodeInfo): INode = createNode(this, treeInfo)
