/*
 * Holds a type id and name as text, built from a JSON object by buildBean.
 */
package com.braberel.domain;

import java.io.Serializable;
import org.json.JSONObject;

public class TypeInfo implements Serializable {
    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * 从服务端返回的 JSON 对象按字段名取值；缺少的字段取默认值。
     */
    public static TypeInfo buildBean(JSONObject json) {
        TypeInfo bean = new TypeInfo();
        // A null object yields a bean whose fields stay null, while an object missing a key gives
        // an empty string through optString.
        if (json == null) {
            return bean;
        }
        bean.typeId = json.optString("typeId");
        bean.typeName = json.optString("typeName");
        return bean;
    }
}
