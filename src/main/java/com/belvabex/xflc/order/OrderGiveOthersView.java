/*
 * Shows the gift-transfer state of an order. It is a LinearLayout, and only its two-argument
 * constructor inflates the layout and looks up the view fields. setGiveOrderInfo switches on the
 * giving status string and combines it with the grant-timeout and after-sales flags. Together
 * these decide the state label, the tip text, the recipient nickname row, and what the action link
 * says and does. Clicks on the link open a share or address screen by router path with the order
 * in a bundle, or show a toast while after-sales is in progress. Finally the label text is
 * compared with string resources to pick colours, so the colours follow whatever text the switch
 * set.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.belvabex.common.utils.ArouterUtils;

public class OrderGiveOthersView extends LinearLayout {

    Context context;
    TextView tvEditeAddress;
    LinearLayout layout_wx_nikename;
    TextView give_state;
    TextView give_get_time;
    TextView tv_give_tips;
    TextView giveWXNike;
    LinearLayout layoutGiveTips;

    public OrderGiveOthersView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This constructor builds the content and fills the fields that setGiveOrderInfo uses. The
     * one-argument constructor only stores the context.
     */
    public OrderGiveOthersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.my_order_give_info, this, false);
        give_state = view.findViewById(R.id.give_state);
        giveWXNike = view.findViewById(R.id.wx_nike);
        give_get_time = view.findViewById(R.id.give_get_time);
        tv_give_tips = view.findViewById(R.id.tv_give_tips);
        tvEditeAddress = view.findViewById(R.id.tv_edite_address);
        layout_wx_nikename = view.findViewById(R.id.layout_wx_nikename);
        layoutGiveTips = view.findViewById(R.id.layout_give_tips);
        addView(view);
    }

    public void setGiveOrderInfo(final ServerOrderInfo orderInfo) {
        // The tips layout is made visible first so that a hidden state from an earlier call does
        // not persist. Some branches below hide it again.
        layoutGiveTips.setVisibility(VISIBLE);
        // An empty status returns here, after the tips layout is shown but before any text or
        // colour changes.
        if (TextUtils.isEmpty(orderInfo.getGivingStatus()))
            return;
        switch (orderInfo.getGivingStatus()) {
            case "1":
                // Status "1" with timeout 0 means the gift is waiting to be received and can be
                // passed to someone else. A non-zero timeout means it has expired and the link
                // changes the address instead.
                if (orderInfo.getGrantTimeoutStatus() == 0) {
                    give_state.setText(R.string.to_receive);
                    tv_give_tips.setText(R.string.gift_not_received_for_now);
                    tvEditeAddress.setText(R.string.transfer_to_others);
                    layout_wx_nikename.setVisibility(GONE);
                    if (orderInfo.getIsAftersalesIng() == 0) {
                        // The tip icon is looked up by id on every call instead of being kept in a
                        // field.
                        findViewById(R.id.iv_give_tips).setVisibility(VISIBLE);
                    } else {
                        findViewById(R.id.iv_give_tips).setVisibility(GONE);
                    }
                } else {//过期失效
                    give_state.setText(R.string.lost_efficacy);
                    tv_give_tips.setText(R.string.other_side_not_receive_order_in_24_hours);
                    tvEditeAddress.setText(R.string.modify_address);
                    layout_wx_nikename.setVisibility(GONE);
                    if (orderInfo.getIsAftersalesIng() == 0) {
                        findViewById(R.id.iv_give_tips).setVisibility(VISIBLE);
                        layoutGiveTips.setVisibility(VISIBLE);
                    } else {
                        findViewById(R.id.iv_give_tips).setVisibility(GONE);
                        layoutGiveTips.setVisibility(GONE);
                    }
                }
                // The listener reads the flags again at click time from the captured order, so its
                // routing matches the labels above. For example, timeout 0 and after-sales 0 open
                // GiveShareActivity with type 0 and the custom name. A non-zero timeout with
                // after-sales 0 opens ReceiverAddressActivity.
                tvEditeAddress.setOnClickListener(new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated taps within the fast-click window are dropped before any
                        // navigation or tracking happens.
                        if (Tool.isFastDoubleClick()) return;
                        if (orderInfo.getGrantTimeoutStatus() == 0) {
                            if (orderInfo.getIsAftersalesIng() == 0) {
                                Bundle b = new Bundle();
                                b.putSerializable("serverOrderInfo", orderInfo);
                                b.putInt("type", 0);
                                b.putString("subjectName", orderInfo.getCustomName());
                                ArouterUtils.startActivity("/uama_main/GiveShareActivity", b);
                            } else {
                                ToastUtil.show(context,R.string.order_in_after_sales_proccess_no_transfer_allowed);
                            }
                        } else {
                            if (orderInfo.getIsAftersalesIng() == 0) {
                                Bundle b = new Bundle();
                                b.putSerializable("serverOrderInfo", orderInfo);
                                ArouterUtils.startActivity("/uama_main/ReceiverAddressActivity", b);
                            } else {
                                ToastUtil.show(context, R.string.order_in_after_sales_proccess_no_transfer_allowed);
                            }
                        }

                        // The tracking event fires for every click that passes the double-click
                        // guard, including clicks that only show the after-sales toast.
                        LotuseeAndUmengUtils.onV40MapEvent(context, "mine_my_order_detail_give_others_click",
                                "orderId", orderInfo.getOrderId(),
                                "orderNo", orderInfo.getOrderNumber(),
                                "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
                    }
                });
                break;
            // Status "2" always shows the receive time and nickname. With timeout 0 it reads as
            // received and hides the tips. Otherwise it reads as expired, and the link opens the
            // address screen or shows a toast depending on after-sales.
            case "2":
                give_get_time.setText(orderInfo.getDoneGetTime());
                layout_wx_nikename.setVisibility(VISIBLE);
                giveWXNike.setText(orderInfo.getNickname());
                if (orderInfo.getGrantTimeoutStatus() == 0) {
                    give_state.setText(R.string.received);
                    tv_give_tips.setVisibility(GONE);
                    findViewById(R.id.iv_give_tips).setVisibility(GONE);
                    layoutGiveTips.setVisibility(GONE);
                } else {//过期失效
                    give_state.setText(R.string.lost_efficacy);
                    tv_give_tips.setText(R.string.other_side_not_receive_order_in_24_hours);
                    tvEditeAddress.setText(R.string.modify_address);
                    if (orderInfo.getIsAftersalesIng() == 0) {
                        // The link text and listener are replaced here only in the expired case.
                        // With timeout 0, any listener set by an earlier call stays attached.
                        tvEditeAddress.setOnClickListener(new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) return;
                                Bundle b = new Bundle();
                                b.putSerializable("serverOrderInfo", orderInfo);
                                ArouterUtils.startActivity("/uama_main/ReceiverAddressActivity", b);
                            }
                        });
                    } else {
                        findViewById(R.id.iv_give_tips).setVisibility(GONE);
                        layoutGiveTips.setVisibility(GONE);
                        tvEditeAddress.setOnClickListener(new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tool.isFastDoubleClick()) return;
                                ToastUtil.show(context, R.string.order_in_after_sales_proccess_no_transfer_allowed);
                            }
                        });
                    }
                }
                break;
            case "3":
                // Status "3" updates the views only when timeout is 0. Any other timeout value
                // leaves the views unchanged.
                if (orderInfo.getGrantTimeoutStatus() == 0) {
                    give_state.setText(R.string.received);
                    layout_wx_nikename.setVisibility(VISIBLE);
                    giveWXNike.setText(orderInfo.getNickname());
                    give_get_time.setText(orderInfo.getDoneGetTime());
                    tv_give_tips.setVisibility(GONE);
                    findViewById(R.id.iv_give_tips).setVisibility(GONE);
                    layoutGiveTips.setVisibility(GONE);
                }
                break;
            // Statuses "4" and "5" are both expired with the 48-hour address message, and "5" also
            // shows the nickname and time. Status "6" and any unknown status change nothing here.
            case "4":
                layout_wx_nikename.setVisibility(GONE);
                give_state.setText(R.string.lost_efficacy);
                tv_give_tips.setText(R.string.other_size_shipping_address_unfilled_in_48_hours);
                break;
            case "5":
                layout_wx_nikename.setVisibility(VISIBLE);
                give_state.setText(R.string.lost_efficacy);
                giveWXNike.setText(orderInfo.getNickname());
                give_get_time.setText(orderInfo.getDoneGetTime());
                tv_give_tips.setText(R.string.other_size_shipping_address_unfilled_in_48_hours);
                break;
            case "6":
                break;
        }
        // The colours depend on the label text. For example, status "2" with timeout 0 sets
        // "received", which gives a blue label and normal tips. A label that matches none of the
        // three strings keeps its previous colours.
        if (context.getString(R.string.received).equals(give_state.getText().toString())) {
            give_state.setTextColor(ContextCompat.getColor(context, R.color.common_color_blue));
            tv_give_tips.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
        } else if (context.getString(R.string.lost_efficacy).equals(give_state.getText().toString())) {
            give_state.setTextColor(ContextCompat.getColor(context, R.color.common_color_font_gray));
            tv_give_tips.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
        } else if (context.getString(R.string.to_receive).equals(give_state.getText().toString())) {
            give_state.setTextColor(ContextCompat.getColor(context, R.color.common_color_money));
            tv_give_tips.setTextColor(ContextCompat.getColor(context, R.color.common_font_normal));
        }
    }
}
