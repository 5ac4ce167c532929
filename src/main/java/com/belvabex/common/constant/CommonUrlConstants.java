/*
 * Holds relative request paths and web page paths as string constants for callers that join them
 * to a base address.
 */
package com.belvabex.common.constant;

public class CommonUrlConstants {

    public static final String getAppVersion = "login/getAppVersion";
    /**
     * The {appId} segment is a placeholder and must be filled in before the request is sent;
     * MY_EXPRESS_BY_ID uses {id} in the same way.
     */
    public static final String OAUTH_ACTION_GET_TOKEN = "oauth/code/{appId}";

    public static final String VISITOR_INFO = "visitor/info";

    /**
     * Unlike the other values, the two vote paths start with a slash and name .html pages rather
     * than endpoints.
     */
    public static final String kVoteWebUrlString = "/vote/paper.html";
    public static final String kVoteResultWebUrlString = "/vote/result.html";

    public static final String QUERY_NEWS = "focusInfo/focusDetail";
    public static final String SHIPPING_ADDRESS = "shippingAddress/getShippingAddress";
    public static final String addShoppingCart = "shoppingCart";

    public static final String SERVER_SBUViewCnt = "server/subViewCnt";

    public static final String getMyDefaultOrgOwnerAsset = "ownerAsset/getMyDefaultOrgOwnerAsset";

    public static final String getDefaultAddr = "order/getDefaultAddr";
    public static final String queryShoppingCartProductCount = "productCarts/getProductCartsCount";

    public static final String HUA_SHUO_TV = "wasu/bind";
    public static final String GET_KNOWLEDGE_DETAIL = "knowledgeInfo/getKnowledgeInfoDetail";
    public static final String MY_EXPRESS_BY_ID = "express/{id}";
    public static final String OTHER_WEBSITE_INFO = "code/pageId";
    public static final String Org_Money = "treasure/getOrgMoney";
    /**
     * The trailing slash means callers are expected to append a further path segment to this
     * value.
     */
    public static final String hasFitmentOrNot = "decoration/service/";
    public static final String getSubCommunityInfoByCode = "subCommunity/subCommunityInfoByCode";


}
