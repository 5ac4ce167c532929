package com.belvabex.organization.mine.di

/**
 * type holds each input kind as a string code, "1" to "3".
 */
enum class OrgInputTypeEnum(val type: String) {
    Text("1"), //文字输入
    Image("2"), //图片上传
    File("3") //附件选择
}
