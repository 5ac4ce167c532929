/*
 * Read-only serializable record of one appraisal: text, images, two float scores, a time, and a
 * reply part made of a reply flag, content and time.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

public class AppraiseInfo implements Serializable {
    private String appraiseAgain;
    private String appraiseContent;
    /**
     * The getter returns the list it holds, so it may be null, and any edit made through the
     * getter changes this record.
     */
    private List<String> appraiseImgList;
    /**
     * Quality and speed are floats that read 0.0 when unset.
     */
    private float appraiseQuality;
    private float appraiseSpeed;
    private String appraiseTime;
    /**
     * isReply is a string, not a boolean, so callers must compare its text.
     */
    private String isReply;
    private String replyContent;
    private String replyTime;

    public String getAppraiseAgain() {
        return appraiseAgain;
    }

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public List<String> getAppraiseImgList() {
        return appraiseImgList;
    }

    public float getAppraiseQuality() {
        return appraiseQuality;
    }

    public float getAppraiseSpeed() {
        return appraiseSpeed;
    }

    public String getAppraiseTime() {
        return appraiseTime;
    }

    public String getIsReply() {
        return isReply;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
