/*
 * The outer class declares no fields; the data sits in the nested DataBean, which holds a red
 * packet amount, a sub name and a type, all as strings.
 */
package com.braberel.domain;

import java.io.Serializable;

public class RechargeRedPacketsInfo implements Serializable {

    public static class DataBean implements Serializable {
        private String redPacketMoney;
        private String subName;
        private String type;

        public String getRedPacketMoney() {
            return redPacketMoney;
        }

        public String getSubName() {
            return subName;
        }

        public String getType() {
            return type;
        }
    }
}
