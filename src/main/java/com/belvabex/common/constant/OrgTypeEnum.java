/*
 * Looks up a constant by its code with a linear scan over the three values. Example: getEnum("1")
 * returns Company, while "9" returns Organization.
 */
package com.belvabex.common.constant;

/**
 * 组织类型：type 为服务端的类型编码（tagId），name 为显示名。
 * 未知编码按 Organization 处理。
 */
public enum OrgTypeEnum {
    Family("2", "家庭"),
    Company("1", "企业"),
    Organization("3", "组织");

    public final String type;
    private final String typeName;

    OrgTypeEnum(String type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return typeName;
    }

    public static OrgTypeEnum getEnum(String code) {
        for (OrgTypeEnum value : values()) {
            // Calling equals on the constant's code keeps a null code from throwing; null then
            // also falls through to Organization.
            if (value.type.equals(code)) {
                return value;
            }
        }
        return Organization;
    }
}
