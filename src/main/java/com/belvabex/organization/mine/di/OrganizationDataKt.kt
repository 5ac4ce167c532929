/*
 * Extension helpers for the organization registration and profile screens. They check form input
 * and show a toast for the first rule that fails, then return at once, so only one message
 * appears. They also turn display models into submit beans, find the current organization's
 * position, and sort addresses and cities into display groups. The city helpers depend on each
 * other in order: setFirstStr sets each groupName, setCityGroupInfo numbers runs of equal
 * groupName, and getPositionForSection finds where a group starts.
 */
package com.belvabex.organization.mine.di

import android.text.TextUtils
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.entity.HouseInfo
import com.belvabex.common.entity.OwnerUserAddressBean
import com.belvabex.common.utils.AppUtils
import com.belvabex.organization.R
import java.io.File
import java.util.Locale
import net.sourceforge.pinyin4j.PinyinHelper

/**
 * One million, used to turn attributeLength into bytes in isIllegal; for example, an
 * attributeLength of 5 allows a file of up to 5,000,000 bytes.
 */
const val M_KB = 1000 * 1000

/**
 * Checks run in a fixed order: name, then addresses, then tags. Only the first missing one is
 * reported.
 */
internal fun Organization.checkFirstStep(): Boolean {
    if (TextUtils.isEmpty(orgName)) {
        ToastUtil.show(
            AppUtils.context,
            AppUtils.getStrByResId(R.string.org_input_name_hint)
        )
        return false
    }
    if (addressList.isEmpty()) {
        ToastUtil.show(
            AppUtils.context,
            AppUtils.getStrByResId(R.string.org_address_type_hint)
        )
        return false
    }
    if (orgTagList.isEmpty()) {
        ToastUtil.show(
            AppUtils.context,
            AppUtils.getStrByResId(R.string.org_company_type_hint)
        )
        return false
    }
    return true
}

/**
 * Each address becomes one submit bean keyed by communityId, and only the houseId of each house is
 * carried over.
 */
fun List<OrgInfoAddress>.transToSubmitAddressList(): List<OrgInfoAddressSubmitBean> {
    return this.map {
        OrgInfoAddressSubmitBean(it.communityId).apply {
            houseList.addAll(it.houseList.map { it.houseId })
        }
    }
}

fun List<ChildOrgType>.transToSubmit(): List<ChildOrgTypeSubmit> {
    return map {
        ChildOrgTypeSubmit(
            it.twoTagId,
            it.twoTagName
        )
    }
}

/**
 * The loop does not stop at the first match, so when several items have currentOrg set, the last
 * one decides the result. Returns -1 when no item is current.
 */
internal fun List<Organization>.getLastCurrentOrg(): Int {
    var position = -1
    for (item in this) {
        if (item.currentOrg) {
            position = this.indexOf(item)
        }
    }
    return position
}

/**
 * Collects each distinct oneTagId in the order it is first seen. Gives an empty list when there
 * are no tags.
 */
fun Organization.getTypeIdList(): List<String> {
    val typeIdList = mutableListOf<String>()
    if (this.orgTagList.isNotEmpty()) {
        for (item in this.orgTagList) {
            if (!typeIdList.contains(item.oneTagId)) {
                typeIdList.add(item.oneTagId)
            }
        }
    }
    return typeIdList
}

/**
 * Any approveStatus outside "0", "1" and "2", including an empty one, is treated the same as "0".
 */
fun Organization.getOrgApproveStatusEnum(): OrgApproveStatusEnum {
    return when (this.approveStatus) {
        "0" -> OrgApproveStatusEnum.WhitApprove
        "1" -> OrgApproveStatusEnum.PassApprove
        "2" -> OrgApproveStatusEnum.UnPassApprove
        else -> OrgApproveStatusEnum.WhitApprove
    }
}

/**
 * A passed approval maps to an empty string, so no status label is shown for it.
 */
fun Organization.getOrgApproveStatusStr(): String {
    return when (this.getOrgApproveStatusEnum()) {
        OrgApproveStatusEnum.WhitApprove -> AppUtils.getStrByResId(R.string.org_audit)
        OrgApproveStatusEnum.PassApprove -> ""
        OrgApproveStatusEnum.UnPassApprove -> AppUtils.getStrByResId(R.string.org_un_pass)
    }
}

/**
 * Returns the index just after the last current organization. An empty list gives -1, a list with
 * no current item gives -1 + 1 = 0, and a current item at index 2 gives 3.
 */
fun List<Organization>.getOtherPosition(): Int {
    if (this.isEmpty()) {
        return -1
    }
    var position = -1
    for (item in this) {
        if (item.currentOrg) {
            position = this.indexOf(item)
        }
    }
    position += 1
    return position
}

/**
 * Only the first element is read, and an empty list gives an empty string.
 */
fun List<ChildOrgType>.getShowTag(): String {
    return if (this.isEmpty()) {
        ""
    } else {
        this[0].oneTagName
    }
}

fun List<ChildOrgType>.getTagType(): String {
    return if (this.isEmpty()) {
        ""
    } else {
        this[0].oneTagId
    }
}

