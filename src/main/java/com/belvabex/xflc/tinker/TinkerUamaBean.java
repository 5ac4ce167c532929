/*
 * Gson response model for the hot-patch query: a base response wrapping patch details that
 * TinkerUtils reads to decide whether to download a patch.
 */
package com.belvabex.xflc.tinker;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.google.gson.annotations.SerializedName;

public class TinkerUamaBean extends BaseResp{

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data{
        private static final String DefaultUpdate = "1";

        /**
         * The JSON key "patchVersion" is mapped to patchCode.
         */
        @SerializedName("patchVersion")
        private String patchCode;
        private String patchPath;
        private String silentRepair;//"是否是默认更新 1：是"
        public String getPatchCode() {
            return patchCode;
        }

        public void setPatchCode(String patchCode) {
            this.patchCode = patchCode;
        }

        public String getPatchPath() {
            return patchPath;
        }

        public void setPatchPath(String patchPath) {
            this.patchPath = patchPath;
        }

        public String getSilentRepair() {
            return silentRepair;
        }

        public void setSilentRepair(String silentRepair) {
            this.silentRepair = silentRepair;
        }
        /**
         * True only when silentRepair equals "1", ignoring case; a null value gives false.
         */
        public boolean isDefaultUpdate() {
            return DefaultUpdate.equalsIgnoreCase(this.silentRepair);
        }
    }
}
