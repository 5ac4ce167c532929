/*
 * Types a response whose data is a DataBean holding a recharge activity id and its list of
 * activity options. Each option pairs a recharge amount with a red packet amount. Its selected
 * flag is the only field in the file with a setter, so a list screen can mark the chosen option in
 * place.
 */
package com.braberel.domain;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import java.io.Serializable;
import java.util.List;

public class RechargeCardInfo extends SimpleResp<RechargeCardInfo.DataBean> implements Serializable {

    /**
     * Nested static classes need no outer instance, so each level can be created and serialized on
     * its own.
     */
    public static class DataBean implements Serializable {
        private List<ActivityListBean> activityList;
        private String rechargeActivityId;

        public List<ActivityListBean> getActivityList() {
            return activityList;
        }

        public String getRechargeActivityId() {
            return rechargeActivityId;
        }

        public static class ActivityListBean implements Serializable {
            private String rechargeMoney;
            private String redPacketMoney;
            /**
             * selected defaults to false for every option, so nothing is marked chosen until
             * setSelected is called.
             */
            private boolean selected;

            public String getRechargeMoney() {
                return rechargeMoney;
            }

            public String getRedPacketMoney() {
                return redPacketMoney;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
