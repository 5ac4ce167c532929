/*
 * data is a DataBean in which token and alias are public fields with getters, while the other
 * fields are private with getters only. No field has a setter, so values come from deserialising
 * the response. The default community, room and organisation, the red-packet flag, the imported
 * owners list and mixed arrive together with the token.
 */
package com.belvabex.user.entity;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.entity.ImportedOwnersInfo;

import java.util.List;

/**
 * 登录、注册、完善业主信息的返回：用户及其 token。
 */
public class LoginResp extends SimpleResp<LoginResp.DataBean> {

    public static class DataBean {
        public String token;
        public String alias;
        private String userId;
        private String defCommunityId;
        private String defRoomId;
        private CurrentOrgInfo defOrgInfo;
        /**
         * A primitive, so it stays false when the response does not set it.
         */
        private boolean showRegisteredRedPacket;
        private List<ImportedOwnersInfo> importedOwnersInfos;
        private String mixed;

        public String getToken() {
            return token;
        }

        public String getAlias() {
            return alias;
        }

        public String getUserId() {
            return userId;
        }

        public String getDefCommunityId() {
            return defCommunityId;
        }

        public String getDefRoomId() {
            return defRoomId;
        }

        public CurrentOrgInfo getDefOrgInfo() {
            return defOrgInfo;
        }

        public boolean isShowRegisteredRedPacket() {
            return showRegisteredRedPacket;
        }

        public List<ImportedOwnersInfo> getImportedOwnersInfos() {
            return importedOwnersInfos;
        }

        public String getMixed() {
            return mixed;
        }
    }
}
