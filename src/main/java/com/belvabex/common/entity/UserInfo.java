/*
 * Holds the logged-in user's profile as a serializable bean, filled by Gson from server JSON
 * through the @SerializedName keys or, where none is given, by field name. Besides plain
 * accessors, several getters shape their values: getCurrentOrgInfo and getOwnerAsset return a
 * fresh empty object when the field is null, getRepresent and getUserName return "" for null, and
 * the two birthday accessor pairs are crossed over the two birthday fields. Some accessor names
 * also differ from their fields, for example getIntCnt for integralCnt and getNickname for
 * nickName.
 */
package com.belvabex.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户实体类
 */
public class UserInfo implements Serializable {
    /**
     * Fixed at 1, so serialized copies stay readable only while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 微信H5支付需要的校验域名
     */
    private String wxH5PayAuthDomain;
    /**
     * 是否所有已阅读用户协议/免责声明
     */
    @SerializedName("agreeUserSecurityProtocol")
    private boolean agreeUserSecurityProtocol;
    /**
     * 生日
     */
    @SerializedName("birthday")
    private String birthday;
    /**
     * 生日
     */
    @SerializedName("briefBirthday")
    private String briefBirthday;

    /**
     * 成长值
     */
    @SerializedName("growthValue")
    private int growthValue;

    /**
     * 头像的图片名
     */
    @SerializedName("headPicName")
    private String headPicName;

    /**
     * 积分的数目
     */
    @SerializedName("integralCnt")
    private String integralCnt;

    /**
     * 是否已经设置零钱密码
     */
    @SerializedName("isSetPaymentPassword")
    private boolean isSetPaymentPassword;

    /**
     * 用户登陆的用户名
     */
    @SerializedName("loginName")
    private String loginName;

    /**
     * 消息的数目
     */
    @SerializedName("messageCnt")
    private int messageCnt;

    /**
     * 手机号
     */
    @SerializedName("mobileNum")
    private String mobileNum;

    /**
     * 用户昵称
     */
    @SerializedName("nickName")
    private String nickName;

    /**
     * 用户当前所在的机构ID
     */
    @SerializedName("orgId")
    private String orgId;

    /**
     * 用户当前所在的房间资产
     */
    @SerializedName("ownerAsset")
    private OwnerAssetBean ownerAsset;

    /**
     * 性别（1：男，2：女）
     */
    @SerializedName("sex")
    private int sex;

    /**
     * 用户ID
     */
    @SerializedName("userId")
    private String userId;

    /**
     * 用户名，不是必填
     */
    @SerializedName("userName")
    private String userName;

    /**
     * 用户的类型
     */
    @SerializedName("userType")
    private int userType;

    /**
     * Set as an ArrayList rather than a List, so the setter and getter use the concrete type.
     */
    @SerializedName("labelList")
    private ArrayList<WorkRoomTagInfo> labelList;//员工标签

    /**
     * 用户所在的组织列表
     */
    private List<NotPassOrg> orgList;

    /**
     * 当前小区，房间信息
     */
    private CurrentOrgInfo currentOrgInfo;

    //登录用户类型
    private int loginUserType;

    //登录用户时段
    private String timeRange;

    /**
     * Has no JSON annotation, so Gson matches it on the field name menuIdList.
     */
    private List<String> menuIdList;

    //真实姓名

    private String realname;

    //代表物业或入驻商家
    private String represent;

    /**
     * 用户实名认证状态（10：未申请，20：待认证，30：已认证，40：无需认证，50：被驳回）
     * 拥有一个全用户身份证号实名认证集合，再取出第一个用户资产对应的身份证号实名认证状态
     */
    @SerializedName("realnameApproveStatus")
    private int realnameApproveStatus;

    /**
     * Kept apart from the single ownerAsset, and it may be null when the JSON omits it.
     */
    @SerializedName("ownerAssetList")
    private List<OwnerAssetBean> ownerAssetList;


    public String getWxH5PayAuthDomain() {
        return wxH5PayAuthDomain;
    }

    public void setWxH5PayAuthDomain(String wxH5PayAuthDomain) {
        this.wxH5PayAuthDomain = wxH5PayAuthDomain;
    }

