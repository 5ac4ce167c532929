/*
 * Serializable topic record with a static buildBean that fills every field from an org.json
 * JSONObject by key name. buildBean reads scalars with the opt getters, so missing keys become
 * defaults instead of exceptions. Each element of the annexInfos array is turned into an AnnexInfo
 * through Gson. The praise count, message count and praised flag have setters, so callers can
 * update them on the instance after building.
 */
package com.belvabex.common.entity;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class NeighbourInfo implements Serializable {
    private List<AnnexInfo> annexInfos;
    private String entime;
    private String id;
    private String intime;
    private int isPraised;
    private String topicContent;
    private int topicMsgcnt;
    private int topicPraise;
    private String topicTitle;
    private String voteId;

    public List<AnnexInfo> getAnnexInfos() {
        return annexInfos;
    }

    public String getEntime() {
        return entime;
    }

    public String getId() {
        return id;
    }

    public String getIntime() {
        return intime;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public int getTopicMsgcnt() {
        return topicMsgcnt;
    }

    public void setTopicMsgcnt(int topicMsgcnt) {
        this.topicMsgcnt = topicMsgcnt;
    }

    public int getTopicPraise() {
        return topicPraise;
    }

    public void setTopicPraise(int topicPraise) {
        this.topicPraise = topicPraise;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getVoteId() {
        return voteId;
    }

    /**
     * 从服务端返回的 JSON 对象按字段名取值；缺少的字段取默认值。
     */
    public static NeighbourInfo buildBean(JSONObject json) {
        NeighbourInfo bean = new NeighbourInfo();
        // A null input returns an empty bean rather than throwing, leaving every field at its Java
        // default.
        if (json == null) {
            return bean;
        }
        JSONArray annexInfosArray = json.optJSONArray("annexInfos");
        // annexInfos stays null when the key is missing or not an array, so callers must tell null
        // apart from an empty list.
        if (annexInfosArray != null) {
            bean.annexInfos = new ArrayList<>();
            for (int i = 0; i < annexInfosArray.length(); i++) {
                // Each element is turned back into text and parsed by a new Gson instance into an
                // AnnexInfo.
                bean.annexInfos.add(new Gson().fromJson(annexInfosArray.optJSONObject(i).toString(), AnnexInfo.class));
            }
        }
        // optString returns an empty string for a missing key, so after buildBean the string
        // fields read "" rather than null.
        bean.entime = json.optString("entime");
        bean.id = json.optString("id");
        bean.intime = json.optString("intime");
        // optInt yields 0 for a missing key, so a topic without isPraised reads 0.
        bean.isPraised = json.optInt("isPraised");
        bean.topicContent = json.optString("topicContent");
        bean.topicMsgcnt = json.optInt("topicMsgcnt");
        bean.topicPraise = json.optInt("topicPraise");
        bean.topicTitle = json.optString("topicTitle");
        bean.voteId = json.optString("voteId");
        return bean;
    }
}
