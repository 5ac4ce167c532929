/*
 * data holds a single field, publicityImg, read through its getter; SimpleResp supplies the
 * response wrapper.
 */
package com.belvabex.user.entity;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

/**
 * 登录页宣传图。
 */
public class UserInPictureBean extends SimpleResp<UserInPictureBean.DataBean> {

    public static class DataBean {
        private String publicityImg;

        public String getPublicityImg() {
            return publicityImg;
        }
    }
}
