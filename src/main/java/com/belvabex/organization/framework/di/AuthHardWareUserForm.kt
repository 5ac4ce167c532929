/*
 * Bundles filter fields with paging values. carPage is the only var, so it can change on an
 * existing form, and pageSize defaults to 20.
 */
package com.belvabex.organization.framework.di

data class AuthHardWareUserForm(val houseId: String?,
                                val isAuth: String?,
                                val keyword: String?,
                                val orgId: String?,
                                val subCode: String?,
                                var carPage: Int,
                                val pageSize: Int = 20)
