package com.belvabex.organization.mine.di

/**
 * The list helpers of OrganizationDataKt in the form the screens call them: the list as the first
 * argument.
 */
fun getOtherPosition(list: List<Organization>): Int = list.getOtherPosition()

fun canChooseAble(list: List<OrgType>, childOrgType: ChildOrgType): Boolean = list.canChooseAble(childOrgType)

fun doChildOrgType(list: List<ChildOrgType>, childOrgType: ChildOrgType): Boolean = list.doChildOrgType(childOrgType)

fun initNetValue(list: List<OrgTypeOtherInfo>) = list.initNetValue()

fun getValidList(list: List<OrgAddress>): List<OrgAddress> = list.getValidList()

fun getInValidList(list: List<OrgAddress>): List<OrgAddress> = list.getInValidList()

fun getPositionForSection(list: List<CityInfo>, section: String): Int = list.getPositionForSection(section)
