/*
 * Serializable record of eight fields, six strings and two ints, each with a plain getter and
 * setter that neither checks nor converts values.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class LinkManBean implements Serializable {
    /**
     * Free-form string with no format check.
     */
    private String connection;
    /**
     * The ints read 0 on a new instance, which cannot be told apart from a real zero.
     */
    private int count;
    private String email;
    private String enterpriseId;
    private String id;
    private String industry;
    private int level;
    /**
     * Setters accept null, and getters return whatever was last stored.
     */
    private String linkmanName;

    public String getConnection() {
        return connection;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public void setLinkmanName(String linkmanName) {
        this.linkmanName = linkmanName;
    }
}
