/*
 * Inflates its row layout once in the constructor, then fills the name, phone and address from a
 * ServerOrderInfo in setOrderUserInfo.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;

/**
 * 订单详情中的下单人信息：姓名、电话与地址（没有地址时不显示地址一行）。
 */
public class OrderUserInfoView extends LinearLayout {
    private TextView tvUserName;
    private TextView tvUserPhone;
    private TextView tvUserAddress;

    public OrderUserInfoView(Context context) {
        this(context, null);
    }

    public OrderUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added, so the layout becomes this
        // LinearLayout's single child.
        View view = LayoutInflater.from(context).inflate(R.layout.order_user_info_layout, this, false);
        tvUserName = view.findViewById(R.id.tv_order_user_name);
        tvUserPhone = view.findViewById(R.id.tv_order_user_phone);
        tvUserAddress = view.findViewById(R.id.tv_order_user_address);
        addView(view);
    }

    /**
     * orderInfo must not be null, because its fields are read directly.
     */
    public void setOrderUserInfo(ServerOrderInfo orderInfo) {
        tvUserName.setText(orderInfo.getUserName());
        tvUserPhone.setText(orderInfo.getMobileNum());
        // TextUtils.isEmpty treats null and an empty string alike, so both hide the address row.
        if (TextUtils.isEmpty(orderInfo.getAddress())) {
            tvUserAddress.setVisibility(GONE);
        } else {
            // Visibility is set back explicitly, so a view that hid the row for an earlier order
            // shows it again.
            tvUserAddress.setVisibility(VISIBLE);
            tvUserAddress.setText(orderInfo.getAddress());
        }
    }
}
