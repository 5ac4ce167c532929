/*
 * Attaches the views of an inflated layout to the view fields of a MyBillDetailActivity and later
 * detaches them. The constructors look up each view by its resource id under a root view, check
 * its type and store it in the matching activity field. Each assignment happens as soon as its
 * lookup succeeds. unbind reverses this once by setting every one of those fields back to null.
 * The object keeps the activity in a single field between the two calls, and a null there means
 * the bindings were already cleared.
 */
package com.braberel.activity.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyListView;

/**
 * Implements Unbinder so whoever creates this object can keep it and call unbind when the
 * activity's views should be released.
 */
public class MyBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; assigned in the two-argument constructor and set to null
   * by unbind, which uses that null to refuse a second call.
   */
  private MyBillDetailActivity target;

  /**
   * Searches from the window's decor view, so any view in the activity's content tree can be
   * found; the content view must already be set, or the required lookups below cannot succeed.
   */
  @UiThread
  public MyBillDetailActivity_ViewBinding(MyBillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller supply a different root view to search under; only views below source are found.
   */
  @UiThread
  public MyBillDetailActivity_ViewBinding(MyBillDetailActivity target, View source) {
    // The target is stored before any lookup, so if a lookup throws partway, the fields already
    // assigned stay assigned on the activity.
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class; a missing
    // view or a view of another class fails with an exception, and the quoted field string is used
    // to name the field in that failure.
    target.tvMoneyChange = Utils.findRequiredViewAsType(source, R.id.tv_money_change, "field 'tvMoneyChange'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMoneyChangeItem = Utils.findRequiredViewAsType(source, R.id.tv_money_change_item, "field 'tvMoneyChangeItem'", TextView.class);
    target.tvComeFrom = Utils.findRequiredViewAsType(source, R.id.tv_come_from, "field 'tvComeFrom'", TextView.class);
    target.tvRemainMoney = Utils.findRequiredViewAsType(source, R.id.tv_remain_money, "field 'tvRemainMoney'", TextView.class);
    // Layout containers are bound as LinearLayout, so the layout must declare these ids as
    // LinearLayout or a subclass, not just any ViewGroup.
    target.layoutRemainMoney = Utils.findRequiredViewAsType(source, R.id.layout_remain_money, "field 'layoutRemainMoney'", LinearLayout.class);
    target.ivLineReback = Utils.findRequiredViewAsType(source, R.id.iv_line_reback, "field 'ivLineReback'", ImageView.class);
    target.tvRebackReason = Utils.findRequiredViewAsType(source, R.id.tv_reback_reason, "field 'tvRebackReason'", TextView.class);
    target.layoutRebackReason = Utils.findRequiredViewAsType(source, R.id.layout_reback_reason, "field 'layoutRebackReason'", LinearLayout.class);
    target.ivLineContent = Utils.findRequiredViewAsType(source, R.id.iv_line_content, "field 'ivLineContent'", ImageView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    target.layoutOrderDetail = Utils.findRequiredViewAsType(source, R.id.layout_order_detail, "field 'layoutOrderDetail'", LinearLayout.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.layoutGoodsDetail = Utils.findRequiredViewAsType(source, R.id.layout_goods_detail, "field 'layoutGoodsDetail'", LinearLayout.class);
    target.tvMybillNo = Utils.findRequiredViewAsType(source, R.id.tv_mybill_no, "field 'tvMybillNo'", TextView.class);
    target.tvServerTitle = Utils.findRequiredViewAsType(source, R.id.tv_server_title, "field 'tvServerTitle'", TextView.class);
    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);
    target.tvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
    target.tvMeetingDetail = Utils.findRequiredViewAsType(source, R.id.tv_meeting_detail, "field 'tvMeetingDetail'", TextView.class);
    target.tvLeftDetail = Utils.findRequiredViewAsType(source, R.id.tv_left_detail, "field 'tvLeftDetail'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.headLeftTv = Utils.findRequiredViewAsType(source, R.id.head_left_tv, "field 'headLeftTv'", TextView.class);
    target.lerBack = Utils.findRequiredViewAsType(source, R.id.ler_back, "field 'lerBack'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.headInfo = Utils.findRequiredViewAsType(source, R.id.head_info, "field 'headInfo'", ImageView.class);
    target.headRightTv = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'headRightTv'", TextView.class);
    target.lerSave = Utils.findRequiredViewAsType(source, R.id.ler_save, "field 'lerSave'", LinearLayout.class);
    target.tvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'tvRewardMoney'", TextView.class);
    target.layoutRewardMoney = Utils.findRequiredViewAsType(source, R.id.layout_reward_money, "field 'layoutRewardMoney'", LinearLayout.class);
    target.layoutRewardTitle = Utils.findRequiredViewAsType(source, R.id.layout_reward_title, "field 'layoutRewardTitle'", LinearLayout.class);
    target.layoutTenementDetail = Utils.findRequiredViewAsType(source, R.id.layout_tenement_detail, "field 'layoutTenementDetail'", LinearLayout.class);
    target.tv_tenement_num = Utils.findRequiredViewAsType(source, R.id.tv_tenement_num, "field 'tv_tenement_num'", TextView.class);
    // Bound as MyListView rather than a platform list class, so the view with this id in the
    // layout must be that class or a subclass of it.
    target.mLstTenement = Utils.findRequiredViewAsType(source, R.id.mLstTenement, "field 'mLstTenement'", MyListView.class);
    target.tx_good_name = Utils.findRequiredViewAsType(source, R.id.tx_good_name, "field 'tx_good_name'", TextView.class);
    target.tx_say = Utils.findRequiredViewAsType(source, R.id.tx_say, "field 'tx_say'", TextView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tvInvateJobNo = Utils.findRequiredViewAsType(source, R.id.tv_invate_job_no, "field 'tvInvateJobNo'", TextView.class);
    target.tvInvateJobType = Utils.findRequiredViewAsType(source, R.id.tv_invate_job_type, "field 'tvInvateJobType'", TextView.class);
    target.tvComanyName = Utils.findRequiredViewAsType(source, R.id.tv_comany_name, "field 'tvComanyName'", TextView.class);
    target.tvAcceptName = Utils.findRequiredViewAsType(source, R.id.tv_accept_name, "field 'tvAcceptName'", TextView.class);
    target.layoutInvateJobDetail = Utils.findRequiredViewAsType(source, R.id.layout_invate_job_detail, "field 'layoutInvateJobDetail'", LinearLayout.class);
    target.tv_tenement_subject = Utils.findRequiredViewAsType(source, R.id.tv_tenement_subject, "field 'tv_tenement_subject'", TextView.class);
    target.tv_tenement_project = Utils.findRequiredViewAsType(source, R.id.tv_tenement_project, "field 'tv_tenement_project'", TextView.class);
    target.tv_tenement_org = Utils.findRequiredViewAsType(source, R.id.tv_tenement_org, "field 'tv_tenement_org'", TextView.class);
    target.tv_tenement_pre_account = Utils.findRequiredViewAsType(source, R.id.tv_tenement_pre_account, "field 'tv_tenement_pre_account'", TextView.class);
    // Last binding; any field added to this list needs a matching null assignment in unbind, or
    // the activity keeps that view after unbinding.
    target.linear_pre = Utils.findRequiredViewAsType(source, R.id.linear_pre, "field 'linear_pre'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so the instance reference can be dropped before the
    // activity's fields are cleared.
    MyBillDetailActivity target = this.target;
    // Guards against a second unbind: the first call leaves target null, so calling again throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here means this binding object no longer holds the activity, even
    // while its fields are being cleared below.
    this.target = null;

    // Each field is nulled so the activity stops referring to views that are being released; code
    // that reads these fields after unbind gets null.
    target.tvMoneyChange = null;
    target.tvType = null;
    target.tvDate = null;
    target.tvMoneyChangeItem = null;
    target.tvComeFrom = null;
    target.tvRemainMoney = null;
    target.layoutRemainMoney = null;
    target.ivLineReback = null;
    target.tvRebackReason = null;
    target.layoutRebackReason = null;
    target.ivLineContent = null;
    target.tvTopicTitle = null;
    target.layoutOrderDetail = null;
    target.tvDetailTitle = null;
    target.layoutGoodsDetail = null;
    target.tvMybillNo = null;
    target.tvServerTitle = null;
    target.tvServerName = null;
    target.tvGoodsDetail = null;
    target.tvMeetingDetail = null;
    target.tvLeftDetail = null;
    target.ivBack = null;
    target.headLeftTv = null;
    target.lerBack = null;
    target.titleText = null;
    target.headInfo = null;
    target.headRightTv = null;
    target.lerSave = null;
    target.tvRewardMoney = null;
    target.layoutRewardMoney = null;
    target.layoutRewardTitle = null;
    target.layoutTenementDetail = null;
    // The fields with underscore names are cleared the same way as the others; the list mirrors
    // the constructor's assignments one for one.
    target.tv_tenement_num = null;
    target.mLstTenement = null;
    target.tx_good_name = null;
    target.tx_say = null;
    target.img_icon = null;
    target.tvInvateJobNo = null;
    target.tvInvateJobType = null;
    target.tvComanyName = null;
    target.tvAcceptName = null;
    target.layoutInvateJobDetail = null;
    target.tv_tenement_subject = null;
    target.tv_tenement_project = null;
    target.tv_tenement_org = null;
    target.tv_tenement_pre_account = null;
    // Final field to clear; it matches the last binding in the constructor, and both lists must
    // stay in step when fields change.
    target.linear_pre = null;
  }
}
