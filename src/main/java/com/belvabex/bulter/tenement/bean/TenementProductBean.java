/*
 * Charge items of one bill year from getTenementType, each with a name, a code and a choose flag
 * used for filtering.
 */
package com.belvabex.bulter.tenement.bean;

import cn.com.uama.retrofitmanager.bean.BaseResp;

import java.util.List;

/**
 * 某年账单的收费项目（账单筛选用）：名称与编码。
 */
public class TenementProductBean extends BaseResp {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String code;
        /**
         * Local selection state for the filter only; it is set through setChoose and is the one
         * mutable field.
         */
        private boolean choose;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
