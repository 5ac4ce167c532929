/*
 * Provides one shared RealTreeManager and list helpers that split nodes into groups and users,
 * either as nodes or as their nodeInfo ids.
 */
@file:JvmName("RealTreeManagerKt")

package com.belvabex.organization.tree

val iTreeManager = RealTreeManager()

fun List<INode>.getGroupList(): MutableList<INode> = filter { it.isGroup}.toMutableList()
fun List<INode>.getUserListByNodeList():MutableList<INode> = filter { !it.isGroup }.toMutableList()
/**
 * Ids come from nodeInfo, not the node name.
 */
fun List<INode>.getStructList():List<String> = getGroupList().map { it.nodeInfo.id }
fun List<NodeInfo>.getNodeInfoStructList():List<String> = filter { it.isGroup }.map { it.id }
fun List<INode>.getUserList():List<String> = getUserListByNodeList().map { it.nodeInfo.id }
fun List<NodeInfo>.getNodeInfoUserList():List<String> = filter { !it.isGroup }.map { it.id }
