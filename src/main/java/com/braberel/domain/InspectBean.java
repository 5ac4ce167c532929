/*
 * Serializable, read-only inspection record with finish time, status, inspector name, mobile and
 * head image, plus a list of image URLs.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

public class InspectBean implements Serializable {
    private String finishTime;
    private String headImgUrl;
    /**
     * Returned as held, so it may be null, and any change made through the getter affects this
     * record.
     */
    private List<String> imgUrls;
    /**
     * Text rather than an enum, so callers must compare exact strings.
     */
    private String inspectStatus;
    private String inspectUserMobile;
    private String inspectUsername;

    public String getFinishTime() {
        return finishTime;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getInspectStatus() {
        return inspectStatus;
    }

    public String getInspectUserMobile() {
        return inspectUserMobile;
    }

    public String getInspectUsername() {
        return inspectUsername;
    }
}