    public int getLoginUserType() {
        return loginUserType;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setLoginUserType(int loginUserType) {
        this.loginUserType = loginUserType;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public List<NotPassOrg> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<NotPassOrg> orgList) {
        this.orgList = orgList;
    }

    /**
     * On null this returns a new empty CurrentOrgInfo that is not stored, so changes made to it
     * are lost and each call yields another instance.
     */
    public CurrentOrgInfo getCurrentOrgInfo() {
        return currentOrgInfo == null ? new CurrentOrgInfo() : currentOrgInfo;
    }

    public void setCurrentOrgInfo(CurrentOrgInfo currentOrgInfo) {
        this.currentOrgInfo = currentOrgInfo;
    }

    /**
     * Turns null into "", so callers can compare or display the value without a null check.
     */
    public String getRepresent() {
        return represent == null ? "" : represent;
    }

    public List<String> getMenuIdList() {
        return menuIdList;
    }

    public void setMenuIdList(List<String> menuIdList) {
        this.menuIdList = menuIdList;
    }

    public void setRepresent(String represent) {
        this.represent = represent;
    }

    public boolean isAgreeUserSecurityProtocol() {
        return agreeUserSecurityProtocol;
    }

    public void setAgreeUserSecurityProtocol(boolean agreeUserSecurityProtocol) {
        this.agreeUserSecurityProtocol = agreeUserSecurityProtocol;
    }

    public int getRealnameApproveStatus() {
        return realnameApproveStatus;
    }

    public void setRealnameApproveStatus(int realnameApproveStatus) {
        this.realnameApproveStatus = realnameApproveStatus;
    }

    /**
     * Reads briefBirthday, the field mapped to JSON key "briefBirthday", not the field named
     * birthday.
     */
    public String getBirthday() {
        return briefBirthday;
    }

    /**
     * Writes briefBirthday, matching getBirthday, so the two stay paired on the same field.
     */
    public void setBirthday(String birthday) {
        this.briefBirthday = birthday;
    }

    /**
     * Reads the field mapped to JSON key "birthday". getBriefBirthday and setBriefBirthday
     * therefore handle the full birthday key.
     */
    public String getBriefBirthday() {
        return birthday;
    }

    public void setBriefBirthday(String briefBirthday) {
        this.birthday = briefBirthday;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(int growthValue) {
        this.growthValue = growthValue;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    /**
     * Reads integralCnt, which is kept as a String and not an int.
     */
    public String getIntCnt() {
        return integralCnt;
    }

    public void setIntCnt(String intCnt) {
        this.integralCnt = intCnt;
    }

    /**
     * The doubled "Is" comes from the boolean field isSetPaymentPassword, which is mapped to the
     * JSON key of the same name.
     */
    public boolean isIsSetPaymentPassword() {
        return isSetPaymentPassword;
    }

    public void setIsSetPaymentPassword(boolean isSetPaymentPassword) {
        this.isSetPaymentPassword = isSetPaymentPassword;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getMessageCnt() {
        return messageCnt;
    }

    public void setMessageCnt(int messageCnt) {
        this.messageCnt = messageCnt;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getNickname() {
        return nickName;
    }

    public void setNickname(String nickname) {
        this.nickName = nickname;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Like getCurrentOrgInfo, this hands back an unstored new OwnerAssetBean when the field is
     * null.
     */
    public OwnerAssetBean getOwnerAsset() {
        return ownerAsset == null ? new OwnerAssetBean() : ownerAsset;
    }

    public void setOwnerAsset(OwnerAssetBean ownerAsset) {
        this.ownerAsset = ownerAsset;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Null becomes "", since the user name is optional.
     */
    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public ArrayList<WorkRoomTagInfo> getLabelList() {
        return labelList;
    }

    public void setLabelList(ArrayList<WorkRoomTagInfo> labelList) {
        this.labelList = labelList;
    }

    public List<OwnerAssetBean> getOwnerAssetList() {
        return ownerAssetList;
    }

    public void setOwnerAssetList(List<OwnerAssetBean> ownerAssetList) {
        this.ownerAssetList = ownerAssetList;
    }

}
