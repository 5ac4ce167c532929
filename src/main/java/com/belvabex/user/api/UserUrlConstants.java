/*
 * Holds the relative endpoint paths that UserService's annotations use through a static import.
 * They are package-private, so only code in this api package can read them.
 */
package com.belvabex.user.api;

public class UserUrlConstants {

    /**
     * Annotation attributes accept only compile-time constants, which is why these are static
     * final string literals.
     */
    static final String login = "login";
    static final String sendCode = "common/sendCode";
    static final String verifyCode = "common/verifyCode";
    static final String register = "user/register";
    static final String FORGET_PWD = "user/forgetPwd";
    static final String perfectOwnerInfo = "user/perfectOwnerInfo";
    static final String getLoginPublicityImg = "login/getLoginPublicityImg";
    static final String getOrgListByHouse = "orgInfo/getOrgListByHouse";
    static final String getHomeOrgList = "orgInfo/getHomeOrgList";
    static final String registerApplyOrg = "orgInfo/homeOrgApply";
    static final String userRegisterApplyOrgQrCode = "orgInfo/userRegisterApplyOrgQrCode";
    static final String searchOrgInfoListByCommunity = "orgInfo/searchOrgInfoListByCommunity";
}
