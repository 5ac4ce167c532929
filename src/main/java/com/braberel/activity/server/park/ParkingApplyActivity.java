/*
 * Runs the Android screen where a user applies for a new parking rental or renews one. The user
 * picks an underground slot (type "1") or a surface area (type "2"), then a start date and a
 * count, adds plate numbers and agrees to the terms. The screen then builds a ParkSessionItemBean
 * and passes it to ServerOrderUtils.parkOrderConfirm. initialized either loads renewal data from
 * the intent or asks the server which rent types exist. setCarType, setCombo, plus, reduce and
 * onChooseDate share carType, carParkSuitVBean, endTime, position and curDateLong, and they
 * recompute the displayed end date from the start-date text each time one of these changes.
 */
package com.braberel.activity.server.park;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.server.park.di.ParkContinue;
import com.braberel.domain.CarParkSlotVBean;
import com.braberel.domain.CarParkSuitVBean;
import com.braberel.domain.ParkingCarAddressBean;
import com.braberel.domain.ParkingCarAreaBean;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DateUtils;
import com.belvabex.common.utils.EditTextUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.LoadView;
import com.belvabex.meet.ServerOrderUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Registered as an ARouter route. The activity is also the callback for the start-date dialog, the
 * plate list and the plate-entry view, which are wired up in initialized and released in
 * onDestroy.
 */
