/*
 * Pairs a menu list with a super-admin flag; both default empty or false.
 */
package com.belvabex.organization.mine.di

data class SecondMenuListData(
        val menuList: MutableList<OrgStructMenu> = arrayListOf(),
        val superAdmin:Boolean=false
)
