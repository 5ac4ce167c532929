package com.belvabex.neighbours.api;

import com.belvabex.common.utils.AppUtils;

/**
 * 邻里圈中以表单提交（HttpUtilsV36）的接口的完整地址，接在服务器地址之后。
 */
public class NeighboursApiConstants {

    /** 邻里圈最新帖子列表 */
    public static final String NEIGHBOUR_LAST_LIST = AppUtils.getInstance().getBaseUrl() + "neighbours/getNeighbourList";

    /** 话题列表 */
    public static final String NEIGHBOUR_TOPIC_LIST = AppUtils.getInstance().getBaseUrl() + "neighbours/getTopicList";

    /** 社团列表 */
    public static final String NEIGHBOUR_GROUP_LIST = AppUtils.getInstance().getBaseUrl() + "neighbours/getNeighbourClubList";
}
