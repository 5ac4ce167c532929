/*
 * Lets the user add a storeroom record by choosing a room address, or edit or delete an existing
 * one passed in through the "storeRoomInfo" intent extra. The address is chosen on the community
 * picker screen, which answers with a SelectAddressInfoEvent. Only events tagged with house type
 * "22" are taken, and they are parsed from JSON into unitRoomInfo. Submit sends an add or an
 * update depending on whether an existing record was given, and delete is offered only in edit
 * mode. Each successful call posts a warehouse-type CompleteInfomationRefreshEvent and finishes.
 */
package com.belvabex.mine.complete;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.UserAddressBean;
import com.belvabex.common.event.CompleteInfomationRefreshEvent;
import com.belvabex.common.event.SelectAddressInfoEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.StoreRoomInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

@Route(path = "/uama_mine/AddWarehouseInfomationActivity")
public class AddWarehouseInfomationActivity extends BaseActivity {


    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.cmi_ware_house_item)
    CommonMenuItem cmiWareHouseItem;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    /**
     * The room chosen during this visit. Only the address event sets it, so it starts null even in
     * edit mode.
     */
    UserAddressBean unitRoomInfo;
    /**
     * The existing record from the intent. Null means add mode; otherwise its storeroom id keys
     * update and delete.
     */
    StoreRoomInfo storeRoomInfo;
    ApiService apiService;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_add_ware_house_activity;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(ApiService.class);
        // The address picker reports back only through SelectAddressInfoEvent. Paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Decides the mode for the rest of the screen: the title, the button text and whether the
        // delete action exists.
        storeRoomInfo = (StoreRoomInfo) getIntent().getSerializableExtra("storeRoomInfo");
        if (storeRoomInfo == null) {
            titleBar.setTitle(mContext.getString(R.string.uama_mine_add_warehouse_info));
            tvConfirm.setText(mContext.getString(R.string.uama_mine_confirm_submission));
        } else {
            tvConfirm.setText(mContext.getString(R.string.uama_mine_save));
            // In edit mode the row shows the stored address, but unitRoomInfo stays null, so
            // submitting still needs a fresh pick.
            cmiWareHouseItem.setRightInfoTV(storeRoomInfo.getStoreroomAddress());
            titleBar.customStyleWithRightText(this, mContext.getString(R.string.uama_mine_edit_warehouse_info), mContext.getString(R.string.uama_mine_delete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteStoreroomInfo();
                }
            });
        }
    }

    /**
     * Reachable only through the title-bar action set up in edit mode, so storeRoomInfo is
     * non-null here. On success it posts the warehouse refresh event and finishes.
     */
    private void deleteStoreroomInfo() {
        Call<SimpleResp> call = apiService.deleteStoreroomInfo(storeRoomInfo.getStoreroomId());
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext, R.string.uama_mine_submit_successfully);
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_ware_house));
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    @OnClick({R2.id.cmi_ware_house_item,
            R2.id.tv_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cmi_ware_house_item) {
            Bundle bundle = new Bundle();
            bundle.putString("houseType", "22"); //22:仓库号
            // The same "22" is matched in onAddressDataChangeEvent, so the two values must change
            // together.
            ArouterUtils.startActivity("/uama_main/ChooseComActivity", bundle);
        } else if (view.getId() == R.id.tv_confirm) {
            // Blocks submit until an address event has filled unitRoomInfo, whether or not a
            // record was passed in.
            if (unitRoomInfo == null) {
                ToastUtil.show(mContext, mContext.getString(R.string.uama_mine_choose_warehouse_address));
                return;
            }
            addStoreroomInfo();
        }
    }

    /**
     * Also handles edit. With no existing record it adds by the picked room id; otherwise it
     * updates the existing storeroom id to the newly picked room id.
     */
    private void addStoreroomInfo() {
        Call<SimpleResp> call;
        if (storeRoomInfo == null) {
            call = apiService.addStoreroomInfo(unitRoomInfo.getRoomId());
        } else {
            call = apiService.updateStoreroomInfo(storeRoomInfo.getStoreroomId(), unitRoomInfo.getRoomId());
        }

        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                // Picks the message by mode, the same way the call was chosen above.
                ToastUtil.show(mContext, storeRoomInfo == null ? mContext.getString(R.string.uama_mine_submit_successfully) : mContext.getString(R.string.uama_mine_save_successfully));
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_ware_house));
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp response) {
                super.onError(call, response);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the finished activity would stay registered and keep receiving address
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAddressDataChangeEvent(SelectAddressInfoEvent event) {
        // Ignores address picks made for other house types. A blank payload is skipped and leaves
        // any earlier choice in place.
        if ("22".equals(event.getHouseType())) {
            if (!TextUtils.isEmpty(event.getAddressInfo())) {
                // A payload of JSON null makes Gson return null, which clears unitRoomInfo and
                // leaves the row text as it was.
                unitRoomInfo = new Gson().fromJson(event.getAddressInfo(), UserAddressBean.class);
                if (unitRoomInfo != null) {
                    cmiWareHouseItem.setRightInfoTV(unitRoomInfo.getDetailName());
                }
            }
        }
    }
}