@Route(path = "/uama_main/ParkingApplyActivity")
public class ParkingApplyActivity extends BaseActivity implements ParkTimeDialog.OnChooseDate,
        ParkCarNumberView.CarlistClickListener, ParkCarNumberAddView.CarNumberAddViewClickListener {
    @BindView(R.id.relative_start_time)
    LinearLayout relative_start_time;     //开始时间选择区域
    @BindView(R.id.tx_start_time)
    TextView txStartTime;                 //开始时间
    @BindView(R.id.tv_parking_no)
    TextView tvParkingUnderground;        //车位
    @BindView(R.id.tx_end_time)
    TextView txEndTime;                   //结束时间

    @BindView(R.id.park_protocol_pr)
    TextView park_protocol_pr;
    @BindView(R.id.linear_car_apply)
    LinearLayout linear_car_apply;

    @BindView(R.id.tv_car_parking_address)
    TextView tvCarParkingAddress;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;

    @BindView(R.id.tv_parking_area)
    TextView tvParkingGround;     //地面
    @BindView(R.id.tv_parking_count)
    TextView tvParkingCount;
    @BindView(R.id.tv_parking_first_money)
    TextView tvParkingFirstMoney;
    @BindView(R.id.tv_month_hint)
    TextView tvMonthHint;
    @BindView(R.id.parkCarNumberView)
    ParkCarNumberView parkCarNumberView;      //车牌号列表
    @BindView(R.id.parkCarNumberAddView)
    ParkCarNumberAddView parkCarNumberAddView;//车牌号增加开关视图
    @BindView(R.id.load_layout)
    RelativeLayout mLoadLayout;
    @BindView(com.belvabex.update.R.id.load_view)
    LoadView mLoadView;

    /**
     * At most one of the two selection beans is kept after setCarType runs: choosing type "1"
     * clears the area bean, and choosing type "2" clears the slot bean.
     */
    ParkingCarAddressBean parkingCarAddressBean;
    ParkingCarAreaBean parkingCarAreaBean;
    /**
     * When this is non-null, the bean for the current carType is non-null too, because setCarType
     * only takes the suite from that bean. submitParkOrder relies on this.
     */
    CarParkSuitVBean carParkSuitVBean;//当前选中的车位套餐

    /**
     * Index of the last date chosen in ParkTimeDialog. It is handed back to the dialog when it
     * opens again and is reset to 0 by setCombo.
     */
    private int position;
    /**
     * End date without a time part. submitParkOrder appends 23:59:59 to it.
     */
    private String endTime;
    private String carType = "1";//1地下，2地面
    private String subCommunityId;//小区id
    /**
     * Default start date used by setCombo. A renewal that carries a "time" extra replaces it with
     * that fixed date.
     */
    private long curDateLong = System.currentTimeMillis();
    private boolean isAgreeProtocol;//是否同意服务条款
    /**
     * Becomes false only for a renewal with a start time. It then locks the type toggles, the
     * address picker and the start-date picker.
     */
    private boolean canChangeStartTime = true;
    private ParkContinue parkContinue;//续租数据
    /**
     * When true, the type toggles get no highlight background, since there is nothing to switch
     * between.
     */
    private boolean isSingle = false;//当前小区是否只有一种类型的车位

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_apply;
    }

    @Override
    protected void initialized() {
        subCommunityId = getIntent().getStringExtra("subCommunityId");
        parkCarNumberView.registerCarNoClickListener(this);
        parkCarNumberAddView.registerCarNumberAddViewClickListener(this);

        // A "parkingData" extra marks this as a renewal. Otherwise the server is asked which rent
        // types can be offered.
        Serializable contSerializable = getIntent().getSerializableExtra("parkingData");
        if (contSerializable != null) {
            parkContinue = (ParkContinue) contSerializable;

            String startTime = getIntent().getStringExtra("time");//续租开始时间
            if (!TextUtils.isEmpty(startTime)) {
                curDateLong = DateUtils.getAddStringToDate(startTime);
                // Set before initContinueData runs, because that method reads this flag to decide
                // what to hide and disable.
                canChangeStartTime = false;
            }

            //如果是续租
            tvParkingUnderground.setVisibility(View.VISIBLE);
            // Both toggles are shown first, and initContinueData hides the one that does not match
            // the rent type once the start date is locked.
            tvParkingGround.setVisibility(View.VISIBLE);
            initContinueData();
        } else {
            //新租，查询可租的车位类型
            AdvancedRetrofitHelper.enqueue(this,
                    RetrofitManager.createService(ServiceService.class).carParkSuitRentType(),
                    new SimpleRetrofitCallback<SimpleListResp<Integer>>() {
                        @Override
                        public void onSuccess(Call<SimpleListResp<Integer>> call, SimpleListResp<Integer> response) {
                            super.onSuccess(call, response);
                            // The address row stays hidden unless the response lists type 1 or
                            // type 2.
                            tvCarParkingAddress.setVisibility(View.GONE);//默认先隐藏
                            // A null, missing or empty list shows the no-data view and leaves the
                            // form blank.
                            if (response == null || response.getData() == null || response.getData().size() <= 0) {
                                //显示数据为空
                                mLoadLayout.setVisibility(View.VISIBLE);
                                mLoadView.loadCompleteNoData(R.mipmap.no_data_view, R.string.no_data_parking);
                            } else {
                                //是否只有一种车位类型
                                isSingle = (response.getData().size() == 1) ? true : false;

                                // Underground wins when both types are offered. For example, data
                                // [1, 2] selects "1", while [2] selects "2".
                                if (response.getData().contains(1)) {
                                    setCarType("1");
                                } else if (response.getData().contains(2)) {
                                    setCarType("2");
                                }

                                if (response.getData().contains(1)) {
                                    tvParkingUnderground.setVisibility(View.VISIBLE);
                                    tvCarParkingAddress.setVisibility(View.VISIBLE);
                                }

                                if (response.getData().contains(2)) {
                                    tvParkingGround.setVisibility(View.VISIBLE);
                                    tvCarParkingAddress.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
        }
        // The bar title depends only on whether renewal data was supplied.
        setBarTitle(parkContinue != null);
    }

    private void initContinueData() {
        // The renewal's existing plates are shown as entries that cannot be edited.
        parkCarNumberView.setUnEditCarNumbers(parkContinue.getCarNumList());

        if (parkContinue.getRentType().equalsIgnoreCase("2")) {//地面区域
            if (!canChangeStartTime) {
                tvParkingUnderground.setVisibility(View.GONE);
            }
            // The bean is assigned before setCarType, so setCarType restores its suite and price
            // instead of discarding it.
            parkingCarAreaBean = parkContinue.getParkingArea();
        } else {//地下车位
            if (!canChangeStartTime) {
                tvParkingGround.setVisibility(View.GONE);
            }
            parkingCarAddressBean = parkContinue.getParkAddressInfo();
        }
        setCarType(parkContinue.getRentType());

        //开始日期是固定的，不能选择
        if (!canChangeStartTime) {
            // These views are disabled, and their background and arrow icon are removed, so the
            // fixed renewal cannot be changed.
            tvParkingUnderground.setBackground(null);
            tvParkingUnderground.setEnabled(false);
            tvParkingGround.setBackground(null);
            tvParkingGround.setEnabled(false);
            tvCarParkingAddress.setCompoundDrawables(null, null, null, null);
            tvCarParkingAddress.setEnabled(false);

            txStartTime.setCompoundDrawables(null, null, null, null);
            txStartTime.setEnabled(false);
        }
    }

    private void setCarType(String type) {
        // This tests the field, not the argument, before any state is reset.
        if (carType == null) {
            return;
        }
        // Any earlier suite selection is cleared before the new type's selection is restored
        // below.
        tvCarParkingAddress.setText("");
        carType = type;
        carParkSuitVBean = null;
        // Any value other than "1" or "2" leaves the address empty and the suite null, so
        // setCombo(1) runs further down.
        switch (carType) {
            case "1":
                tvSelectType.setText(R.string.select_carport);
                if (!isSingle) {
                    tvParkingUnderground.setBackgroundResource(R.drawable.common_bg_oval_theme);
                    tvParkingGround.setBackgroundResource(R.drawable.common_bg_oval_gray);
                } else {
                    tvParkingGround.setBackground(null);
                    tvParkingUnderground.setBackground(null);
                }

                // A slot picked earlier for this type is shown again, and its suite becomes the
                // current one.
                if (parkingCarAddressBean != null) {
                    tvCarParkingAddress.setText(parkingCarAddressBean.getCarParkSlotV().getRoomNumName());
                    carParkSuitVBean = parkingCarAddressBean.getCarParkSuitV();
                }
                // Switching to underground throws away any surface-area choice, so toggling back
                // requires picking the area again.
                parkingCarAreaBean = null;
                break;
            case "2":
                tvSelectType.setText(R.string.select_area);

                if (!isSingle) {
                    tvParkingGround.setBackgroundResource(R.drawable.common_bg_oval_theme);
                    tvParkingUnderground.setBackgroundResource(R.drawable.common_bg_oval_gray);
                } else {
                    tvParkingGround.setBackground(null);
                    tvParkingUnderground.setBackground(null);
                }
                if (parkingCarAreaBean != null) {
                    tvCarParkingAddress.setText(parkingCarAreaBean.getCarParkSuitV().getZoneName());
                    carParkSuitVBean = parkingCarAreaBean.getCarParkSuitV();
                }
                // Switching to surface throws away any slot choice, for the same reason as in case
                // "1".
                parkingCarAddressBean = null;
                break;
        }
        // The price is hidden until initCombo confirms that a suite exists.
        tvParkingFirstMoney.setVisibility(View.GONE);
        if (carParkSuitVBean != null) {
            initCombo();
        } else {
            // With no suite, the form resets to monthly defaults: count 1, and an end date one
            // month after curDateLong.
            setCombo(1);
        }
    }

    private void initCombo() {
        if (TextUtils.isEmpty(carType)) {
            return;
        }
        tvParkingFirstMoney.setVisibility(View.VISIBLE);
        // Suite type 1 is shown with the per-month price text. Any other type is shown with the
        // per-year text.
        if (carParkSuitVBean.getSuitType() == 1) {
            tvParkingFirstMoney.setText(String.format(getString(R.string.renting_price_unit_month),
                    carParkSuitVBean.getPrice()));
        } else {
            tvParkingFirstMoney.setText(String.format(getString(R.string.renting_price_unit_year),
                    carParkSuitVBean.getPrice()));
        }
        setCombo(carParkSuitVBean.getSuitType());
    }

    private void setCombo(int suitType) {
        // Each call resets the count to 1, the start to curDateLong and the dialog position to 0,
        // so earlier date or count choices are lost.
        tvParkingCount.setText("1");
        txStartTime.setText(Utils.getStrByLong(curDateLong));
        position = 0;
        switch (suitType) {
            case 1://月卡
                tvMonthHint.setText(R.string.civil_month);
                // For a monthly suite, the end date is Utils.setEndTime(1, start). A yearly suite
                // uses 12 months below. Any other suitType leaves the end date and hint unchanged.
                endTime = Utils.setEndTime(1, txStartTime.getText().toString());
                txEndTime.setText(endTime);
                break;
            case 2://年卡
                tvMonthHint.setText(R.string.civil_year);
                endTime = Utils.setEndTime(12, txStartTime.getText().toString());
                txEndTime.setText(endTime);
                break;

        }
    }

    @OnClick({R.id.tv_parking_no, R.id.tv_parking_area, R.id.tv_parking_first_money, R.id.btn_parking_decrease,
            R.id.btn_parking_plus, R.id.iv_info, R.id.tv_next, R.id.relative_start_time,
            R.id.tv_car_parking_address, R.id.park_protocol, R.id.park_protocol_pr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_parking_no://地下停车位
                setCarType("1");

                break;
            case R.id.tv_parking_area://地面停车位
                setCarType("2");
                break;

            case R.id.tv_car_parking_address://地址选择
                // The picker depends on the current type. The ids of the current selection are
                // passed so the picker receives what was chosen before.
                if ("1".equals(carType)) {
                    Intent intent = new Intent(this, ParkingChooseAddressActivity.class);
                    if (parkingCarAddressBean != null && parkingCarAddressBean.getCarParkSuitV() != null) {
                        if (null != parkingCarAddressBean.getCarParkSlotV()) {
                            intent.putExtra("id", parkingCarAddressBean.getCarParkSuitV().getId());
                            intent.putExtra("roomNumId", parkingCarAddressBean.getCarParkSlotV().getRoomNumId());
                        }
                    }
                    // Request codes 1989 and 1990 are told apart in onActivityResult.
                    startActivityForResult(intent, 1989);
                } else {
                    Intent intent = new Intent(this, ParkingChooseAreaActivity.class);
                    if (parkingCarAreaBean != null && parkingCarAreaBean.getCarParkSuitV() != null) {
                        intent.putExtra("id", parkingCarAreaBean.getCarParkSuitV().getId());
                    }
                    startActivityForResult(intent, 1990);
                }
                break;
            case R.id.btn_parking_plus:
                // The count buttons do nothing until a suite is chosen, because the suite type
                // decides whether counting is allowed.
                if (carParkSuitVBean == null) {
                    return;
                }
                plus(carParkSuitVBean.getSuitType());
                break;
            case R.id.btn_parking_decrease:
                if (carParkSuitVBean == null) {
                    return;
                }
                reduce(carParkSuitVBean.getSuitType());
                break;
            case R.id.relative_start_time:
                // The date dialog opens only when a suite exists and the start date is not locked
                // by a renewal. onChooseDate relies on the suite being present.
                if (carParkSuitVBean == null || !canChangeStartTime) {
                    return;
                }
                ParkTimeDialog.getParkTimeDialog(position, curDateLong).show(getSupportFragmentManager(), "number");
                break;
            case R.id.iv_info:
                new MaterialDialog.Builder(this).content(R.string.info_parking).positiveText(R.string.i_know).show();

                break;

            case R.id.tv_next:
                // Ignores rapid repeat taps so the order confirmation is not started twice.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                List<String> plateList = parkCarNumberView.getCarNumbers();
                // At least one plate number is required before the terms check is made.
                if (!CollectionUtils.hasData(plateList)) {
                    ToastUtil.show(mContext, R.string.uama_mine_input_car_num);
                    return;
                }
                if (!isAgreeProtocol) {
                    ToastUtil.show(mContext, R.string.accept_parking_rule_tips);
                    return;
                }

                submitParkOrder(plateList);
                break;
            case R.id.park_protocol://服务条款
                // The terms page is tied to a suite, so it needs a selected suite with an id.
                if (carParkSuitVBean == null || TextUtils.isEmpty(carParkSuitVBean.getId())) {
                    ToastUtil.show(mContext, R.string.select_carport_or_area_tips);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "9");
                bundle.putString("parkCarId", carParkSuitVBean.getId());
                ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle);
                break;
            case R.id.park_protocol_pr:
                // Toggles agreement and swaps the check icon to match. tv_next reads this flag.
                isAgreeProtocol = !isAgreeProtocol;
                int resId = isAgreeProtocol ? R.mipmap.checkcircle_button : R.mipmap.defaultoption_button;
                park_protocol_pr.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
                break;
        }
    }

    private void submitParkOrder(List<String> plateList) {
        // A plate list and agreement are not enough on their own; a suite must also be chosen.
        if (carParkSuitVBean == null) {
            ToastUtil.show(mContext, R.string.select_carport_tips);
            return;
        }
        // Plates are joined with "、", so ["A", "B"] becomes "A、B" for the confirmation call.
        String carNumbers = TextUtils.join("、", plateList);

        ParkSessionItemBean itemBean = new ParkSessionItemBean();
        itemBean.setCarLicenceList(plateList);
        // The rental covers whole days, from 00:00:00 on the start date to 23:59:59 on endTime.
        itemBean.setStartTime(String.format("%s 00:00:00", txStartTime.getText().toString()));
        itemBean.setEndTime(String.format("%s 23:59:59", endTime));
        itemBean.setCarParkSuitId(carParkSuitVBean.getId());
        // An underground rental sends the single chosen slot id. A surface rental sends the ids of
        // every available slot in the area.
        if ("1".equals(carType)) {
            itemBean.setRoomNumId(parkingCarAddressBean.getCarParkSlotV().getRoomNumId());
        } else {
            List<String> roomNumIdList = new ArrayList<>();
            for (CarParkSlotVBean item : parkingCarAreaBean.getAvailableCarParkSlotVList()) {
                roomNumIdList.add(item.getRoomNumId());
            }
            itemBean.setRoomNumIdList(roomNumIdList);
        }

        itemBean.setCarType(carType);
        itemBean.setPurchaseCount(tvParkingCount.getText().toString());
        itemBean.setPrice(carParkSuitVBean.getPrice());
        // The displayed price label text is sent as the unit.
        itemBean.setParkingUnit(tvParkingFirstMoney.getText().toString());
        itemBean.setSkuProperties(txStartTime.getText().toString() + getString(R.string.time_to_time) + endTime);
        // Only a renewal carries a card id.
        if (parkContinue != null) {
            itemBean.setCardId(parkContinue.getCardId());
        }

        ServerOrderUtils.parkOrderConfirm(this, carNumbers, subCommunityId, itemBean);
    }

    private void plus(int suitType) {
        // Yearly suites (type 2) are fixed at a count of 1.
        if (suitType == 2) {
            return;
        }
        int count = StringUtils.String2Int(tvParkingCount.getText().toString());
        // The count is capped at 12. For example, count 3 becomes 4, and the end date becomes
        // setEndTime(4, start).
        if (count < 12) {
            count += 1;
            tvParkingCount.setText(String.valueOf(count));
            endTime = Utils.setEndTime(count, txStartTime.getText().toString());
            txEndTime.setText(endTime);
        }
    }

    private void reduce(int suitType) {
        if (suitType == 2) {
            return;
        }
        int count = StringUtils.String2Int(tvParkingCount.getText().toString());
        // The count never drops below 1. For example, count 2 becomes 1, and the end date becomes
        // setEndTime(1, start).
        if (count > 1) {
            count -= 1;
            tvParkingCount.setText(String.valueOf(count));
            endTime = Utils.setEndTime(count, txStartTime.getText().toString());
            txEndTime.setText(endTime);
        }
    }

    @Override
    public void onChooseDate(String date, int position) {
        txStartTime.setText(date);
        this.position = position;
        int count = StringUtils.String2Int(tvParkingCount.getText().toString());
        // A monthly suite uses the current count as months, and a yearly suite always uses 12. For
        // example, a monthly count of 3 gives setEndTime(3, date).
        int month = 1 == carParkSuitVBean.getSuitType() ? count : 12;
        endTime = Utils.setEndTime(month, txStartTime.getText().toString());
        txEndTime.setText(endTime);
    }

    private void setBarTitle(boolean hasParkCar) {
        if (hasParkCar) {
            StyleUtil.customStyleWithLeft(this, getString(R.string.car_parking_apply_renewal));
        } else {
            StyleUtil.customStyleWithLeft(this, getString(R.string.car_parking_apply));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or empty results keep the current selection.
        if (resultCode == RESULT_OK && intent != null) {
            // Any request code other than 1989 is treated as the area picker result.
            if (requestCode == 1989) {
                parkingCarAddressBean = (ParkingCarAddressBean) intent.getSerializableExtra("ParkingCarAddressBean");
            } else {
                parkingCarAreaBean = (ParkingCarAreaBean) intent.getSerializableExtra("ParkingCarAreaBean");
            }
            // Reapplying the current type shows the newly picked bean's name and price and resets
            // the count and dates.
            setCarType(carType);
        }
    }

    @Override
    public void addCarNumber() {
        // Stops at exactly 10 plates, before the entry view opens.
        if (parkCarNumberView.getCarNumbers().size() == 10) {
            ToastUtil.show(mContext, R.string.add_car_limit);
            return;
        }
        parkCarNumberAddView.setVisibility(View.VISIBLE);
        parkCarNumberAddView.showSoftInputFromWindow();
        EditTextUtils.openKeybord(this);
    }

    //点击了确定增加的按钮
    @Override
    public void tvSureAddCarNumber(String carNumber) {
        // The new plate is added, and the entry view and keyboard are closed.
        parkCarNumberView.addCarNumber(carNumber);
        parkCarNumberAddView.setVisibility(View.GONE);
        EditTextUtils.closeKeyboard(this);
    }

    @Override
    public void allAddViewClick() {
        // Closes the entry view and keyboard without adding a plate.
        parkCarNumberAddView.setVisibility(View.GONE);
        EditTextUtils.closeKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks guard the listener removal for views that may not be bound.
        if (parkCarNumberView != null) {
            parkCarNumberView.removeCarNoListener();
        }
        if (parkCarNumberAddView != null) {
            parkCarNumberAddView.removeCarNumberAddViewClickListener();
        }
    }
}
