/*
 * An outer type whose only shown member is the nested ServiceActive, a read-only record of one
 * activity with its id, name, pictures and applyPersons text.
 */
package com.belvabex.xflc.bean;

import java.util.List;

/**
 * 首页物业服务页的数据；ServiceActive 是其中的一项邻里活动。
 */
public class ServiceMainBean {

    public static class ServiceActive {
        private String activityId;
        private String activityName;
        private String activityPicture;
        private String applyPersons;
        /**
         * Separate from the single activityPicture field. Either one stays null unless it is
         * filled.
         */
        private List<String> showPictures;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityPicture() {
            return activityPicture;
        }

        public String getApplyPersons() {
            return applyPersons;
        }

        public List<String> getShowPictures() {
            return showPictures;
        }
    }
}
