/*
 * Read-only card type from ButlerService.queryCardType. It has no setters or constructor
 * arguments, so its values come only from whatever builds it from that response.
 */
package com.belvabex.butler.etc.bean;

/**
 * 可办理的 ETC 卡种：卡种 id、名称和介绍。
 */
public class EtcCardInfo {
    private String typeId;
    private String typeName;
    private String content;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getContent() {
        return content;
    }
}
