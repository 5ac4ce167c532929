/*
 * Shows a receiver line with name and phone and an address line for an order, or a no-address
 * prompt, and opens a route-based address picker. The constructor builds the two text views and a
 * hidden divider in code, then starts in the no-address state. updateAddressView and
 * updateNoAddressView are the listener callbacks, and they keep addressId in step with what is on
 * screen. click passes that id, the isOrder flag and any storeIds given through initData to the
 * picker page.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.R;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.utils.ArouterUtils;

/**
 * 下单页的收货地址栏：显示收货人、电话和地址，没有地址时显示提示；
 * click() 打开收货地址选择页（选中后发 SelectReceiverAddressEvent）。
 */
public class AddressView extends LinearLayout implements ProductConfirmAddressManager.ProductConfirmAddressListener {

    private static final String RECEIVER_ADDRESS_PATH = "/uama_main/ReceiverAddressActivity";

    private final TextView tvUser;
    private final TextView tvAddress;
    private final View line;
    private String storeIds;
    /**
     * Id of the address now on screen. It is null while the no-address prompt shows, and in that
     * case the picker receives a null addressId.
     */
    private String addressId;

    public AddressView(Context context) {
        this(context, null);
    }

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The 15 dp padding is turned into pixels through dp(), so it scales with screen density.
        int padding = dp(15);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        tvUser = new TextView(context);
        tvUser.setTextColor(0xFF333333);
        tvUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvAddress = new TextView(context);
        tvAddress.setTextColor(0xFF666666);
        tvAddress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        content.addView(tvUser);
        content.addView(tvAddress);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        line.setVisibility(GONE);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, dp(1)));
        // A new view therefore shows the none prompt with a null addressId until updateAddressView
        // is called.
        updateNoAddressView();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** 商品订单的店铺 id（选择地址时按店铺筛选） */
    public void initData(String storeIds) {
        this.storeIds = storeIds;
    }

    /** 是否显示底部分割线 */
    public void setLine(boolean show) {
        line.setVisibility(show ? VISIBLE : GONE);
    }

    /** 打开商品订单的收货地址选择页 */
    public void click() {
        click(false);
    }

    /** 打开收货地址选择页（勾选当前显示的地址）；isOrder 为 true 时选择服务订单的房屋地址 */
    public void click(boolean isOrder) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOrder", isOrder);
        bundle.putString("addressId", addressId);
        // storeIds is put only after initData has set it, so the picker sees no such key
        // otherwise. addressId is always put, even when it is null.
        if (storeIds != null) {
            bundle.putString("storeIds", storeIds);
        }
        ArouterUtils.startActivity(RECEIVER_ADDRESS_PATH, bundle);
    }

    @Override
    public void updateAddressView(MyReceiverAddress address) {
        // address must be non-null here. Its id is kept so that the next click hands it to the
        // picker as the current choice.
        addressId = address.getAddrId();
        tvUser.setText(address.getReceiveUser() + "  " + address.getPhoneNum());
        tvAddress.setText(address.getFormatAddress());
        tvAddress.setVisibility(VISIBLE);
    }

    @Override
    public void updateNoAddressView() {
        addressId = null;
        tvUser.setText(R.string.common_address_none);
        tvAddress.setVisibility(GONE);
    }
}
