/*
 * Collects an inquiry's remark, photos and service address, then continues to order confirmation.
 * Submitting requires a non-empty remark and first asks the server, via queryTime, whether the
 * subject uses time slots. When it does, a DateTimePickerDialog gathers a date and time; otherwise
 * both stay empty. createBundle then packs the subject, address index, remark, chosen photos and
 * time into a bundle for OrderConfirmActivity. locationPos changes through
 * SelectMyAddressActivity, whose result arrives in onActivityResult under request code 10.
 */
package com.belvabex.butler.form.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.butler.form.api.FormService;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.net.BaseRespCall;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.EditTextLimitedUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.DateTimePickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

@Route(path = "/uama_module_bulter/FreeInquiryActivity")
public class FreeInquiryActivity extends NormalBigTitleActivity {

    @BindView(R.id.grid_view_publish_photo)
    MyGridView myGridView;
    @BindView(R.id.tx_remark)
    EditText txRemark;
    @BindView(com.belvabex.butler.R.id.tx_address)
    TextView txAddress;
    @BindView(R.id.tx_name_phone)
    TextView txNamePhone;
    /**
     * Index into the DataConstants pass-address lists. It starts at 0, is replaced by the picker
     * result and is sent as selectedItem.
     */
    int locationPos = 0;

    private PhotoChoose photoChoose;
    private String subjectName;
    private String subjectId;
    private int code;

    /**
     * These lists are replaced by the server lists in queryTime before being shown in the picker.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> timeZeroList = new ArrayList<>();
    private List<String> timeNormalList = new ArrayList<>();

    @Override
    protected void initialized() {
        // Limits the remark to 500 characters, with butler_content_max_length as the limit
        // message.
        EditTextLimitedUtils.lengthFilter(this, txRemark, 500, getString(com.belvabex.butler.R.string.butler_content_max_length));
        // A missing extra defaults to 0; the value is forwarded as subjectCode.
        code = getIntent().getIntExtra("code", 0);
        subjectId = getIntent().getStringExtra("subjectId");
        photoChoose = new PhotoChoose(this, myGridView, 4, 3);
        if (!TextUtils.isEmpty(DataConstants.getDefalutPassAddressName())) {
            txAddress.setText(DataConstants.getDefalutPassAddressName());
        }
        // Shows the user name and the value from getUserInvisPhone, joined by a full-width comma.
        txNamePhone.setText(String.format("%s，%s", DataConstants.getCurrentUser().getUserName(), DataConstants.getUserInvisPhone()));
    }

    @Override
    public int getContentLayoutId() {
        return com.belvabex.butler.R.layout.butler_inquiry_activity;
    }

    @Override
    public String getBigTitle() {
        // subjectName is read here rather than in initialized, so createBundle depends on this
        // method having run.
        subjectName = getIntent().getStringExtra("subjectName");
        return getString(com.belvabex.butler.R.string.butler_inquiry_title);
    }

    @OnClick({com.belvabex.butler.R.id.tx_name_phone, com.belvabex.butler.R.id.relative_active, com.belvabex.butler.R.id.tx_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.belvabex.butler.R.id.tx_submit:
                // Submit does nothing when the screen was opened without extras.
                if (getIntent().getExtras() == null)
                    return;
                String remark = txRemark.getText().toString();
                if (TextUtils.isEmpty(remark)) {
                    ToastUtil.show(mContext, com.belvabex.butler.R.string.butler_describe_symptom);
                    return;
                }
                queryTime(subjectId);
                break;
            case com.belvabex.butler.R.id.relative_active:
            case com.belvabex.butler.R.id.tx_name_phone:
                // The picker opens only when at least one pass address exists. The current index
                // goes as position, and request code 10 matches the check in onActivityResult.
                if (DataConstants.getPassAddressName().size() > 0)
                    ArouterUtils.startActivityForResult("/uama_bulter/SelectMyAddressActivity"
                            , "position", locationPos, this, 10);
                break;
        }
    }

    public void queryTime(String communityStoreSubjectId) {
        FormService formService = RetrofitManager.createService(FormService.class);
        Call<BaseRespCall<QueryTimeResp>> call = formService.queryTimeNext(communityStoreSubjectId);
        // The progress dialog shown here is closed in onEnd.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseRespCall<QueryTimeResp>>() {
            @Override
            public void onSuccess(Call<BaseRespCall<QueryTimeResp>> call, BaseRespCall<QueryTimeResp> response) {
                QueryTimeResp resp = response.data;
                if (resp != null) {
                    String isOpenTime = resp.getIsOpenTime();
                    // Only "0", in any case, means a time must be picked. Any other value,
                    // including null, skips the picker and sends an empty date and time; a null
                    // value is passed on as the string "null".
                    if ("0".equalsIgnoreCase(isOpenTime)) {
                        dateList = resp.getDays();
                        timeZeroList = resp.getTimeZero();
                        timeNormalList = resp.getTimeNormal();
                        // All three lists must be non-empty; otherwise an error toast appears and
                        // neither the picker nor the confirmation screen opens.
                        if (dateList.size() <= 0 || timeZeroList.size() <= 0 || timeNormalList.size() <= 0) {
                            ToastUtil.show(mContext, com.belvabex.butler.R.string.butler_serve_time_error);
                            return;
                        }
                        showDialog(dateList, timeZeroList, timeNormalList, isOpenTime);
                    } else {
                        String userTime = "";
                        createBundle(userTime, userTime, isOpenTime + "");
                    }
                }
            }

            @Override
            public void onError(Call<BaseRespCall<QueryTimeResp>> call, String errCode, String errorMessage) {

            }

            @Override
            public void onEnd(Call<BaseRespCall<QueryTimeResp>> call) {
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    public void showDialog(List<String> dateList, List<String> timeZeroList, List<String> timeNormalList, final String isOpenTime) {
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, dateList, timeZeroList, timeNormalList);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, String date, String time) {
                // The picked date and time become orderDate and orderTime; isOpenTime is passed
                // through unchanged.
                createBundle(date, time, isOpenTime + "");
            }
        });
        dialog.show();
    }

    protected void createBundle(String orderDate, String orderTime, String isOpenTime) {
        Bundle bundle = new Bundle();
        bundle.putInt("selectedItem", locationPos);
        bundle.putString("subjectName", subjectName);
        bundle.putInt("subjectCode", code);
        bundle.putString("subCommunityId", subjectId);
        ArrayList<String> list = photoChoose.getChosenImageList();
        bundle.putString("isOpenTime", isOpenTime);
        // moneyType is always 0 here, and paths holds the chosen image list cast to Serializable.
        bundle.putInt("moneyType", 0);
        bundle.putString("orderDate", orderDate);
        bundle.putString("orderTime", orderTime);
        bundle.putString("orderRemark", txRemark.getText().toString());
        bundle.putSerializable("paths", (Serializable) list);
        ArouterUtils.startActivity("/uama_bulter/OrderConfirmActivity", bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to PhotoChoose first, so image picks are applied. Only an OK result
        // for request code 10 that carries data updates the address.
        photoChoose.setImageList(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10 && data != null) {
            locationPos = data.getIntExtra("position", 0);
            // The text is updated only when the returned index exists in getPassAddressBean;
            // locationPos itself is kept either way.
            if (DataConstants.getPassAddressBean().size() > locationPos)
                txAddress.setText(DataConstants.getPassAddressBean().get(locationPos).toStringWithCommName());
        }
    }
}
