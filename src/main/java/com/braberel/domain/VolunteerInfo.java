/*
 * Describes one volunteer and is built from a server JSON object by buildBean, which copies each
 * of the ten fields from the key of the same name. helpCount, isPraise and praiseCount are the
 * only fields with setters, so they alone can change on a bean after it is built.
 */
package com.braberel.domain;

import java.io.Serializable;
import org.json.JSONObject;

public class VolunteerInfo implements Serializable {
    private String adept;
    private String business;
    private String helpCount;
    private String introduce;
    /**
     * Praise flag kept as an int; optInt turns a missing or non-numeric value into 0.
     */
    private int isPraise;
    private boolean own;
    private String praiseCount;
    private String volunteerId;
    private String volunteerName;
    private String volunteerPic;

    public String getAdept() {
        return adept;
    }

    public String getBusiness() {
        return business;
    }

    public String getHelpCount() {
        return helpCount;
    }

    public void setHelpCount(String helpCount) {
        this.helpCount = helpCount;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public boolean isOwn() {
        return own;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    /**
     * Neither setter touches the other field, so keeping praiseCount in step with isPraise is up
     * to the caller, which also has to parse and rewrite the count as text.
     */
    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getVolunteerId() {
        return volunteerId;
    }

    public String getVolunteerName() {
        return volunteerName;
    }

    public String getVolunteerPic() {
        return volunteerPic;
    }

    /**
     * 从服务端返回的 JSON 对象按字段名取值；缺少的字段取默认值。
     */
    public static VolunteerInfo buildBean(JSONObject json) {
        VolunteerInfo bean = new VolunteerInfo();
        // A null object returns a bean with every string null, isPraise 0 and own false.
        if (json == null) {
            return bean;
        }
        bean.adept = json.optString("adept");
        bean.business = json.optString("business");
        bean.helpCount = json.optString("helpCount");
        bean.introduce = json.optString("introduce");
        bean.isPraise = json.optInt("isPraise");
        // optBoolean accepts true or the string "true" in any case; anything else, or a missing
        // key, gives false.
        bean.own = json.optBoolean("own");
        bean.praiseCount = json.optString("praiseCount");
        bean.volunteerId = json.optString("volunteerId");
        bean.volunteerName = json.optString("volunteerName");
        bean.volunteerPic = json.optString("volunteerPic");
        return bean;
    }
}
