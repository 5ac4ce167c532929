/*
 * Read-only text fields of one member: adept, name, picture, position and praise count; the count
 * is a string, so arithmetic on it needs parsing.
 */
package com.braberel.domain;

import java.io.Serializable;

public class UnionMemberInfo implements Serializable {
    private String adept;
    private String memberName;
    private String memberPic;
    private String position;
    private String praiseCount;

    public String getAdept() {
        return adept;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPic() {
        return memberPic;
    }

    public String getPosition() {
        return position;
    }

    public String getPraiseCount() {
        return praiseCount;
    }
}
