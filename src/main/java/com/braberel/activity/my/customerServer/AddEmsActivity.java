/*
 * Lets the user enter a shipment tracking number and carrier for the after-sale record named by
 * the "customerId" extra, and submits them. On start it loads that record to show its address,
 * receiver and type, and keeps the result in formBean so click events can carry its identifiers.
 * The carrier and number come from typing, from ExpressFirmActivity or from a CaptureActivity
 * scan. Both screens are started with request code 1991 and read back in onActivityResult, which
 * also sets expCode. Submitting runs checkInput, then checkEmsIsRight as a server check of number
 * and expCode, and only that check's success calls submitEms, which sets result 2 and finishes.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.ApplyFormBean;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.EditTextUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.view.FusionTextView;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
  添加物流信息
**/
public class AddEmsActivity extends BaseActivity {
    @BindView(R.id.iv_add_scan)
    ImageView ivAddScan;
    @BindView(R.id.btn_add_ems_submit)
    FusionTextView btnAddEmsSubmit;
    @BindView(R.id.tv_customer_address)
    TextView tvCustomerAddress;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_content)
    TextView tvCustomerContent;
    @BindView(R.id.et_ems_code)
    EditText etEmsCode;
    @BindView(R.id.tv_ems_company)
    TextView tvEmsCompany;
    @BindView(R.id.rl_choose_ems_group)
    RelativeLayout rlChooseEmsGroup;
    /**
     * Created in initialized and shared by the detail, check and submit requests.
     */
    AfterSalesService service;
    private List<String> reasonList;
    /**
     * Carrier code taken from the "emsCode" extra of whichever screen returned last; null until a
     * result arrives, and sent with both the check and the submit request.
     */
    private String expCode;
    /**
     * After-sale record id from the "customerId" extra; used as the detail request argument and as
     * the "id" submit field.
     */
    private String id;
    /**
     * Null until the detail request returns data; the click handlers skip event logging while it
     * is null.
     */
    private ApplyFormBean formBean;

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.my_logistics_info));
    }

    @Override
    protected void initialized() {
        // The service must exist before getFormDetail below, which uses it at once.
        service = RetrofitManager.createService(AfterSalesService.class);
        reasonList = new ArrayList<>();
        Collections.addAll(reasonList, getResources().getStringArray(R.array.often_use_ems));
        // Read before getFormDetail because the request is built from id.
        id = getIntent().getStringExtra("customerId");
        getFormDetail(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ems;
    }

    @OnClick({R.id.iv_add_scan, R.id.btn_add_ems_submit, R.id.rl_choose_ems_group})
    public void onClick(View view) {
        // A fresh bundle per click, so extras from one case never leak into another.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //选择常用物流
            case R.id.rl_choose_ems_group:
                Intent intent = new Intent(this, ExpressFirmActivity.class);
                // Hands the picker the carrier name currently shown, under the "selectExpress"
                // key.
                bundle.putSerializable("selectExpress", tvEmsCompany.getText().toString());
                intent.putExtras(bundle);
                // Uses the same request code as the scanner; onActivityResult tells the two apart
                // by result code, 1991 for a scan and 1992 for the picker.
                startActivityForResult(intent, 1991);
                if(null != formBean){
                    // Logs the carrier-row click with the order id, order number and after-sale
                    // number of the loaded record.
                    LotuseeAndUmengUtils.onV40MapEvent(mContext,"mine_fill_in_express_company_click","orderId",formBean.getOrderId(),
                            "orderNo", formBean.getOrderSerialNumber(),"afterSaleNo",formBean.getSerialNumber() );

                }
                break;
            //扫码
            case R.id.iv_add_scan:
                // Hides the keyboard before the scanner screen covers the input.
                DeviceUtils.closeKeyBoard(this);
                bundle.putString("strMain", "bar_code");
                startActivityForResult(new Intent(this, CaptureActivity.class).putExtras(bundle), 1991);
                break;
            //提交物流信息
            case R.id.btn_add_ems_submit:
                // Validation gates only the server check; the submit click event below is logged
                // whether or not the input passed.
                if (checkInput()) {
                   checkEmsIsRight();
                }
                if(null != formBean){
                    LotuseeAndUmengUtils.onV40MapEvent(mContext,"mine_fill_in_express_submit_click","orderId",formBean.getOrderId(),
                            "orderNo", formBean.getOrderSerialNumber(),"afterSaleNo",formBean.getSerialNumber() );

                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the record for id and fills the address, receiver and type views. When the response
     * holds no data, formBean stays null and the views keep their text. The progress window is
     * dismissed on success and on error alike.
     */
    private void getFormDetail(final boolean isNeedProgressDialog) {
        if(isNeedProgressDialog){
            showProgressWin();
        }
        AdvancedRetrofitHelper.enqueue(this, service.submitOrderDetail(id), new SimpleRetrofitCallback<SimpleResp<ApplyFormBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ApplyFormBean>> call, SimpleResp<ApplyFormBean> response) {
                super.onSuccess(call, response);
                dismissDig();
                formBean = response.getData();
                if (formBean == null) {
                    return;
                }
                if (formBean != null) {
                    tvCustomerAddress.setText(StringUtil.newString(formBean.getExpressAddr()));
                    tvCustomerName.setText(StringUtil.newString(formBean.getExpressReceiveUser()));
                    // Appending an empty string turns the type into text for
                    // StringUtils.getCustomerType.
                    tvCustomerContent.setText(StringUtils.getCustomerType(mContext, formBean.getType() + ""));
                }
            }

            @Override
            public void onError(Call<SimpleResp<ApplyFormBean>> call, String code, String msg) {
                super.onError(call, code, msg);
                dismissDig();
            }
        });
    }


    /**
     * 提交物流信息
     */
    private void submitEms(boolean isNeedProgressDialog) {
        if(isNeedProgressDialog){
            showProgressWin();
        }
        // expressCompany and expressNo are read from the views at call time; expressCode is null
        // if no scan or picker result has set expCode.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("expressCompany", tvEmsCompany.getText().toString());
        map.put("expressNo", etEmsCode.getText().toString());
        map.put("expressCode", expCode);
        AdvancedRetrofitHelper.enqueue(this, service.addEmsMessage(map), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                dismissDig();
                ToastUtil.showLong(AddEmsActivity.this, R.string.commit_success);
                // Result code 2 goes back to the screen that started this one before it closes.
                setResult(2);
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String msg) {
                super.onError(call, code, msg);
                dismissDig();
            }
        });
    }

    /**
     * 物流单号校验
     *
     */
    private void checkEmsIsRight() {
        // The window shown here is dismissed in either callback; on success submitEms(true) shows
        // it again for the second request.
        showProgressWin();
        AdvancedRetrofitHelper.enqueue(this, service.autoExpInfoByCode(etEmsCode.getText().toString(), expCode),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        dismissDig();
                        // Submission happens only after the server accepts the number and code; on
                        // error the chain stops with nothing submitted.
                        submitEms(true);
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String code, String msg) {
                        super.onError(call, code, msg);
                        dismissDig();
                    }
                });
    }

    /**
     * 检查输入信息
     */
    private boolean checkInput() {
        // The number is checked before the carrier, so only the first missing field's toast
        // appears.
        if (EditTextUtils.editTextIsEmpty(etEmsCode)) {
            ToastUtil.showLong(this, R.string.my_input_logistics);
            return false;
        }
        if (tvEmsCompany.getText().toString().equals("")) {
            ToastUtil.showLong(this, R.string.my_chose_logistics);
            return false;
        }

        return true;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen that closed without result data leaves the number, carrier and expCode
        // unchanged.
        if (data == null) return;

        if (requestCode == 1991) {
            switch (resultCode) {
                //扫码得到物流及快递单号
                case 1991:
                    // A scan always replaces the number, while the carrier name is replaced only
                    // when the scanner returned one, so an earlier choice survives a scan without
                    // it.
                    etEmsCode.setText(data.getStringExtra("ems_code"));
                    if (data.getStringExtra("ems_name") != null) {
                        tvEmsCompany.setText(data.getStringExtra("ems_name"));
                    }
                    // Overwritten even when the extra is absent, which resets expCode to null.
                    expCode= data.getStringExtra("emsCode");
                    break;
                //选择常用物流
                case 1992:
                    // The picker replaces the number only when StringUtil.isNull says it returned
                    // one, so a number already typed survives picking a carrier.
                    if (!StringUtil.isNull(data.getStringExtra("ems_code")))
                        etEmsCode.setText(StringUtil.newString(data.getStringExtra("ems_code")));
                    if (data.getStringExtra("ems_name") != null) {
                        tvEmsCompany.setText(data.getStringExtra("ems_name"));
                    }
                    expCode= data.getStringExtra("emsCode");
                    break;
            }
        }
    }



}
