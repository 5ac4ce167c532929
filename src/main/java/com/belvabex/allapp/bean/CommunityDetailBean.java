/*
 * Community detail returned by getCommunityDetail: name, address, phone, picture, team text,
 * coordinates and annex list, all read through getters.
 */
package com.belvabex.allapp.bean;

import java.util.ArrayList;

/**
 * 社区详情
 */
public class CommunityDetailBean {
    private String communityName;
    private String communityAddress;
    private String communityPhone;
    private String communityPic;
    private String sellTeamContent;
    /**
     * Coordinates are kept as strings and returned unparsed.
     */
    private String latitude;
    private String longitude;
    private ArrayList<String> annex;

    public String getCommunityName() {
        return communityName;
    }

    public String getCommunityAddress() {
        return communityAddress;
    }

    public String getCommunityPhone() {
        return communityPhone;
    }

    public String getCommunityPic() {
        return communityPic;
    }

    public String getSellTeamContent() {
        return sellTeamContent;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Never returns null. A missing annex list yields a new empty list that is not stored, so
     * adding to it does not change this bean.
     */
    public ArrayList<String> getAnnex() {
        return annex == null ? new ArrayList<String>() : annex;
    }
}
