/*
 * Describes one custom attribute of an organization type, whose string inputType picks text, image
 * or document handling. For image and document attributes, attributeValue holds a JSON array of
 * strings. initData must be called after construction, or after attributeValue changes, to fill
 * imgPath with the whole array and filePath with its first element.
 */
package com.belvabex.organization.mine.di

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

data class OrgTypeOtherInfo(val attributeLength: Long = 0,//如果输入类型为文本,返回文字长度
                            val attributeName: String = "",//自定义列表属性名称
                            val id: String = "0",
                            val tagId: String = "",//标签id
                            val required: String = "0",//是否必填 1是 0否
                            val inputType: String = "1",//输入字段类型 1,文本  2,图片  3：文档
                            var attributeValue: String = "",//	字符串属性值(输入类型为文本时值),	如果输入类型为1,则返回属性值，如果是其他类型则返回文件地址列表json的字符串
                            var imgPath: ArrayList<String> = ArrayList(), // type=2的属性 图片地址集合（通过attributeValue字段json string 解析得来的）
                            var filePath: String = "",
                            var hasFileUploadResult: Boolean = false,//是否有上传到服务器之后的结果
                            val attributeValueId: String = "0") : Serializable {
    /**获取字段类型**/
    fun getOrgInputTypeEnum(): OrgInputTypeEnum {
        // Any other inputType, such as "4", is treated as Text, so neither path parser reads
        // attributeValue.
        return when (inputType) {
            OrgInputTypeEnum.Text.type -> OrgInputTypeEnum.Text
            OrgInputTypeEnum.Image.type -> OrgInputTypeEnum.Image
            OrgInputTypeEnum.File.type -> OrgInputTypeEnum.File
            else -> OrgInputTypeEnum.Text
        }
    }

    /**解析图片或者附件的具体地址**/
    fun initData() {
        // The two steps are independent: each reads only attributeValue and inputType and writes
        // its own field.
        initImagePath()
        initFilePath()
    }

    /**解析图片地址**/
    private fun initImagePath() {
        // When the value is empty or the type isn't Image, imgPath is replaced with an empty list,
        // so paths from an earlier value are cleared.
        var mutableListOf: ArrayList<String> = if (TextUtils.isEmpty(attributeValue) || OrgInputTypeEnum.Image != getOrgInputTypeEnum()) {
            ArrayList()
        } else {
            var gson = Gson()
            gson.fromJson(attributeValue, object : TypeToken<List<String>>() {}.type)
        }
        imgPath = mutableListOf
    }

    /**解析附件地址，取第一个**/
    private fun initFilePath() {
        // Unlike initImagePath, this leaves filePath unchanged when the value is empty or the type
        // isn't File.
        if (!TextUtils.isEmpty(attributeValue) && OrgInputTypeEnum.File == getOrgInputTypeEnum()) {
            var strings: List<String> = Gson().fromJson(attributeValue, object : TypeToken<List<String>>() {}.type)
            filePath = if (strings.isEmpty()) {
                ""
            } else {
                // For example, ["a.pdf","b.pdf"] gives "a.pdf", and [] gives an empty path.
                strings[0]
            }
        }
    }

}
