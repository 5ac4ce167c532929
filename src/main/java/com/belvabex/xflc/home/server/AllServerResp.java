/*
 * Holds the all-services reply as Gson maps it from JSON: allApps is the catalogue split into
 * named categories, and mineApps is the user's own app list. Each AllAppsBean pairs a category
 * name with its list of IconBean entries.
 */
package com.belvabex.xflc.home.server;

import com.google.gson.annotations.SerializedName;
import com.belvabex.common.entity.IconBean;

import java.util.List;

public class AllServerResp {

    @SerializedName("allApps")
    private List<AllAppsBean> allApps;
    @SerializedName("mineApps")
    private List<IconBean> mineApps;

    public List<AllAppsBean> getAllApps() {
        return allApps;
    }

    public void setAllApps(List<AllAppsBean> allApps) {
        this.allApps = allApps;
    }

    public List<IconBean> getMineApps() {
        return mineApps;
    }

    public void setMineApps(List<IconBean> mineApps) {
        this.mineApps = mineApps;
    }

    public static class AllAppsBean {

        @SerializedName("name")
        private String name;
        @SerializedName("list")
        private List<IconBean> list;
        
        private boolean isCurrent = false;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<IconBean> getList() {
            return list;
        }

        public void setList(List<IconBean> list) {
            this.list = list;
        }

        public boolean isCurrent() {
            return isCurrent;
        }

        public void setCurrent(boolean current) {
            isCurrent = current;
        }

    }

}
