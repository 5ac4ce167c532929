/*
 * status and topicType are strings, so those checks need string equality. subCode is a string
 * here, while NeighboursTopicBean keeps it as an int. No setters exist.
 */
package com.belvabex.neighbours.main.talent;

import java.util.List;

/**
 * 达人列表的一项：topicType "7" 为工作室，其他为志愿者；status "1" 为已开通；annexs 为图片。
 */
public class NeighboursTalentBean {
    private String topicTitle;
    private String topicContent;
    private String status;
    private String topicType;
    private String subCode;
    private List<String> annexs;

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getStatus() {
        return status;
    }

    public String getTopicType() {
        return topicType;
    }

    public String getSubCode() {
        return subCode;
    }

    public List<String> getAnnexs() {
        return annexs;
    }
}
