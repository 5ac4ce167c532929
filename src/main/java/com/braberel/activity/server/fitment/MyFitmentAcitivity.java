/*
 * Shows the staff of the current room's fitment application, one row per member with the state and
 * end of his pass, and opens a member's pass page when his row is tapped. initialized builds the
 * title bar, the house label and an adapter over staffList, then calls requestData. The network
 * callback refills that same staffList in place, refreshes the adapter and shows the no-staff text
 * when the list is empty. The row click handler also reads staffList by position, so both the rows
 * and the clicks rely on this one list.
 */
package com.braberel.activity.server.fitment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.resp.FitmentQRcodeResp;
import com.braberel.net.service.FitmentService;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The user's fitment application for his current room (opened once the server says the room has
 * one): its staff, each with the state and end of his pass; a tapped one opens his pass
 * (FitmentMemberQRCodeActivity), and the title bar's right text opens the fitment rules.
 */
@Route(path = "/uama_main/MyFitmentAcitivity")
public class MyFitmentAcitivity extends BaseActivity {
    /**
     * The adapter and the click listener both hold this one list. It is only cleared and refilled,
     * never replaced, because a new list would no longer be the one the adapter shows.
     */
    private final List<FitmentQRcodeResp> staffList = new ArrayList<>();
    private ListCommonAdapter<FitmentQRcodeResp> adapter;
    private TextView tvNoStaff;

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_fitment_layout;
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(R.string.my_fitment));
        mTitleBar.customStyleWithRightText(this, "", getString(R.string.fitment_rule), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_main/FitmentNoticeActivity");
            }
        });
        ((TextView) findViewById(R.id.tv_fitment_house)).setText(DataConstants.getCurrentAssetBean().toStringWithCommName());
        tvNoStaff = (TextView) findViewById(R.id.tv_no_staff);
        ListView lvStaff = (ListView) findViewById(R.id.lv_fitment_staff);
        // The adapter is given staffList itself, so later changes to the list appear after
        // notifyDataSetChanged without building a new adapter.
        adapter = new ListCommonAdapter<FitmentQRcodeResp>(this, staffList, R.layout.my_fitment_staff_item) {
            @Override
            public void convert(ListCommonViewHolder holder, FitmentQRcodeResp item, int position) {
                // The pass states as its page shows them: 1 normal, 2 expired, any other void.
                int status = item.getCodeStatus() == 1 ? R.string.normal : item.getCodeStatus() == 2 ? R.string.lose_efficacy : R.string.common_to_void;
                // time_of_validity is a format string, and the schedule end is put into it as the
                // pass's last valid moment.
                holder.setText(R.id.tv_staff_name, item.getName())
                        .setText(R.id.tv_staff_status, getString(status))
                        .setText(R.id.tv_staff_valid, String.format(getString(R.string.time_of_validity), item.getScheduleEnd()));
            }
        };
        lvStaff.setAdapter(adapter);
        lvStaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position is used straight as an index into staffList, the list the adapter draws
                // its rows from in the same order.
                bundle.putString("staffId", staffList.get(position).getStaffId());
                ArouterUtils.startActivity("/uama_main/FitmentMemberQRCodeActivity", bundle);
            }
        });
        // This runs last, because the callback uses both adapter and tvNoStaff, and both must
        // already be set.
        requestData();
    }

    private void requestData() {
        // The room id comes from the same current asset as the house label, so the list always
        // matches the house shown.
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(FitmentService.class).getStaffList(DataConstants.getCurrentAssetBean().getRoomId()),
                new SimpleRetrofitCallback<SimpleListResp<FitmentQRcodeResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<FitmentQRcodeResp>> call, SimpleListResp<FitmentQRcodeResp> response) {
                        // Clearing first means a repeated request replaces the rows instead of
                        // adding to them. A response with null data leaves the list empty, which
                        // shows the no-staff text.
                        staffList.clear();
                        if (response.getData() != null) {
                            staffList.addAll(response.getData());
                        }
                        adapter.notifyDataSetChanged();
                        // Until the first response arrives, the no-staff text keeps whatever
                        // visibility the layout gives it.
                        tvNoStaff.setVisibility(staffList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
