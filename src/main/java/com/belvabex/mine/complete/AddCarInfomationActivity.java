/*
 * Screen for adding or editing a car's parking address, plate, colour, brand and series. A CarInfo
 * extra switches it to edit mode: the fields are prefilled, deletion is offered from the title
 * bar, and saving calls update instead of add. Address and colour are chosen on other routed
 * screens whose results return as EventBus events, so the activity registers while initialising
 * and unregisters in onDestroy. Confirm validates the input and sends the request. On success it
 * posts a car refresh event and closes.
 */
package com.belvabex.mine.complete;

import android.content.Context;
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
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.InputLowerToUpper;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.CarInfo;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 车辆信息添加
 */
@Route(path = "/uama_mine/AddCarInfomationActivity")
public class AddCarInfomationActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.menu_item_car_address)
    CommonMenuItem menuItemCarAddress;
    @BindView(R2.id.emi_car_number)
    EditMenuItem emiCarNumber;
    @BindView(R2.id.menu_item_car_color)
    CommonMenuItem menuItemCarColor;
    @BindView(R2.id.cmi_car_brand)
    EditMenuItem cmiCarBrand;
    @BindView(R2.id.emi_car_type)
    EditMenuItem emiCarType;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Null in add mode. In edit mode it comes from the intent and supplies the car id for update
     * and delete.
     */
    CarInfo carInfo;
    /**
     * Filled only by an address-selection event; while it is null, requests send an empty room id.
     * In edit mode it stays null unless the user picks an address again, because setCarData only
     * displays the saved address text.
     */
    UserAddressBean unitRoomInfo;
    ApiService apiService;
    @Override
    protected int getLayoutId() {
        return R.layout.mine_add_car_infomation_activity;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(ApiService.class);
        carInfo = (CarInfo) getIntent().getSerializableExtra("CarInfo");
        if(carInfo == null){
            titleBar.setTitle(mContext.getString(R.string.uama_mine_add_parking_space));
            tvConfirm.setText(mContext.getString(R.string.uama_mine_confirm_submission));
        }else {
            // The delete action is wired only here, so deleteCarInfomation always runs with a
            // non-null carInfo.
            titleBar.customStyleWithRightText(this,mContext.getString(R.string.uama_mine_editing_parking),
                    mContext.getString(R.string.uama_mine_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteCarInfomation();
                        }
                    });
            tvConfirm.setText(mContext.getString(R.string.uama_mine_save));
            setCarData(carInfo);
        }
        EventBus.getDefault().register(this);
        // A TransformationMethod changes how the text is displayed, not the field's underlying
        // content.
        emiCarNumber.getEditTextView().setTransformationMethod(new InputLowerToUpper());
    }
    private void deleteCarInfomation(){
        // Deletion uses the same success path as saving: a toast, a refresh event with the car
        // type, then finish.
        AdvancedRetrofitHelper.enqueue(this, apiService.deleteCarInfo(carInfo.getCarId()), new SimpleRetrofitCallback<SimpleResp>(){
            @Override
            public void onSuccess(retrofit2.Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext, mContext.getString(R.string.uama_mine_submit_successfully));
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_car));

                finish();
            }

            @Override
            public void onError(retrofit2.Call<SimpleResp> call, BaseResp error) {
                super.onError(call, error);
            }
        });
    }
    @OnClick({R2.id.menu_item_car_address, R2.id.menu_item_car_color, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.menu_item_car_address) {
            Bundle bundle = new Bundle();
            // The chooser is asked for house type "1", and onAddressDataChangeEvent accepts only
            // events carrying that same type.
            bundle.putString("houseType", "1");
            ArouterUtils.startActivity("/uama_main/ChooseComActivity", bundle);
        } else if (i == R.id.menu_item_car_color) {
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", mContext.getString(R.string.uama_mine_car_color));
            // The current colour is passed as the preselected item. Action type 7 tags the reply,
            // so onDataChangeEvent ignores list selections meant for other screens.
            bundle.putString("SELECT_ITEM", menuItemCarColor.getRightInfoTV());
            bundle.putSerializable("DATA_LIST", (Serializable) ListUtils.getListStringFormJson(this, "car_color.json"));
            bundle.putSerializable("ActionType", 7);
            ArouterUtils.startActivity("/uama_common/StringListActivity", bundle);
        } else if (i == R.id.tv_confirm) {
            // Submission needs at least an address or a plate; it is refused only when both are
            // empty.
            if (TextUtils.isEmpty(menuItemCarAddress.getRightInfoTV()) && TextUtils.isEmpty(emiCarNumber.getEditText())) {
                ToastUtil.show(mContext, R.string.uama_mine_input_car_address_plate);
                return;
            }
            // A plate, when given, must have at least 7 characters: 6 characters is rejected,
            // while 7 or more passes. An empty plate skips this check once an address has been
            // chosen.
            if (!TextUtils.isEmpty(emiCarNumber.getEditText()) && emiCarNumber.getEditText().length() < 7) {
                ToastUtil.show(mContext, R.string.please_input_license_plate);
                return;
            }
            addCarAddressInfo();
        }
    }
    /**
     * Copies only non-empty values into the fields, leaving a field at its layout default when its
     * value is empty.
     */
    private void setCarData(CarInfo carInfo){
        if(!TextUtils.isEmpty(carInfo.getParkingAddress())){
            menuItemCarAddress.setRightInfoTV(carInfo.getParkingAddress());
        }
        if(!TextUtils.isEmpty(carInfo.getCarNum())){
            emiCarNumber.setEditText(carInfo.getCarNum());
        }
        if(!TextUtils.isEmpty(carInfo.getCarColor())){
            menuItemCarColor.setRightInfoTV(carInfo.getCarColor());
        }
        if(!TextUtils.isEmpty(carInfo.getCarBrand())){
            cmiCarBrand.setEditText(carInfo.getCarBrand());
        }
        if(!TextUtils.isEmpty(carInfo.getCarBrandSeries())){
            emiCarType.setEditText(carInfo.getCarBrandSeries());
        }
    }
    /**
     * Add and update send the same fields in the same order, with update putting the car id first.
     * Colour, brand and series are sent as currently shown, possibly empty.
     */
    private void addCarAddressInfo() {
        Call call;
        if(carInfo == null){
            call = apiService.addCarInfo(unitRoomInfo == null? "":unitRoomInfo.getRoomId(),
                    emiCarNumber.getEditText(),
                    menuItemCarColor.getRightInfoTV(),
                    cmiCarBrand.getEditText(),
                    emiCarType.getEditText());
        }else {
            call = apiService.updateCarInfo(carInfo.getCarId(),unitRoomInfo == null? "":unitRoomInfo.getRoomId(),
                    emiCarNumber.getEditText(),
                    menuItemCarColor.getRightInfoTV(),
                    cmiCarBrand.getEditText(),
                    emiCarType.getEditText());
        }
        AdvancedRetrofitHelper.enqueue(this, call,new SimpleRetrofitCallback<SimpleResp>(){
            @Override
            public void onSuccess(retrofit2.Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                // The toast text depends on the mode: the submitted message for add, the saved
                // message for edit.
                ToastUtil.show(mContext, carInfo == null? mContext.getString(R.string.uama_mine_submit_successfully):
                                mContext.getString(R.string.uama_mine_save_successfully));
                EventBus.getDefault().post(new CompleteInfomationRefreshEvent(CompleteInfomationRefreshEvent.refresh_type_car));
                finish();
            }

            @Override
            public void onError(retrofit2.Call<SimpleResp> call, BaseResp error) {
                super.onError(call, error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initialized, so no further events reach the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDataChangeEvent(StringListSelectEvent event) {
        if (event.actionType == 7) {
            menuItemCarColor.setRightInfoTV(event.string);
        }
    }

    @Subscribe
    public void onAddressDataChangeEvent(SelectAddressInfoEvent addressInfoEvent) {

        if ("1".equals(addressInfoEvent.getHouseType()) && !TextUtils.isEmpty(addressInfoEvent.getAddressInfo())) {
            // The selected address arrives as JSON and is parsed into UserAddressBean. fromJson
            // can return null, hence the check before its detail name is shown.
            unitRoomInfo = new Gson().fromJson(addressInfoEvent.getAddressInfo(), UserAddressBean.class);
            if (unitRoomInfo != null) {
                menuItemCarAddress.setRightInfoTV(unitRoomInfo.getDetailName());
            }
        }
    }
}
