/*
 * Lets the user edit the licence plates tied to one record and save them to the server. The record
 * id, the starting plates and a day count for the hint text arrive as intent extras in
 * initialized. ParkCarNumberView holds the list and asks this activity, through
 * CarlistClickListener, to show ParkCarNumberAddView. That panel hands a checked plate back
 * through CarNumberAddViewClickListener, and the plate is appended to the list. Saving sends the
 * id and the current plates with updateCarRelation and, on success, returns the plates to the
 * caller as a result and closes.
 */
package com.braberel.activity.server.park;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.EditTextUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class EditeParkingNumberActivity extends BaseActivity implements ParkCarNumberView.CarlistClickListener,ParkCarNumberAddView.CarNumberAddViewClickListener {

    @BindView(com.belvabex.update.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.parkCarNumberView)
    ParkCarNumberView parkCarNumberView;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.parkCarNumberAddView)
    ParkCarNumberAddView parkCarNumberAddView;

    /**
     * Record id sent unchanged with updateCarRelation; it is null if the caller passed no "id"
     * extra.
     */
    String id;
    List<String> carLicenceList;


    @Override
    protected void initialized() {
        id = getIntent().getStringExtra("id");
        // The extra must be an ArrayList of strings, because setCarNumbers below calls addAll on
        // it.
        carLicenceList = (ArrayList<String>) getIntent().getSerializableExtra("carLicenceList");
        String days = getIntent().getStringExtra("day");
        ((TextView) findViewById(R.id.tx_hint)).setText(String.format(getString(R.string.edit_car_limit),days));

        titleBar.setTitle(R.string.edit_car);
        parkCarNumberAddView.registerCarNumberAddViewClickListener(this);
        parkCarNumberView.registerCarNoClickListener(this);
        parkCarNumberView.setCarNumbers(carLicenceList);

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Tool.isFastDoubleClick returns true the tap is ignored, so a burst of taps
                // does not start several saves.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                // getCarNumbers leaves out the trailing "+" cell, so an empty result means no real
                // plate was added and no request is sent.
                if (!CollectionUtils.hasData(parkCarNumberView.getCarNumbers())) {
                    ToastUtil.show(mContext, R.string.please_add_car_number);
                    return;
                }
                updateCarNumber();
            }
        });
    }

    /**
     * Sends the whole current plate list together with the record id, not just the plates that
     * changed.
     */
    private void updateCarNumber() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class)
                .updateCarRelation(id, parkCarNumberView.getCarNumbers()), new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext, R.string.edit_success);
                Intent intent = new Intent();
                // getCarNumbers builds an ArrayList, so the cast to Serializable holds; the caller
                // reads the list back under "carNumberList".
                intent.putExtra("carNumberList", (Serializable) parkCarNumberView.getCarNumbers());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, BaseResp error) {
                // Only the base callback runs, so the screen stays open with the edited list for
                // another try.
                super.onError(call, error);
                }
            });
    }

    @Override
    public void addCarNumber() {
        // Called by ParkCarNumberView when the "+" cell is tapped; shows the entry panel, focuses
        // its field and then opens the keyboard.
        parkCarNumberAddView.setVisibility(View.VISIBLE);
        parkCarNumberAddView.showSoftInputFromWindow();
        EditTextUtils.openKeybord(this);
    }

    @Override
    public void tvSureAddCarNumber(String carNumber) {
        // The plate arrives already checked and upper-cased by ParkCarNumberAddView; addCarNumber
        // inserts it before the "+" cell.
        parkCarNumberView.addCarNumber(carNumber);
        parkCarNumberAddView.setVisibility(View.GONE);
        EditTextUtils.closeKeyboard(this);
    }

    @Override
    public void allAddViewClick() {
        // A tap on the panel outside its confirm button closes it without adding anything.
        parkCarNumberAddView.setVisibility(View.GONE);
        EditTextUtils.closeKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener references the views hold to this activity; the null checks cover
        // views that were never bound.
        if(parkCarNumberView!=null){
            parkCarNumberView.removeCarNoListener();
        }
        if(parkCarNumberAddView!=null){
            parkCarNumberAddView.removeCarNumberAddViewClickListener();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.park_edite_car_number_activity;
    }

}
