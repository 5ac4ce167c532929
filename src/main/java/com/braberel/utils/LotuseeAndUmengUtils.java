/*
 * Forwards app analytics events to two tracking SDKs, MobclickAgent and Lotuseed, through static
 * helpers, and holds the event-id strings that callers pass to those helpers. Callers pick an id
 * from Tag or from its nested LifeModule and Butler interfaces and hand it to one of the on...
 * methods. Nothing is stored between calls. MobclickAgent only ever receives a Context and the
 * event id, while key/value attributes and durations go only to Lotuseed. The multi-key
 * onV40MapEvent overloads build a fresh HashMap on each call and send it only when every key is
 * non-empty, whereas the HashMap overload checks and edits the caller's own map before sending
 * anything.
 */
package com.braberel.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lotuseed.android.Lotuseed;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static methods and no fields, so each call is independent. Where a helper uses both
 * SDKs, it calls MobclickAgent before Lotuseed.
 */
public class LotuseeAndUmengUtils {

    /**
     * Counts one occurrence of EventStr in both SDKs, with no attributes. Only MobclickAgent needs
     * the Context; Lotuseed takes just the id. For example, onEvent(ctx, Tag.mine_setting_click)
     * records "mine_setting_click" once in each SDK.
     */
    public static void onEvent(Context context, String EventStr) {
        MobclickAgent.onEvent(context, EventStr);
        Lotuseed.onEvent(EventStr);
    }

    /**
     * Sends the id to both SDKs, but the attribute map reaches Lotuseed only; MobclickAgent gets
     * the bare id. Unlike the HashMap overload of onV40MapEvent, this method does not check the
     * map's keys or values before passing it to Lotuseed.
     */
    public static void onMapEvent(Context context, String EventStr, Map<String, String> map) {
        MobclickAgent.onEvent(context, EventStr);
        Lotuseed.onEvent(EventStr, map);
    }

    /**
     * Records the id in MobclickAgent alone. Lotuseed never sees events sent this way, so if
     * callers mix this method with onEvent, the counts for the same id differ between the two
     * SDKs' data.
     */
    public static void onV40Event(Context context, String EventStr) {
        MobclickAgent.onEvent(context, EventStr);
    }

    /**
     * Checks and normalises the caller's own HashMap in place, then sends it. The map must be
     * non-null, because keySet is called on it directly.
     */
    public static void onV40MapEvent(Context context, String EventStr, HashMap<String, String> map) {
        for (String key : map.keySet()) {
            // A null or empty key stops the whole call, and neither SDK records the event. HashMap
            // iteration order is unspecified, so entries visited before the bad key may already
            // have had their values replaced. The caller's map can therefore change even when
            // nothing is sent. For example, {"" -> "x"} sends nothing.
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // Null and "" values both become "". Replacing the value of a key that is already
            // present is not a structural change to a HashMap, so doing it inside the keySet loop
            // does not break the iteration. For example, {"page" -> null, "from" -> "home"}
            // becomes {"page" -> "", "from" -> "home"} and is then sent.
            if (TextUtils.isEmpty(map.get(key))) {
                map.put(key, "");
            }
        }
        // Reached only after every key has passed the check. MobclickAgent still gets only the id,
        // and Lotuseed gets the same map object the caller passed, which now holds no null values.
        MobclickAgent.onEvent(context, EventStr);
        Lotuseed.onEvent(EventStr, map);
    }

    /**
     * Builds a one-entry attribute map from a key and a value. MobclickAgent is called before the
     * key is checked, so it records the event even when the Lotuseed call is skipped.
     */
    public static void onV40MapEvent(Context context, String EventStr, String KeyEnter, String valueEnter) {
        MobclickAgent.onEvent(context, EventStr);
        // A null or empty KeyEnter ends the call after MobclickAgent has already been called. For
        // example, (ctx, "x", "", "v") counts "x" in MobclickAgent only.
        if (TextUtils.isEmpty(KeyEnter)) {
            return;
        }
        // A new map is built on every call, so nothing the caller holds is changed and no state
        // carries over between calls.
        HashMap<String, String> map = new HashMap<>();
        // The raw value is not stored directly; it first goes through StringUtils.newString from
        // the common utils package, and whatever that returns is put in the map.
        map.put(KeyEnter, com.belvabex.common.utils.StringUtils.newString(valueEnter));
        Lotuseed.onEvent(EventStr, map);
    }

