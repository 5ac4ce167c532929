/*
 * Read-only serializable record that holds a string number, three int codes and a list of
 * content/time string pairs kept in the nested DataListBean.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

public class ApplyScheduleBean implements Serializable {
    /**
     * May be null when nothing was loaded, because no code here creates an empty list.
     */
    private List<DataListBean> dataList;
    private String expNo;
    private int needBackProduct;
    private int stage;
    private int type;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public String getExpNo() {
        return expNo;
    }

    public int getNeedBackProduct() {
        return needBackProduct;
    }

    public int getStage() {
        return stage;
    }

    public int getType() {
        return type;
    }

    /**
     * One entry of the list. Its time is kept as raw text and is never parsed here.
     */
    public static class DataListBean implements Serializable {
        private String content;
        private String time;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
