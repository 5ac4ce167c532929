/*
 * Turns each MyReceiverAddress into a row of mine_address_item. Verified rows can be picked: they
 * show a checked or unchecked icon by comparing addressId, and a tap posts
 * SelectReceiverAddressEvent and closes the host activity. Unverified rows are greyed out, have no
 * check icon and ignore taps. The header views appear only on rows that the activity flagged.
 */
package com.braberel.activity.location;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.event.SelectReceiverAddressEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineOrderAddressAdapter extends BaseQuickAdapter<MyReceiverAddress> {

    /**
     * Compared with each item's getAddrId to decide which verified row gets the checked icon.
     */
    String addressId;

    public MineOrderAddressAdapter(String addressId,List<MyReceiverAddress> data) {
        super(R.layout.mine_address_item, data);

        this.addressId = addressId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyReceiverAddress item) {
        if (item.isVerifyStatus()) {
            // A default address is put into the current-address string and rendered as HTML; other
            // addresses show their plain formatted text.
            if(item.getIsDefault() == 1){
                String addrInfo = String.format(mContext.getString(R.string.location_current_address),item.getFormatAddress());
                ((TextView)helper.getView(R.id.address)).setText(Html.fromHtml(addrInfo));
            } else {
                ((TextView)helper.getView(R.id.address)).setText(item.getFormatAddress());
            }

            // Testing addressId for null first avoids a NullPointerException when no address was
            // passed in.
            if (addressId != null && addressId.equals(item.getAddrId())) {
                helper.setBackgroundRes(R.id.check,R.mipmap.checkadd_icon_orange);
            } else {
                helper.setBackgroundRes(R.id.check,R.mipmap.unchecked_icon_grey);
            }
            helper.setVisible(R.id.other_layout, item.isShowOtherAddressView());
            int orangeColor = Color.parseColor("#333333");
            helper.setText(R.id.name, item.getReceiveUser()).setTextColor(R.id.name,orangeColor)
                    .setText(R.id.phone, item.getPhoneNum()).setTextColor(R.id.phone,orangeColor)
                    .setTextColor(R.id.address, orangeColor).setTextColor(R.id.other_layout, orangeColor);
            helper.getView(R.id.click_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast needs the adapter to be shown in an Activity context; any other
                    // context type throws ClassCastException here.
                    EventBus.getDefault().post(new SelectReceiverAddressEvent(item));
                    ((Activity)mContext).finish();
                }
            });
            // Rows are recycled, so the check icon and the grey label are reset for each verified
            // row in case the view last showed an unverified item.
            helper.setVisible(R.id.check, true);
            helper.setVisible(R.id.grey_tv, false);
        } else {
            helper.setVisible(R.id.check,false);
            // Only the first unverified row shows the grey label, because only that item had
            // setShowVerifyStatusView called on it.
            helper.setVisible(R.id.grey_tv, item.isShowVerifyStatusView());
            helper.setVisible(R.id.other_layout,item.isShowOtherAddressView());
            int greyColor = Color.parseColor("#aaaaaa");
            helper.setText(R.id.name, item.getReceiveUser()).setTextColor(R.id.name,greyColor)
                    .setText(R.id.phone, item.getPhoneNum()).setTextColor(R.id.phone,greyColor)
                    .setText(R.id.address, item.getFormatAddress()).setTextColor(R.id.address, greyColor)
                    .setTextColor(R.id.other_layout, greyColor);
            // The empty listener replaces one left by a verified row bound to this view earlier,
            // so a tap on an unverified row never selects it.
            helper.getView(R.id.click_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

}
