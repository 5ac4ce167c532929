/*
 * Relative endpoint paths for the life-section services. They are compile-time String constants,
 * which Retrofit annotation values require.
 */
package com.belvabex.life.constant;

public class LifeUrlConstants {
    public static final String LifeBusinessHome = "goods/getLifeHomePage";
    public static final String LifeBusinessHomeGoods = "goods/getLifeHomePageProduct";
    public static final String TabloidList = "focusInfo/getRealTimeTabloidList";
    public static final String LifeEducation = "education/educationHome";
    public static final String LifeRecommendGoodList = "shopGoods/getRecommendGoodsInfoList";
    public static final String ClassroomList = "education/themeActivities";
    public static final String CommunityBank = "communityBank/communityBankHome";
    public static final String RecommendList = "goods/getPromotionListNew";
    //小蓝莓资讯
    public static final String LifeBlueberryType = "knowledgeInfo/getBankInfoType/{code}";
    public static final String LifeBlueberryList = "knowledgeInfo/getBankInfoList/{code}";

}
