/*
 * Serializable, read-only community record with id, name, city, group number and a sort key.
 */
package com.braberel.domain;

import java.io.Serializable;

public class CommunityInfo implements Serializable {
    private String cityName;
    private String communityId;
    private String communityName;
    private String groupNo;
    /**
     * Stored as given; nothing here computes it from the name or checks it.
     */
    private String sortLetters;

    public String getCityName() {
        return cityName;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public String getSortLetters() {
        return sortLetters;
    }
}
