/*
 * Shows a list of red packets passed in the launching intent, with a tip line whose wording
 * depends on the type extra, and closes when the close button is tapped. initialized reads the
 * extras and finishes at once when the list is missing or empty. Otherwise it fills the tip and
 * binds the RecyclerView with one row per packet.
 */
package com.belvabex.mine.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.log.LMLog;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.bean.RedPacket;

import java.util.List;

/**
 * 红包列表页
 * type:0充值红包,1注册红包
 */

@Route(path = "/uama_mine/RedPacketDialogActivity")
public class RedPacketDialogActivity extends BaseActivity {

    @BindView(R2.id.success_tip_tv)
    TextView successTipTv;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.close_btn)
    ImageView closeBtn;
    /**
     * Filled from the intent extras "redPacketList" and "type"; type defaults to 0 when absent.
     */
    List<RedPacket> list;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_dialog_red_packet;
    }

    @Override
    protected void initialized() {
        list = (List<RedPacket>) getIntent().getSerializableExtra("redPacketList");
        type = getIntent().getIntExtra("type", 0);
        LMLog.d("initialized---type:" + type);
        // Returning after finish keeps the code below from binding an empty or null list.
        if (list == null || list.size() < 1) {
            finish();
            return;
        }
        // For a type other than 0 or 1 the tip stays empty, so with type 2 and three packets the
        // tip text is cleared.
        String tip = "";
        // Both branches insert the packet count: type 0 passes it as a getString format argument
        // and type 1 through String.format, so three packets put 3 into either string.
        if (type == 0)
            tip = getString(R.string.mine_charge_red_packet_success, list.size());
        else if (type == 1)
            tip = String.format(getString(R.string.mine_register_red_packet_success), list.size());

        successTipTv.setText(tip);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(new RecycleCommonAdapter<RedPacket>(this, list, R.layout.mine_item_red_packet_dialog) {
            @Override
            public void convert(RecycleCommonViewHolder holder, RedPacket redPacket, int position) {
                // Concatenating with an empty string turns the money value into text.
                holder.setText(R.id.money_tv, redPacket.getMoney() + "");
                holder.setText(R.id.type_tv, StringUtils.newString(redPacket.getTypeName()));
            }
        });

    }

    @OnClick(R2.id.close_btn)
    public void onViewClicked() {
        finish();
    }
}