    /**
     * Follows the same flow as the one-pair overload, but with two entries. Both keys must be
     * non-empty for Lotuseed to be called, while MobclickAgent is always called first.
     */
    public static void onV40MapEvent(Context context, String EventStr, String KeyEnter, String valueEnter, String KeyAction, String valueAction) {
        MobclickAgent.onEvent(context, EventStr);
        // The keys are tested with a short-circuit OR, so one empty key is enough to skip the map.
        // Values are never tested here and may be null or empty before the newString call.
        if (TextUtils.isEmpty(KeyEnter) || TextUtils.isEmpty(KeyAction)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(KeyEnter, com.belvabex.common.utils.StringUtils.newString(valueEnter));
        // If KeyAction equals KeyEnter, this put overwrites the first entry. For example, keys "k"
        // and "k" with values "a" and "b" send {"k" -> "b"}.
        map.put(KeyAction, com.belvabex.common.utils.StringUtils.newString(valueAction));
        Lotuseed.onEvent(EventStr, map);
    }

    /**
     * Three-pair variant with the same order of steps: call MobclickAgent, check all three keys,
     * then build a new map and send it to Lotuseed.
     */
    public static void onV40MapEvent(Context context, String EventStr, String KeyEnter, String valueEnter, String KeyAction, String valueAction, String KeyExit, String valueExit) {
        MobclickAgent.onEvent(context, EventStr);
        // KeyEnter, KeyAction and KeyExit must all be non-empty. If any one of them is empty, the
        // event is counted only in MobclickAgent.
        if (TextUtils.isEmpty(KeyEnter) || TextUtils.isEmpty(KeyAction) || TextUtils.isEmpty(KeyExit)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(KeyEnter, com.belvabex.common.utils.StringUtils.newString(valueEnter));
        map.put(KeyAction, com.belvabex.common.utils.StringUtils.newString(valueAction));
        // On equal keys the later put wins. For example, if KeyExit equals KeyEnter, the map holds
        // two entries and the exit value has replaced the enter value.
        map.put(KeyExit, com.belvabex.common.utils.StringUtils.newString(valueExit));
        Lotuseed.onEvent(EventStr, map);
    }

    /**
     * Duration events bypass MobclickAgent entirely and need no Context. The map and the long
     * duration (named DurationStr but typed long) go straight to Lotuseed. None of the key or
     * value checks from onV40MapEvent are applied.
     */
    public static void onV40MapEventDuration(String EventStr, HashMap<String, String> map, long DurationStr) {
        Lotuseed.onEventDuration(EventStr, map, DurationStr);
    }

    /**
     * Attribute-free form of the duration call. Again only Lotuseed records it, so ids sent this
     * way never appear in MobclickAgent data.
     */
    public static void onV40EventDuration(String EventStr, long DurationStr) {
        Lotuseed.onEventDuration(EventStr, DurationStr);
    }

    /**
     * Fields of an interface are implicitly public static final. Each string here is therefore a
     * compile-time constant whose literal is inlined into the calling classes, so changing a value
     * needs those callers to be recompiled. The value, not the field name, is the id the SDKs
     * receive.
     */
    public interface Tag {
        /**
         * Each string is sent verbatim as the event id. Renaming a field changes nothing in the
         * data, but editing a string, even its spelling or letter case, produces a different id
         * from the one already being sent.
         */
        String mine_setting_clean_cache_click = "mine_setting_clean_cache_click";
        String mine_setting_about_click = "mine_setting_about_click";
        String mine_setting_new_version_click = "mine_setting_new_version_click";
        String mine_my_pass_tab_click = "mine_my_pass_tab_click";
        String mine_user_info_click = "mine_user_info_click";
        String mine_my_order_paybutton_click = "mine_my_order_paybutton_click";
        /**
         * Values are matched character for character, so forms such as "paybotton" here must stay
         * exactly as written to keep matching the events already sent under them.
         */
        String mine_my_order_detail_paybotton_click = "mine_my_order_detail_paybotton_click";
        String mine_my_order_detail_product_click = "mine_my_order_detail_product_click";
        String mine_my_location_click = "mine_my_location_click";
        String activity_apply_add_click = "activity_apply_add_click";
        String activity_apply_agreement_click = "activity_apply_agreement_click";
        String activity_apply_back_click = "activity_apply_back_click";
        String activity_apply_item_click = "activity_apply_item_click";
        String activity_apply_scores_links_click = "activity_apply_scores_links_click";
        String activity_apply_time_click = "activity_apply_time_click";
        String activity_detail_comment_click = "activity_detail_comment_click";
        String activity_detail_member_click = "activity_detail_member_click";
        String activity_list_apply_click = "activity_list_apply_click";
        String activity_list_back_click = "activity_list_back_click";
        String activity_list_detail_click = "activity_list_detail_click";
        String ad_detail_duration_click = "ad_detail_duration_click";
        String main_all_app_add_click = "main_all_app_add_click";
        String main_all_app_delete_click = "main_all_app_delete_click";
        String main_all_app_done_click = "main_all_app_done_click";
        String main_all_app_item_click = "main_all_app_item_click";
        String main_all_app_type_click = "main_all_app_type_click";
        /**
         * Related ble_smart_door ids also live in Butler. Each nested interface is its own
         * namespace, so callers write Tag.Butler.ble_smart_door_open_audit_click but
         * Tag.ble_smart_door_open_btn_click.
         */
        String ble_smart_door_open_btn_click = "ble_smart_door_open_btn_click"; // 成功查找到门或者重新查找门列表
        String ble_smart_door_open_service_click = "ble_smart_door_open_service_click"; // 无钥匙开门服务开通点击
        String mine_my_location_add_receive_address_click = "mine_my_location_add_receive_address_click";
        /**
         * scan_qrcode_barrier and scan_qrcode_green_plants have different values from the
         * housekeeper_-prefixed ids in Butler. The same kind of scan sent through each constant
         * therefore shows up as two distinct events.
         */
        String scan_qrcode_barrier = "scan_qrcode_barrier";
        String scan_qrcode_equipment = "scan_qrcode_equipment";
        String scan_qrcode_green_plants = "scan_qrcode_green_plants";
        /**
         * The double underscore before "click" in this value and the next is part of the id and
         * must be kept.
         */
        String mine_cancel_order_reason__click = "mine_cancel_order_reason__click";
        String mine_cancel_order_submit__click = "mine_cancel_order_submit__click";
        String mine_my_location_add_community_click = "mine_my_location_add_community_click";
        String mine_my_interact_click = "mine_my_interact_click";
        String mine_my_interact_tab_click = "mine_my_interact_tab_click";
        String mine_my_visitor_click = "mine_my_visitor_click";
        String mine_my_location_Invitation_to_register_click = "mine_my_location_Invitation_to_register_click";
        String mine_television_box_click = "mine_television_box_click";
        String mine_TV_box_bind_click = "mine_TV_box_bind_click";
        String tradeunion_apply_click = "tradeunion_apply_click";
        String tradeunion_apply_submit_click = "tradeunion_apply_submit_click";
        String tradeunion_detail_conversation_click = "tradeunion_detail_conversation_click";
        String tradeunion_detail_praise_click = "tradeunion_detail_praise_click";


        /**
         * From here on, field names are CamelCase while the values stay snake_case, so a field
         * name cannot be used to work out its string; read the value.
         */
        String ScreenshotOperation = "screenshot_operation"; //截屏操作
        String ScreenshotShare = "screenshot_share"; //截屏分享
        String ScreenshotFeedbackClick = "screenshot_feedback_click"; //反馈点击
        String MainAppIconClick = "main_app_icon_click"; // 首页 图标tab
        String MainAppAllIconEditClick = "main_all_app_edit_click"; // 全部应用 编辑
        String MainAppAllIconClick = "main_all_app_icon_click"; // 全部应用 图标点击
        String MainAppAllIconSearchClick = "main_all_app_search_click"; // 应用搜索
        String MainSerchClick = "main_serch_click"; // 首页搜索点击
        String MainQrcodeClick = "main_qrcode_click"; // 首页扫码
        /**
         * This value does not follow the field name (it ends in "cmt_all_read_btn"). When tracing
         * a reported id back to code, search for the string rather than the name.
         */
        String MainNoticeAllReadClick = "main_notice_cmt_all_read_btn";  // 首页 全部已读 全部消息 社区公告  原生
        String MainNoticeCategoryClearClick = "main_notice_category_clear_click"; // 自定义应用:全部已读
        String MainNoticeDetailClick = "main_notice_detail_click"; // 首页 消息中心点击进入 原生
        String MainUniversalQrcodeClick = "main_universal_qrcode_click"; // 扫一扫
        String MainHomeNewDynamic = "main_home_new_dynamic_btn"; // 邻里最新动态点击进入 原生按钮
        String MainFocusClick = "main_focus_click"; // 监控焦点图
        String Mainbroadcastdetail = "main_broadcast_detail"; // 广播详情
        String MainHomeH5CardQuestion = "main_home_h5_card_questionnaire"; // 首页卡片问卷
        String MainHomeH5CardVote = "main_home_h5_card_vote"; // 首页卡片投票
        String MainHomeOperateCard = "main_hone_operate_card";
        String MainCardOrderDetail = "main_card_order_detail";
        String MainOperateHolderClick = "main_operate_holder_click"; // 首页提示运维
        String MainSearchHistoryClick = "main_search_history_click"; // 搜索历史点击
        String MainSearchHotClick = "main_search_hot_click";  // 热门搜索点击
        String NeighbourTopicPostDetailEnter = "neighbor_topic_postdetail_enter"; // 话题动态详情点击进入
        String NeighbourTopicComment = "neighbor_topic_comment"; // 话题动态评论
        String NeighbourTopicPrise = "neighbor_topic_praise"; // 话题动态点赞
        String NeighbourNewPostDetailEnter = "neighbor_new_postdetail_enter"; // 最新动态 进入详情
        String NeighbourNewComment = "neighbor_new_comment"; // 最新动态 评论
        String NeighbourNewPrise = "neighbor_new_praise"; // 最新动态 点赞
        String NeighborListpostdetailenter = "neighbor_list_postdetail_enter"; // 动态详情点击进入
        String NeighborListcomment = "neighbor_list_comment"; // 动态评论
        String NeighborListpraise = "neighbor_list_praise"; // 动态点赞
        String Neighborworkroomdetail = "neighbor_workroom_detail"; // 进入工作室详情 原生
        String Neighborworkroomlistfocus = "neighbor_workroom_list_focus"; // 工作室列表点击关注
        String Neighborworkroomdetaildynamicclick = "neighbor_workroom_detail_dynamic_click"; // 全部动态点击
        String Neighborpostdetailpraise = "neighbor_postdetail_praise"; // 动态详情点赞 原生
        String Neighborpostdetailcomment = "neighbor_postdetail_comment"; // 动态详情评论 原生
        /**
         * Although named for page-stay time, this is an ordinary string. Whether it records a
         * count or a duration depends on which helper it is passed to: onV40EventDuration or
         * onEvent.
         */
        String Neighborpostdetailpageduration = "neighbor_postdetail_page_duration"; // 动态详情页面停留 原生
        String MineSuggestion = "mine_setting_suggestion"; // 反馈与建议
        String MineSuggestionHelp = "mine_setting_help"; // 帮助
        String MineSuggestionHistory = "mine_setting_suggestion_history_btn"; // 反馈历史
        String MineSuggestionSubmit = "mine_suggest_submit_btn"; // 问题提交
        /**
         * AllNotice and AllNoticeDetail hold identical strings, as do the Community and Self pairs
         * below. Events sent with either constant of a pair land under one id.
         */
        String AllNotice = "all_notice_detail_duration"; // 公共公告点击进入
        String CommunityNotice = "community_notice_detail_duration"; // 社区公告点击进入
        String SelfNotice = "self_notice_detail_duration"; // 业主公告点击进入
        /**
         * These repeat the values above, so AllNotice.equals(AllNoticeDetail) is true. Both
         * constants of a pair cannot appear as case labels in one switch, because duplicate case
         * values do not compile.
         */
        String AllNoticeDetail = "all_notice_detail_duration"; // 公共公告停留时间
        String CommunityNoticeDetail = "community_notice_detail_duration"; // 社区公告停留时间
        String SelfNoticeDetail = "self_notice_detail_duration"; // 业主公告停留时间

        /**
         * The focus ids come as a jump count and a duration. Only the Lotuseed duration helpers
         * take a time value, so a duration reported for focus_detail_duration appears only in
         * Lotuseed data.
         */
        String FocusDetailJump = "focus_detail_jump"; // 焦点图的跳转数
        String FocusDetail = "focus_detail_duration"; // 焦点图停留时间
        String OrderSearch = "mine_order_search_btn"; // 查单

        // 首页消息与搜索
        String main_goto_message_click = "main_goto_message_click";
        /**
         * In this message-and-search group, each field name equals its value, so here the name is
         * a reliable guide to the string.
         */
        String main_message_comment_item_click = "main_message_comment_item_click";
        String main_message_comment_reply_click = "main_message_comment_reply_click";
        String main_message_notice_type_click = "main_message_notice_type_click";
        String main_message_notice_type_return_click = "main_message_notice_type_return_click";
        String main_message_private_msg_item_click = "main_message_private_msg_item_click";
        String main_message_return_click = "main_message_return_click";
        String main_search_cancel_search_click = "main_search_cancel_search_click";
        String main_search_clear_history_click = "main_search_clear_history_click";
        String main_search_result_click = "main_search_result_click";
        // 我的
        String mine_account_safe_protocol_click = "mine_account_safe_protocol_click";
        /**
         * The long mine group is listed in name order. Keeping that order when adding ids makes an
         * existing duplicate value easy to spot.
         */
        String mine_add_shipping_address_submit_click = "mine_add_shipping_address_submit_click";
        String mine_after_sale_apply_cancel_click = "mine_after_sale_apply_cancel_click";
        String mine_after_sale_apply_check_express_click = "mine_after_sale_apply_check_express_click";
        String mine_after_sale_apply_edit_express_click = "mine_after_sale_apply_edit_express_click";
        String mine_after_sale_schedule_check_apply_click = "mine_after_sale_schedule_check_apply_click";
        String mine_after_sale_schedule_send_back_click = "mine_after_sale_schedule_send_back_click";
        String mine_apply_active_QRcode_cancel_click = "mine_apply_active_QRcode_cancel_click";
        String mine_apply_active_QRcode_send_click = "mine_apply_active_QRcode_send_click";
        String mine_apply_form_reason_click = "mine_apply_form_reason_click";
        String mine_apply_form_submit_click = "mine_apply_form_submit_click";
        String mine_apprise_modify_click = "mine_apprise_modify_click";
        String mine_apprise_quality_change_click = "mine_apprise_quality_change_click";
        String mine_apprise_submit_click = "mine_apprise_submit_click";
        String mine_bind_roomNo_select_community_click = "mine_bind_roomNo_select_community_click";
        String mine_bind_roomNo_select_role_click = "mine_bind_roomNo_select_role_click";
        String mine_bind_roomNo_submit_click = "mine_bind_roomNo_submit_click";
        String mine_edit_nikename_submit_click = "mine_edit_nikename_submit_click";
        String mine_edit_telphone_submit_click = "mine_edit_telphone_submit_click";
        String mine_edit_telphone_verifyCode_click = "mine_edit_telphone_verifyCode_click";
        String mine_fill_in_express_company_click = "mine_fill_in_express_company_click";
        String mine_fill_in_express_submit_click = "mine_fill_in_express_submit_click";
        String mine_my_bill_click = "mine_my_bill_click";
        String mine_my_bill_filter_click = "mine_my_bill_filter_click";
        String mine_my_bill_item_click = "mine_my_bill_item_click";
        String mine_my_bill_tab_click = "mine_my_bill_tab_click";
        String mine_my_express_QRcode_send_click = "mine_my_express_QRcode_send_click";
        String mine_my_express_click = "mine_my_express_click";
        String mine_my_express_item_click = "mine_my_express_item_click";
        String mine_my_express_tab_click = "mine_my_express_tab_click";
        String mine_my_info_authentication_ID_click = "mine_my_info_authentication_ID_click";
        String mine_my_info_authentication_submit_click = "mine_my_info_authentication_submit_click";
        String mine_my_info_birthday_click = "mine_my_info_birthday_click";
        String mine_my_info_head_change_click = "mine_my_info_head_change_click";
        String mine_my_info_label_click = "mine_my_info_label_click";
        String mine_my_info_nikename_click = "mine_my_info_nikename_click";
        String mine_my_info_password_click = "mine_my_info_password_click";
        String mine_my_info_payment_password_click = "mine_my_info_payment_password_click";
        String mine_my_info_sex_click = "mine_my_info_sex_click";
        String mine_my_info_telphone_click = "mine_my_info_telphone_click";
        String mine_my_info_username_click = "mine_my_info_username_click";
        String mine_my_interact_apply_info_click = "mine_my_interact_apply_info_click";
        String mine_my_interact_apply_info_qrCode_click = "mine_my_interact_apply_info_qrCode_click";
        String mine_my_interact_apply_info_title_click = "mine_my_interact_apply_info_title_click";
        String mine_my_label_select_label_click = "mine_my_label_select_label_click";
        String mine_my_location_infomation_click = "mine_my_location_infomation_click";
        String mine_my_location_remove_click = "mine_my_location_remove_click";
        String mine_my_location_report_click = "mine_my_location_report_click";
        String mine_my_location_tab_click = "mine_my_location_tab_click";
        String mine_my_order_apprise_click = "mine_my_order_apprise_click";
        String mine_my_order_click = "mine_my_order_click";
        String mine_my_order_detail_apprise_click = "mine_my_order_detail_apprise_click";
        String mine_my_order_detail_cancel_click = "mine_my_order_detail_cancel_click";
        String mine_my_order_detail_give_others_click = "mine_my_order_detail_give_others_click";
        String mine_my_order_express_click = "mine_my_order_express_click";
        String mine_my_order_item_click = "mine_my_order_item_click";
        String mine_my_order_tab_click = "mine_my_order_tab_click";
        String mine_receive_address_item_click = "mine_receive_address_item_click";
        String mine_red_package_click = "mine_red_package_click";
        String mine_redpackage_has_use_click = "mine_redpackage_has_use_click";
        String mine_redpackage_introduce_click = "mine_redpackage_introduce_click";
        String mine_redpackage_stale_dated_click = "mine_redpackage_stale_dated_click";
        String mine_redpackage_useful_click = "mine_redpackage_useful_click";
        String mine_score_click = "mine_score_click";
        String mine_score_confirm_edit_count_click = "mine_score_confirm_edit_count_click";
        String mine_score_confirm_submit_click = "mine_score_confirm_submit_click";
        String mine_score_detail_click = "mine_score_detail_click";
        String mine_score_detail_exchange_detail_click = "mine_score_detail_exchange_detail_click";
        String mine_score_exchage_right_now_click = "mine_score_exchage_right_now_click";
        String mine_score_introduce_click = "mine_score_introduce_click";
        String mine_score_product_click = "mine_score_product_click";
        String mine_score_product_exchange_click = "mine_score_product_exchange_click";
        String mine_setting_click = "mine_setting_click";
        String mine_setting_comment_switch_click = "mine_setting_comment_switch_click";
        String mine_setting_invite_click = "mine_setting_invite_click";
        String mine_setting_login_password_submit_click = "mine_setting_login_password_submit_click";
        String mine_setting_payment_password_submit_click = "mine_setting_payment_password_submit_click";
        String mine_setting_payment_password_verifyCode_click = "mine_setting_payment_password_verifyCode_click";
        String mine_setting_quit_click = "mine_setting_quit_click";
        String mine_wallet_click = "mine_wallet_click";
        /**
         * This value also ends in a double underscore, which belongs to the id.
         */
        String mine_wallet_goto_greentown_recharge__click = "mine_wallet_goto_greentown_recharge__click";
        String mine_wallet_greentown_submit_click = "mine_wallet_greentown_submit_click";
        String mine_wallet_payment_password_click = "mine_wallet_payment_password_click";
        String mine_wallet_recharge_click = "mine_wallet_recharge_click";
        String mine_wallet_recharge_count_click = "mine_wallet_recharge_count_click";
        String mine_wallet_recharge_submit_click = "mine_wallet_recharge_submit_click";
        /**
         * This value starts with "my_", not "mine_", so a prefix search on "mine_" over the
         * collected ids will not find it.
         */
        String my_order_detail_apply_cancel_click = "my_order_detail_apply_cancel_click";
        // 邻里
        String neighbor_club_apply_back_click = "neighbor_club_apply_back_click";
        String neighbor_club_apply_edit_reason_click = "neighbor_club_apply_edit_reason_click";
        String neighbor_club_apply_labels_click = "neighbor_club_apply_labels_click";
        String neighbor_club_apply_submit_click = "neighbor_club_apply_submit_click";
        String neighbor_club_detail_add_click = "neighbor_club_detail_add_click";
        String neighbor_club_detail_apply_click = "neighbor_club_detail_apply_click";
        String neighbor_club_detail_back_click = "neighbor_club_detail_back_click";
        String neighbor_club_detail_comment_click = "neighbor_club_detail_comment_click";
        String neighbor_club_detail_dynamic_click = "neighbor_club_detail_dynamic_click";
        String neighbor_club_detail_members_click = "neighbor_club_detail_members_click";
        String neighbor_club_detail_praise_click = "neighbor_club_detail_praise_click";
        String neighbor_club_edit_submit_click = "neighbor_club_edit_submit_click";
        String neighbor_club_edit_upload_image_click = "neighbor_club_edit_upload_image_click";
        String neighbor_club_list_apply_click = "neighbor_club_list_apply_click";
        String neighbor_club_list_click = "neighbor_club_list_click";
        String neighbor_club_list_new_click = "neighbor_club_list_new_click";
        String neighbor_club_list_talent_click = "neighbor_club_list_talent_click";
        String neighbor_club_list_topic_click = "neighbor_club_list_topic_click";
        String neighbor_club_member_list_manage_agree_click = "neighbor_club_member_list_manage_agree_click";
        String neighbor_club_member_list_manage_cancel_click = "neighbor_club_member_list_manage_cancel_click";
        String neighbor_club_member_list_manage_click = "neighbor_club_member_list_manage_click";
        String neighbor_club_member_list_manage_conversion_click = "neighbor_club_member_list_manage_conversion_click";
        String neighbor_club_member_list_manage_delete_click = "neighbor_club_member_list_manage_delete_click";
        String neighbor_club_member_list_manage_phone_click = "neighbor_club_member_list_manage_phone_click";
        String neighbor_club_member_list_ordinary_cancel_click = "neighbor_club_member_list_ordinary_cancel_click";
        String neighbor_club_member_list_ordinary_click = "neighbor_club_member_list_ordinary_click";
        String neighbor_club_member_list_ordinary_conversion_click = "neighbor_club_member_list_ordinary_conversion_click";
        String neighbor_club_member_list_set_manage_click = "neighbor_club_member_list_set_manage_click";
        String neighbor_home_message_click = "neighbor_home_message_click";
        String neighbor_list_back_click = "neighbor_list_back_click";
        String neighbor_list_post_click = "neighbor_list_post_click";
        String neighbor_new_list_club_click = "neighbor_new_list_club_click";
        String neighbor_new_list_talent_click = "neighbor_new_list_talent_click";
        String neighbor_new_list_topic_click = "neighbor_new_list_topic_click";
        String neighbor_post_location_back_click = "neighbor_post_location_back_click";
        String neighbor_post_location_type_click = "neighbor_post_location_type_click";
        String neighbor_post_second_back_click = "neighbor_post_second_back_click";
        String neighbor_post_second_submit_click = "neighbor_post_second_submit_click";
        String neighbor_post_second_type_click = "neighbor_post_second_type_click";
        String neighbor_postdetail_back_click = "neighbor_postdetail_back_click";
        String neighbor_postdetail_delete_click = "neighbor_postdetail_delete_click";
        String neighbor_postdetail_report_back_click = "neighbor_postdetail_report_back_click";
        String neighbor_postdetail_report_click = "neighbor_postdetail_report_click";
        String neighbor_postdetail_report_reason_click = "neighbor_postdetail_report_reason_click";
        String neighbor_postdetail_report_submit_click = "neighbor_postdetail_report_submit_click";
        String neighbor_postdetail_vote_back_click = "neighbor_postdetail_vote_back_click";
        String neighbor_postdetail_voting_click = "neighbor_postdetail_voting_click";
        String neighbor_postdetail_voting_results_click = "neighbor_postdetail_voting_results_click";
        String neighbor_talent_list_club_click = "neighbor_talent_list_club_click";
        String neighbor_talent_list_new_click = "neighbor_talent_list_new_click";
        String neighbor_talent_list_topic_click = "neighbor_talent_list_topic_click";
        /**
         * The "voluteer" spelling in these values is part of the id and must be typed exactly the
         * same when sending or searching.
         */
        String neighbor_talent_voluteer_click = "neighbor_talent_voluteer_click";
        String neighbor_talent_workroom_click = "neighbor_talent_workroom_click";
        String neighbor_topic_list_club_click = "neighbor_topic_list_club_click";
        String neighbor_topic_list_new_click = "neighbor_topic_list_new_click";
        String neighbor_topic_list_talent_click = "neighbor_topic_list_talent_click";
        String neighbor_topic_list_type_click = "neighbor_topic_list_type_click";
        String neighbor_voluteer_apply_back_click = "neighbor_voluteer_apply_back_click";
        String neighbor_voluteer_apply_click = "neighbor_voluteer_apply_click";
        String neighbor_voluteer_apply_sign_click = "neighbor_voluteer_apply_sign_click";
        String neighbor_voluteer_apply_submit_click = "neighbor_voluteer_apply_submit_click";
        String neighbor_voluteer_apply_type_click = "neighbor_voluteer_apply_type_click";
        String neighbor_voluteer_member_click = "neighbor_voluteer_member_click";
        String neighbor_voluteer_member_help_click = "neighbor_voluteer_member_help_click";
        String neighbor_voluteer_member_praise_click = "neighbor_voluteer_member_praise_click";
        String neighbor_voluteer_type_click = "neighbor_voluteer_type_click";
        String neighbor_workroom_detail_add_click = "neighbor_workroom_detail_add_click";
        String neighbor_workroom_detail_comment_click = "neighbor_workroom_detail_comment_click";
        String neighbor_workroom_detail_edit_click = "neighbor_workroom_detail_edit_click";
        String neighbor_workroom_detail_fans_click = "neighbor_workroom_detail_fans_click";
        String neighbor_workroom_detail_praise_click = "neighbor_workroom_detail_praise_click";
        String neighbor_workroom_list_mine_click = "neighbor_workroom_list_mine_click";
        String neighbor_workroom_list_open_click = "neighbor_workroom_list_open_click";
        // 小报
        String tabloid_list_back_click = "tabloid_list_back_click";
        String tabloid_list_detail_click = "tabloid_list_detail_click";
        // 语音助手
        String voice_assistant_main_entrance_click = "voice_assistant_main_entrance_click"; // 语音助手主页界面入口点击
        /**
         * The voice_assistant ids are split: these sit directly in Tag, while
         * voice_assistant_housekeeper_click and voice_assistant_mineorder_click live in
         * Tag.Butler, so the same prefix appears under two qualifiers.
         */
        String voice_assistant_appname_click = "voice_assistant_appname_click"; // icon-app标语点击
        String voice_assistant_commit_btn_click = "voice_assistant_commit_btn_click";// 语音识别结果保存，并弹出网络对话弹窗
        String voice_assistant_edit_begin_click = "voice_assistant_edit_begin_click"; // 点击开始手动输入
        String voice_assistant_saying_click = "voice_assistant_saying_click"; // 点击你可能想说功能
        String voice_assistant_about_btn_click = "voice_assistant_about_btn_click";

        // 生活模块
        interface LifeModule {
            // 生活首页
            String life_main_top_tabbar = "life_main_top_tabbar"; // 生活首页顶部导航栏
            /**
             * A member interface of an interface is implicitly public and static, so LifeModule is
             * reachable as Tag.LifeModule from any package even though it is declared without a
             * modifier. Its fields are constants in the same way as Tag's.
             */
            String life_main_top_tabbar_wealth_click = "life_main_top_tabbar_wealth_click";
            String life_main_top_tabbar_health_click = "life_main_top_tabbar_health_click";
            String life_main_top_tabbar_shopping_area_click = "life_main_top_tabbar_shopping_area_click";
            String life_main_top_tabbar_college_click = "life_main_top_tabbar_college_click";
            String life_main_server_click = "life_main_server_click"; // 生活首页物业服务按钮点击
            String life_main_search_icon_click = "life_main_search_icon_click"; // 搜索图标点击
            String life_main_search_hot_find_click = "life_main_search_hot_find_click"; // 热门发现点击事件
            String life_main_new_product_label = "life_main_new_product_label"; // 查看更多新品
            String life_main_hot_product_label = "life_main_hot_product_label"; // 查看更多热销爆款
            String life_main_group_buy_label = "life_main_group_buy_label"; // 查看更多一起拼
            // 商品详情页
            String GoodsDetail_ShopImmediately_Click = "GoodsDetail_ShopImmediately_Click"; // 立即购买
            /**
             * The goods, cart, order and payment ids use mixed case. String.equals is
             * case-sensitive, so any code comparing ids must match the case exactly, and a
             * lowercase variant would be a different string.
             */
            String GoodsDetail_ShoppingCart_AddClick = "GoodsDetail_ShoppingCart_AddClick"; // 加入购物车
            String GoodsDetail_ProductParameters_Click = "GoodsDetail_ProductParameters_Click"; // 商品详情-商品规格-商品参数
            // 购物车
            String ShoppingCart_OrderSettlement_Click = "ShoppingCart_OrderSettlement_Click"; // 购物车点击结算按钮
            // 订单确认页
            String OrderConfirm_PlaceOrder_Click = "OrderConfirm_PlaceOrder_Click"; // 立即下单
            // 支付方式选择页
            String PaymentSelection_PayClick = "PaymentSelection_PayClick"; // 支付
            /**
             * These two life_product_detail ids use the snake_case style of the top of LifeModule
             * rather than the mixed-case ids just above.
             */
            String life_product_detail_buy_sure_click = "life_product_detail_buy_sure_click";
            String life_product_detail_pay_success = "life_product_detail_pay_success";
        }

        /**
         * 小管家的日志
         */
        interface Butler {
            // 房屋变更
            String housereplace_type_click = "housereplace_type_click"; // 变更类型
            /**
             * Butler, like LifeModule, is an implicitly public static member of Tag and is reached
             * as Tag.Butler. Its ids are grouped under the existing section headings.
             */
            String housereplace_address_click = "housereplace_address_click"; // 变更地址
            String housereplace_houseinfo_house_type_click = "housereplace_houseinfo_house_type_click"; // 房屋用途类型
            String housereplace_houseinfo_type_click = "housereplace_houseinfo_type_click"; // 房屋用途
            String housereplace_houseinfo_degree_click = "housereplace_houseinfo_degree_click"; // 房屋使用期限
            String housereplace_moreinfo_add_images_click = "housereplace_moreinfo_add_images_click"; // 附件证明
            String housereplace_moreinfo_time_click = "housereplace_moreinfo_time_click"; // 期望生效时间
            String housereplace_next_click = "housereplace_next_click"; // 下一步按钮操作
            // 业主报修-基本报修
            String base_service_type_click = "base_service_type_click"; // 报修服务
            /**
             * The base_service ids follow the same sequence as the housereplace ids: type,
             * address, images, time, then next.
             */
            String base_service_address_click = "base_service_address_click"; // 报修地址
            String base_service_about_click = "base_service_about_click"; // 报修信息描述
            String base_service_add_images_click = "base_service_add_images_click"; // 图片上传
            String base_service_time_click = "base_service_time_click"; // 服务时间
            String base_service_next_click = "base_service_next_click"; // 下一步按钮操作
            // 访客通行
            String visitor_car_click = "visitor_car_click"; // 访客车辆信息
            String visitor_address_click = "visitor_address_click"; // 访客进出园区地址
            String visitor_sex_click = "visitor_sex_click"; // 访客性别点击
            String visitor_record_click = "visitor_record_click"; // 访客记录保存
            String visitor_time_click = "visitor_time_click"; // 访客记录时间
            String visitor_again_submit_click = "visitor_again_submit_click"; // 再次保存记录
            // 快递代收
            String express_delivery_company_click = "express_delivery_company_click"; // 快递公司选择
            // 装修代办服务
            String remodel_notice_service_click = "remodel_notice_service_click"; // 小管家装修入口点击
            String remodel_notice_guide_click = "remodel_notice_guide_click"; // 装修说明点击
            String remodel_information_notice_click = "remodel_information_notice_click"; // 填写装修申报说明
            String remodel_information_phone_click = "remodel_information_phone_click"; // 填写装修申报信息电话填写
            String remodel_information_personel_list_click = "remodel_information_personel_list_click"; // 填写完装修信息进入一户一人二维码列表页
            String remodel_personel_detail_valid_time_click = "remodel_personel_detail_valid_time_click"; // 选择二维码有效期
            String remodel_personel_detail_share_click = "remodel_personel_detail_share_click"; // 分享二维码
            String remodel_personel_detail_qr_invalid_click = "remodel_personel_detail_qr_invalid_click"; // 撤销二维码
            String remodel_personel_phone_click = "remodel_personel_phone_click";
            // ETC
            String etc_about_click = "etc_about_click"; // 了解ETC 插入网页操作
            /**
             * The etc ids are not in name order. Before adding one, check the whole block for an
             * existing equal value, because duplicate values compile without any warning, as the
             * notice ids in Tag show.
             */
            String etc_address_click = "etc_address_click"; // 业务覆盖的网点查看操作
            String etc_booking_back_click = "etc_booking_back_click"; // 预约开户返回列表页
            String etc_booking_click = "etc_booking_click"; // 预约开户点击（推广方跳入预约开户页）
            String etc_booking_outlets_click = "etc_booking_outlets_click"; // 预约开户选择收件网点点击
            String etc_booking_submit_click = "etc_booking_submit_click"; // 预约开户信息提交页
            String etc_card_type_click = "etc_card_type_click"; // 卡类型选择列表
            String etc_opencardonline_click = "etc_opencardonline_click"; // 在线开户点击
            String etc_personal_information_job_click = "etc_personal_information_job_click"; // 在线开户选择职业
            String etc_personal_information_next_click = "etc_personal_information_next_click"; // 在线开户填写个人信息下一步
            String etc_personal_information_sex_click = "etc_personal_information_sex_click"; // 在线开户填写性别
            String etc_card_type_item_click = "etc_card_type_item_click"; // 卡类型列表元素点击
            String etc_audit_certificates_type_click = "etc_audit_certificates_type_click"; // 选择证件类型
            String etc_audit_ID_submit_click = "etc_audit_ID_submit_click"; // 实名认证提交
            String etc_audit_time_click = "etc_audit_time_click"; //  选择实名认证日期
            String etc_audit_commit_click = "etc_audit_commit_click"; // 实名认证的提交点击按钮

            /**
             * These two voice_assistant ids sit in Butler rather than with the other
             * voice_assistant ids in Tag, so callers must qualify them as Tag.Butler.
             */
            String voice_assistant_housekeeper_click = "voice_assistant_housekeeper_click"; // 助手进入我的服务列表
            String voice_assistant_mineorder_click = "voice_assistant_mineorder_click"; // 助手进入我的订单列表
            // 无钥匙开门
            String ble_smart_door_open_audit_click = "ble_smart_door_open_audit_click"; // 点击立即审核
            /**
             * Like the voice_assistant ids, the ble_smart_door ids are split between Tag and
             * Butler, so the prefix alone does not tell which interface holds a given id.
             */
            String ble_smart_door_open_change_door_click = "ble_smart_door_open_change_door_click"; // 点击手动密码开门
            // 推广分享
            String share_message_click = "share_message_click"; // 短信推广点击
            String share_QQ_click = "share_QQ_click"; // QQ推广
            String share_wechat_click = "share_wechat_click"; // 微信好友点击
            String share_wechat_timeline_click = "share_wechat_timeline_click"; // 朋友圈点击
            String housekeeper_propertytel_click = "housekeeper_propertytel_click"; // 首页管家服务物业电话
            /**
             * The three home_scan_qrcode ids split scans by what they led to (service, product or
             * url), while the bare scan_qrcode ids in Tag split them by device.
             */
            String home_scan_qrcode_services_click = "home_scan_qrcode_services_click"; // 首页扫一扫绑定服务
            String home_scan_qrcode_products_click = "home_scan_qrcode_products_click"; // 首页扫一扫绑定商品
            String home_scan_qrcode_url_click = "home_scan_qrcode_url_click"; // 首页扫一扫进入url链接

            // 设备扫码 (带二维码)
            String housekeeper_scan_qrcode_barrier = "housekeeper_scan_qrcode_barrier"; // 扫码门禁
            /**
             * These mirror scan_qrcode_barrier and scan_qrcode_green_plants in Tag but with a
             * housekeeper_ prefix, so their values differ and each is counted separately. Butler
             * has no equipment counterpart to scan_qrcode_equipment.
             */
            String housekeeper_scan_qrcode_green_plants = "housekeeper_scan_qrcode_green_plants"; // 扫码绿植租摆
            String housekeeper_operating_click = "housekeeper_operating_click"; // 首页扫码运维入口
            /**
             * The eagle ids come last in Butler with no section heading. Member order in an
             * interface has no effect on the constants, so new ids can go in any group.
             */
            String eagle_apply_click = "eagle_apply_click";
            String eagle_detail_click = "eagle_detail_click";
        }

    }
}
