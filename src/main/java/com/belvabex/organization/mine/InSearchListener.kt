/*
 * Implementers receive either the entered key or a cancel.
 */
package com.belvabex.organization.mine

/**
 * OrgSearchView 的搜索与取消回调
 */
interface InSearchListener {
    fun onSearch(key: String)

    fun cancelSearch()
}
