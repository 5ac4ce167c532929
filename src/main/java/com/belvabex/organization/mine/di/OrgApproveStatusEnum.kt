/*
 * Maps each approval state to the string code kept in type.
 */
package com.belvabex.organization.mine.di

enum class OrgApproveStatusEnum(val type: String) {
    WhitApprove("0"), //未审批
    PassApprove("1"), //审批通过
    UnPassApprove("2") //审批驳回
}
