/*
 * Flattens an Organization into the String map that updateOrgInfo sends: scalar fields are copied
 * directly, and the tag, address and attribute lists become Gson JSON strings.
 */
package com.belvabex.organization.mine.di

import com.google.gson.Gson

import java.util.HashMap

fun Organization.getPostMaps(): MutableMap<String, String> {
    val map = HashMap<String, String>()
    map["id"] = id
    map["orgName"] = orgName
    map["orgLogo"] = orgLogo
    map["orgTagListS"] = Gson().toJson(orgTagList.transToSubmit())
    map["addressListS"] = Gson().toJson(addressList.transToSubmitAddressList())
    map["tagAttributeListS"] = Gson().toJson(tagAttributeList)


    return map
}
