/*
 * Carries parking map data for one fetch: three lists of ParkingBean grouped in DataMapBean, a
 * long startTime and a plate number string.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

public class ParkingMapBean implements Serializable {
    private DataMapBean dataMap;
    private long startTime; //获取日期
    private String carNum; //当前车牌号

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public void setDataMap(DataMapBean dataMap) {
        this.dataMap = dataMap;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * getCurNumber and setCurNumber read and write the carNum field; no accessor is named after
     * carNum itself.
     */
    public String getCurNumber() {
        return carNum;
    }

    public void setCurNumber(String carNum) {
        this.carNum = carNum;
    }

    /**
     * Keeps the three ParkingBean lists publist, downlist and uplist separately; each stays null
     * until its setter is called or a deserializer fills it.
     */
    public static class DataMapBean implements Serializable {
        private List<ParkingBean> publist;
        private List<ParkingBean> downlist;
        private List<ParkingBean> uplist;

        public List<ParkingBean> getPublist() {
            return publist;
        }

        public void setPublist(List<ParkingBean> publist) {
            this.publist = publist;
        }

        public List<ParkingBean> getDownlist() {
            return downlist;
        }

        public void setDownlist(List<ParkingBean> downlist) {
            this.downlist = downlist;
        }

        public List<ParkingBean> getUplist() {
            return uplist;
        }

        public void setUplist(List<ParkingBean> uplist) {
            this.uplist = uplist;
        }
    }
}
