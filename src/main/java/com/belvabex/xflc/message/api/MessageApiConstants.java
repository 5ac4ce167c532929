/*
 * Holds the relative endpoint paths that MessageApiService puts into its Retrofit GET and POST
 * annotations. They must stay compile-time constants because annotation values require them.
 */
package com.belvabex.xflc.message.api;

/**
 * None of the paths has a leading slash, so Retrofit resolves each one against the path of the
 * base URL rather than the root of the host.
 */
public class MessageApiConstants {

    public static final String Message_Get_Notice_List = "notice/getNoticeList";

    public static final String Message_Get_Notice_Detail = "notice/getNoticeDetail";

    public static final String Message_Get_User_Notice_Num = "notice/getUserNoticeNum";

    public static final String Message_Add_Chat = "message/privateLetter";

    public static final String Message_Notice_Add_Read_Count = "notice/increaseReadCount";

    public static final String Message_Notice_All_Read =  "notice/allRead";

    public static final String Message_Clean_Notice = "notice/clearNotice";

    public static final String Message_Get_Notice_Type_List = "notice/getNoticeTypeList";

    public static final String Message_Comment_List = "notice/getNoticeCommentList";
}
