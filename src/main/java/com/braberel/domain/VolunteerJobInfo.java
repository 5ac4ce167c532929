/*
 * One volunteer job, with id, name, type, introduction and a registration flag, filled from a JSON
 * object by buildBean; only the flag has a setter, so it is the one field that can change
 * afterwards.
 */
package com.braberel.domain;

import java.io.Serializable;
import org.json.JSONObject;

public class VolunteerJobInfo implements Serializable {
    private String jobId;
    private String introduce;
    private int isRegistered;
    private String jobName;
    private String type;

    public String getJobId() {
        return jobId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(int isRegistered) {
        this.isRegistered = isRegistered;
    }

    public String getJobName() {
        return jobName;
    }

    public String getType() {
        return type;
    }

    /**
     * 从服务端返回的 JSON 对象按字段名取值；缺少的字段取默认值。
     */
    public static VolunteerJobInfo buildBean(JSONObject json) {
        VolunteerJobInfo bean = new VolunteerJobInfo();
        // Null input gives a bean with null strings and isRegistered 0.
        if (json == null) {
            return bean;
        }
        bean.jobId = json.optString("jobId");
        bean.introduce = json.optString("introduce");
        // A missing or non-numeric isRegistered reads as 0 through optInt.
        bean.isRegistered = json.optInt("isRegistered");
        bean.jobName = json.optString("jobName");
        bean.type = json.optString("type");
        return bean;
    }
}
