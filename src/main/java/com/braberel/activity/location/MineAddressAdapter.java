/*
 * Renders each receiver address as a row showing the address, name and phone. A tap on the row
 * opens the action sheet, and a tap on see_see opens the member list. The canChangeOrg flag from
 * MineAddressActivity decides whether organization rows react to taps. The showOtherAddressView
 * flag, set in MineAddressActivity.loadData(), decides which row shows other_layout.
 */
package com.braberel.activity.location;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.utils.ArouterUtils;

import java.util.List;

public class MineAddressAdapter extends BaseQuickAdapter<MyReceiverAddress> {
    /**
     * Fixed at construction; when false, organization rows ignore taps on click_layout.
     */
    private boolean canChangeOrg;
    public MineAddressAdapter(List<MyReceiverAddress> data, boolean canChangeOrg) {
        super(R.layout.mine_address_item, data);
        this.canChangeOrg = canChangeOrg;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReceiverAddress myReceiverAddress) {
        // Only an isDefault of exactly 1 uses the formatted string, which is parsed as HTML so its
        // markup is rendered; any other value shows the plain address.
        if(myReceiverAddress.getIsDefault() == 1){
            String htmlText = String.format(mContext.getString(R.string.location_current_address), myReceiverAddress.getFormatAddress());
            ((TextView)helper.getView(R.id.address)).setText(Html.fromHtml(htmlText));
        }else {
            ((TextView)helper.getView(R.id.address)).setText(myReceiverAddress.getFormatAddress());
        }
        // see_see, the entry to the member list, is visible only on organization addresses.
        helper.setVisible(R.id.other_layout, myReceiverAddress.isShowOtherAddressView())
                .setVisible(R.id.see_see, myReceiverAddress.isOrgAddress());


        helper.setText(R.id.name, myReceiverAddress.getReceiveUser())
                .setText(R.id.phone, myReceiverAddress.getPhoneNum());


        helper.getView(R.id.click_layout).setOnClickListener(v -> {
            if(!canChangeOrg && myReceiverAddress.isOrgAddress()){//不允许切换组织时，组织地址不可操作
                return;
            }
            try {
                // The cast assumes the adapter's context is a FragmentActivity. If the cast or the
                // commit throws, the exception is caught and the tap does nothing.
                FragmentManager fragmentManager = ((FragmentActivity)mContext).getSupportFragmentManager();
                MineAddressFragment mPayFragment = MineAddressFragment.newInstance(myReceiverAddress);
                // The sheet is added with no container, and commitAllowingStateLoss still adds it
                // after the activity's state has been saved.
                fragmentManager.beginTransaction().add(mPayFragment, "mPayFragment").commitAllowingStateLoss();
            }catch (Exception e){

            }

        });


        helper.getView(R.id.see_see).setOnClickListener(v ->{
            Bundle bundle = new Bundle();
            // These keys match the extras MineAddressMemberActivity reads from its intent.
            bundle.putString("address", myReceiverAddress.getFormatAddress());
            bundle.putString("houseId", myReceiverAddress.getHouseId());
            ArouterUtils.startActivity("/uama_mine_app/MineAddressMemberActivity", bundle);
        });
    }
}