/**
 * Two children under tag A give "A-a1、A-a2". An empty list gives an empty string.
 */
fun List<ChildOrgType>.getRegisterShowTag(): String {
    return this.joinToString(separator = "、") {
        it.oneTagName + "-" + it.twoTagName
    }
}

// A child type can only be chosen while no checked type belongs to a different top-level tag
fun List<OrgType>.canChooseAble(childOrgType: ChildOrgType): Boolean {
    var hasChooseDiff = false
    if (this.isNotEmpty()) {
        for (item in this) {
            // The scan covers every child of every type and stops at the first checked child whose
            // oneTagId differs. An empty list therefore allows any choice.
            val has = item.list.any { it.isCheck && it.oneTagId != childOrgType.oneTagId }
            if (has) {
                hasChooseDiff = true
                break
            }
        }
    }
    return !hasChooseDiff
}

/**
 * Sets isCheck on the first list entry with the same twoTagId and returns true. The argument
 * itself and the other entries keep their flags. Returns false when no entry matches.
 */
fun List<ChildOrgType>.doChildOrgType(childOrgType: ChildOrgType): Boolean {
    for (item in this) {
        if (childOrgType.twoTagId == item.twoTagId) {
            item.isCheck = true
            return true
        }
    }
    return false
}

fun List<OrgTypeOtherInfo>.initNetValue() {
    for (item in this) {
        item.initData()
    }
}

/**
 * Returns -1 when the path is empty, missing or not a regular file. Since -1 is never greater than
 * a non-negative limit, the size check in isIllegal then passes.
 */
fun OrgTypeOtherInfo.getUploadFileLength(): Long {
    return if (!TextUtils.isEmpty(this.filePath) && File(this.filePath).exists() && File(this.filePath).isFile()) {
        File(this.filePath).length()
    } else {
        -1
    }
}

/**
 * Returns true when every item passes, and false at the first failure, after showing a toast. An
 * empty required Text value fails at once. An empty required Image or File value still passes when
 * a local path has been picked, because that value is filled only after the upload.
 */
internal fun List<OrgTypeOtherInfo>.isIllegal(): Boolean {
    for (item in this) {
        if (TextUtils.isEmpty(item.attributeValue) && "1" == item.required) {
            when (item.getOrgInputTypeEnum()) {
                OrgInputTypeEnum.Text -> {
                    ToastUtil.show(
                        AppUtils.context,
                        String.format(
                            AppUtils.getStrByResId(R.string.org_input),
                            item.attributeName
                        )
                    )
                    return false
                }
                OrgInputTypeEnum.Image -> {
                    if (item.imgPath.isEmpty()) {
                        ToastUtil.show(
                            AppUtils.context,
                            String.format(
                                AppUtils.getStrByResId(R.string.org_upload),
                                item.attributeName
                            )
                        )
                        return false
                    }
                }
                OrgInputTypeEnum.File -> {
                    if (item.filePath.isEmpty()) {
                        ToastUtil.show(
                            AppUtils.context,
                            String.format(
                                AppUtils.getStrByResId(R.string.org_upload),
                                item.attributeName
                            )
                        )
                        return false
                    }
                }
            }
        }
        // The size check runs on every File item, whether it is required or not. For example, with
        // an attributeLength of 2, a 2,500,000-byte file is rejected.
        if (OrgInputTypeEnum.File == item.getOrgInputTypeEnum() && item.getUploadFileLength() > item.attributeLength * M_KB) {
            ToastUtil.show(
                AppUtils.context,
                String.format(
                    AppUtils.getStrByResId(R.string.org_size_out),
                    item.attributeName
                )
            )
            return false
        }
    }
    return true
}

/**
 * True when any Image or File item has a local path but no attributeValue yet, meaning an upload
 * is still needed. Text items never count.
 */
