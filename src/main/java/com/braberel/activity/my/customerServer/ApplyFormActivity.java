/*
 * Reads the customerId extra, requests that after-sale record and fills five text views from the
 * reply. The type is turned into text by StringUtils.getCustomerType. The serial number, order
 * serial number, receiver and return address each go into their own format string. The title is
 * set in setupViews; the data goes in only when the reply arrives.
 */
package com.braberel.activity.my.customerServer;

import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.ApplyFormBean;
import com.braberel.net.service.AfterSalesService;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;

import retrofit2.Call;

/**
 * The after-sale request ("customerId") as it was filed: its kind, numbers, and where goods go
 * back to.
 */
public class ApplyFormActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.apply_form_activity;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.apply_form_title));
    }

    @Override
    protected void initialized() {
        String id = getIntent().getStringExtra("customerId");
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).submitOrderDetail(id),
                new SimpleRetrofitCallback<SimpleResp<ApplyFormBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ApplyFormBean>> call, SimpleResp<ApplyFormBean> response) {
                        ApplyFormBean form = response.getData();
                        // A reply without data leaves all five views as laid out.
                        if (form == null) {
                            return;
                        }
                        show(R.id.apply_form_type, StringUtils.getCustomerType(ApplyFormActivity.this, form.getType()));
                        show(R.id.apply_form_serial, getString(R.string.apply_form_serial, form.getSerialNumber()));
                        show(R.id.apply_form_order, getString(R.string.apply_form_order, form.getOrderSerialNumber()));
                        show(R.id.apply_form_receiver, getString(R.string.apply_form_receiver, form.getExpressReceiveUser()));
                        show(R.id.apply_form_address, getString(R.string.apply_form_address, form.getExpressAddr()));
                    }
                });
    }

    /**
     * Looks the view up on every call. Each id passed must belong to a TextView, or the cast
     * throws.
     */
    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
