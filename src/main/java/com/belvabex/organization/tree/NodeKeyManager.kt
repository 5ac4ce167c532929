/*
 * Builds a node key by appending an id and a name to the parent's absolute path with two separator
 * strings, and splits keys on NodeKeySplit.
 */
package com.belvabex.organization.tree

import com.belvabex.common.kotlin.extension.isOEmpty

val NodeKeySplit = "/~*"
val ConnectNameId = "^^^_!"

/**
 * Throws if the parent has no path, or if the name contains NodeKeySplit, because that name would
 * break into extra segments in splitServicePath.
 */
fun getNodeKey(path: String, id: String, iParentNode: INode): String {

    if (iParentNode.absolutePath.isOEmpty()) {
        throw NodePathIllegalException()
    }
    if (path.contains(NodeKeySplit)) {
        throw NodePathIllegalException()
    }
    return getAbsolutePath(path, id, iParentNode.absolutePath!!)
}

fun getAbsolutePath(layerPath: String, layerId: String, parentPath: String): String {
    // For example, parent "P", id "7" and name "A" give "P^^^_!7/~*A".
    return "$parentPath$ConnectNameId$layerId$NodeKeySplit$layerPath"
}

fun getAbsolutePath(pathList: List<String>): String {
    if (pathList.isEmpty()) {
        throw NullPointerException()
    }
    for (s: String in pathList) {
    }

    return ""
}

fun splitServicePath(path: String):List<String>{
    return path.split(NodeKeySplit)
}
