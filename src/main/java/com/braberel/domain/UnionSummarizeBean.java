/*
 * Read-only summary of one topic: title, start and end times, score and workpoints, all kept as
 * strings, so ordering or sums need parsing first.
 */
package com.braberel.domain;

import java.io.Serializable;

public class UnionSummarizeBean implements Serializable {
    private String endTime;
    private String score;
    private String startTime;
    private String topicTitle;
    private String workpoints;

    public String getEndTime() {
        return endTime;
    }

    public String getScore() {
        return score;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getWorkpoints() {
        return workpoints;
    }
}
