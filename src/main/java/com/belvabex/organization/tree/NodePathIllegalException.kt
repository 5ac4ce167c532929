/*
 * Unchecked exception that getNodeKey throws when it cannot build a node path.
 */
package com.belvabex.organization.tree

class NodePathIllegalException(private var errorCode: String? = "node path Illegal，please check Your path",
                               private var errorMsg: Int? = 34) : RuntimeException() {

}
