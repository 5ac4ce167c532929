/*
 * Integer type codes for neighbourhood posts, request and praise codes, and string keys used to
 * pass club, topic and work room values.
 */
package com.belvabex.common.constant;

public class NeighboursConstant {

    /**
     * 14 and 15 extend the post type codes, which run 1 to 9 below.
     */
    public static final int NEIGHBOUR_COOROPERATION = 14;
    public static final int NEIGHBOUR_SUBLET = 15;
    public static final int APPLY_GROUP_REQUEST_CODE = 1100;

    //点评类型
    public static final int NEIGHBOUR_ACTIVITY = 1;//活动广场
    /**
     * These codes differ from same-named fields in Constants: ACTIVITY is 1 here but 6 there, and
     * FLEA is 6 here but 1 there, so mixing the two imports changes the meaning.
     */
    public static final int NEIGHBOUR_ACTIVE = 2;//邻里活动
    public static final int NEIGHBOUR_FLEA = 6;//二手市集
    public static final int NEIGHBOUR_HOUSE = 3;//邻里租售

    public static final int NEIGHBOUR_THINGS = 4;//邻里资源
    public static final int NEIGHBOUR_HELP = 5;//邻里互助
    public static final int NEIGHBOUR_WORKROOM = 7;//业委会说

    public static final int NEIGHBOUR_MU_NEIGHBOUR = 8;//睦邻互助
    public static final int NEIGHBOUR_RED = 9;//邻里红包

    // 点赞的类型
    public static class PraiseType{
        //PRAISE_POST 点评
        public static final String PRAISE_POST = "0";
        //PRAISE_VOLUNTEER 志愿者
        public static final String PRAISE_VOLUNTEER = "1";
        //PRAISE_HOST_UNION 主持人和联盟
        public static final String PRAISE_HOST_UNION = "3";
    }
    // subCode
    public static final String NEIGHBOR_SUBCODE = "subCode";
    // subTopicType
    public static final String NEIGHBOR_SUBTOPICTYPE = "subTopicType";

    //社区标签
    public static final String NEIGHBOR_ID = "neighborClubId";
    /**
     * Keys for passing the club name, topic title, topic type, topic id and clicked item position.
     */
    public static final String NEIGHBOR_NAME = "neighborClubName";
    public static final String NEIGHBOR_TOPICTITLE = "topicName";
    public static final String NEIGHBOR_TOPICTYPE = "topicType";
    public static final String NEIGHBOR_TOPICID ="topicId";
    public static final String NEIGHBOR_ITEM_CLICK_POSITION = "position";
    //邻里工作室
    public static final String NEIGHBOR_WORKROOM_ID = "workRoomId";
}