fun List<OrgTypeOtherInfo>.needUploadFileOrImage(): Boolean {
    for (item in this) {
        when (item.getOrgInputTypeEnum()) {
            OrgInputTypeEnum.Text -> {
            }
            OrgInputTypeEnum.Image -> {
                if (item.attributeValue.isEmpty() && !item.imgPath.isEmpty()) {
                    return true
                }
            }
            OrgInputTypeEnum.File -> {
                if (item.attributeValue.isEmpty() && !item.filePath.isEmpty()) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * Uses the same condition as needUploadFileOrImage and also skips items whose hasFileUploadResult
 * is already set, so it counts uploads that are still waiting for a result.
 */
fun List<OrgTypeOtherInfo>.whitUploadFileNumber(): Int {
    var number = 0
    for (item in this) {
        when (item.getOrgInputTypeEnum()) {
            OrgInputTypeEnum.Text -> {
            }
            OrgInputTypeEnum.Image -> {
                if (item.attributeValue.isEmpty() && !item.imgPath.isEmpty() && !item.hasFileUploadResult) {
                    number++
                }
            }
            OrgInputTypeEnum.File -> {
                if (item.attributeValue.isEmpty() && !item.filePath.isEmpty() && !item.hasFileUploadResult) {
                    number++
                }
            }
        }
    }
    return number
}

/**
 * Clears every upload-result flag so that whitUploadFileNumber counts all pending uploads again.
 */
fun List<OrgTypeOtherInfo>.resetUploadStatus() {
    for (item in this) {
        item.hasFileUploadResult = false
    }
}

/**
 * needShowProject is true for the first item and for each item whose communityId differs from the
 * one before it, so a project header appears once per run. For example, ids A, A, B, A give true,
 * false, true, true.
 */
fun List<OrgAddress>.setTagShow() {
    for (item in this) {
        val index = this.indexOf(item)
        if (index != 0) {
            val lastCommunityId = this[index - 1].communityId
            item.needShowProject = lastCommunityId != item.communityId
        } else {
            item.needShowProject = true
        }
    }
}

/**
 * Status "1" or "2" marks an address as invalid, and any other value, including empty, counts as
 * valid. setTagShow runs again on the filtered list because dropping items changes which items are
 * next to each other.
 */
fun List<OrgAddress>.getValidList(): List<OrgAddress> {
    val addressValidList = mutableListOf<OrgAddress>()
    for (item in this) {
        if ("1" != item.addressStatusCode) {
            if ("2" != item.addressStatusCode) {
                addressValidList.add(item)
            }
        }
    }
    addressValidList.setTagShow()
    return addressValidList
}

fun List<OrgAddress>.getInValidList(): List<OrgAddress> {
    val addressInValidList = mutableListOf<OrgAddress>()
    for (item in this) {
        if ("1" == item.addressStatusCode || "2" == item.addressStatusCode) {
            addressInValidList.add(item)
        }
    }
    addressInValidList.setTagShow()
    return addressInValidList
}

/**
 * The community id and name come from the first item, so all items are expected to share one
 * community. An isDefault of "1" marks the default house. An empty list gives an OrgInfoAddress
 * built with its defaults.
 */
fun List<OrgAddress>.transToOrgInfoAddress(): OrgInfoAddress {
    return if (this.isEmpty()) {
        OrgInfoAddress()
    } else {
        val houseList = mutableListOf<HouseInfo>()
        for (item in this) {
            houseList.add(
                HouseInfo(
                    houseAddress = item.houseName,
                    houseId = item.houseId,
                    isDefauleAddress = item.isDefault == "1",
                    communityName = item.communityName
                )
            )
        }
        OrgInfoAddress(this[0].communityId, this[0].communityName, houseList)
    }
}

fun List<OrgAddress>.transToOrgInfoAddressList(): List<OrgInfoAddress>{
    val resultList = mutableListOf<OrgInfoAddress>()
    // groupBy keeps keys in the order they first appear and merges items of the same community
    // even when they are not next to each other.
    resultList.addAll(this.groupBy { it.communityId }.mapValues { it.value.transToOrgInfoAddress() }.values)
    return resultList
}

/**
 * The community name goes into ownerUserName, and the department fields come from the given
 * organization.
 */
fun OrgAddress.transToOwnerUserAddressBean(
    orgId: String,
    orgName: String
): OwnerUserAddressBean {
    return OwnerUserAddressBean(
        houseId = this.houseId,
        communityId = this.communityId,
        ownerUserName = this.communityName,
        houseName = this.houseName,
        departmentName = orgName,
        departmentId = orgId
    )
}

/**
 * An empty value gives an empty groupName. "长" is forced to "C" because the character has more
 * than one pinyin reading.
 */
fun List<CityInfo>.setFirstStr() {
    for (item in this) {
        if (item.value.isEmpty()) {
            item.groupName = ""
            continue
        }
        if ("长" == item.value[0].toString()) {
            item.groupName = "C"
        } else {
            // A character with no pinyin reading (a Latin letter, a digit) gives null, and is
            // grouped under "#" below.
            val localeStrings = PinyinHelper.toHanyuPinyinStringArray(item.value[0]) ?: arrayOf("#")
            // Takes the first letter of the first reading, uppercased with Locale.US, and anything
            // outside A–Z goes under "#". An empty reading array leaves groupName unchanged.
            if (localeStrings.isNotEmpty() && localeStrings[0].length > 0) {
                val str = localeStrings[0].substring(0, 1).uppercase(Locale.US)
                if (str.matches(Regex("[A-Z]"))) {
                    item.groupName = str.uppercase()
                } else {
                    item.groupName = "#"
                }
            }
        }

    }
}

/**
 * groupId goes up each time groupName differs from the item before it, so the list must already be
 * sorted by groupName. For example, A, A, B, A gives 1, 1, 2, 3, and the first id is 1.
 */
fun List<CityInfo>.setCityGroupInfo() {
    if (this.isNotEmpty()) {
        var fistName = ""
        var groupId = 0L
        for (item in this) {
            if (fistName != item.groupName) {
                groupId += 1
                fistName = item.groupName
            }
            item.groupId = groupId
        }
    }
}

/**
 * Gives the index of the first item in the section, or -1 when no item has that groupName.
 */
fun List<CityInfo>.getPositionForSection(section: String): Int {
    var number = -1
    for (item in this) {
        if (item.groupName == section) {
            number = this.indexOf(item)
            break
        }
    }
    return number
}
