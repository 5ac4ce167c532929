/*
 * Collects a free-text remark and photos for a service request, then asks the server for bookable
 * times and forwards everything to the order confirmation screen. getBigTitle and initialized both
 * read the launching intent's extras into the shared fields code, expressName and baseServeEntity,
 * which later steer the hint text, the required-input check and the tracking events. Submitting
 * validates the remark and calls queryTime, which either shows a date and time picker or goes
 * straight to createBundle. createBundle takes the intent extras, adds the remark, photo paths and
 * chosen slot, and starts the confirmation route.
 */
package com.belvabex.butler.form.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.imageeditor.EditImagePagerActivity;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.butler.R;
import com.belvabex.butler.R2;
import com.belvabex.butler.form.api.FormService;
import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.net.BaseRespCall;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.EditTextLimitedUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.DateTimePickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import uama.hangzhou.image.listener.SelectedViewClickListener;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

@Route(path = "/uama_module_bulter/MenuServeSecondActivity")
public class MenuServeSecondActivity extends NormalBigTitleActivity {

    @BindView(R2.id.tx_remark)
    EditText txRemark;
    @BindView(R2.id.grid_view_publish_photo)
    MyGridView myGridView;
    @BindView(R2.id.tx_express_hint)
    TextView tx_express_hint;


    private PhotoChoose photoChoose;
    private FormService mBusinessCircleService;
    private String expressName;
    private boolean isFree;
    private BaseServeEntity baseServeEntity;
    private int code; //添加服务类型
    private List<String> dateList = new ArrayList<>();   //日期
    /**
     * These lists start empty and are replaced by the server's lists in queryTime, then passed to
     * the picker together with dateList.
     */
    private List<String> timeZeroList = new ArrayList<>();
    private List<String> timeNormalList = new ArrayList<>();

    @Override
    protected void initialized() {
        mBusinessCircleService = RetrofitManager.createService(FormService.class);
        isAppFree();
        String serveContent = getIntent().getStringExtra("content");
        if (serveContent != null && serveContent.length() > 0) {
            txRemark.setText(serveContent);
            txRemark.setSelection(serveContent.length());
        }
        // PhotoChoose must exist before setEditHint runs, because for code 101 that method
        // attaches a click listener to it.
        photoChoose = new PhotoChoose(this, myGridView, 4, 3);


        // Caps the remark at 500 characters through the shared utility, with
        // butler_content_max_length as its message.
        EditTextLimitedUtils.lengthFilter(this, txRemark, 500, getString(R.string.butler_content_max_length));

        code = getIntent().getIntExtra("subjectCode", 0);
        // baseServeEntity is assigned only in getBigTitle, so its value reaches the hint only if
        // the title was built before this runs; otherwise null picks the fallback hint for codes
        // 106 and 100.
        if (baseServeEntity != null) {
            setEditHint(code, baseServeEntity.getValue());
        } else {
            setEditHint(code, null);
        }
        if (code == 107) {
            tx_express_hint.setVisibility(View.VISIBLE);
        } else {
            tx_express_hint.setVisibility(View.GONE);
        }
    }

    /**
     * isFree defaults to true, so a missing extra leaves the title bar without the fee-standard
     * button; a false value adds it, and a tap opens the web template page with categoryMappingId
     * (empty string when absent) and tag 2.
     */
    private void isAppFree() {
        isFree = getIntent().getBooleanExtra("isFree", true);
        if (!isFree) {
            mTitleBar.customStyleWithRight(getString(R.string.butler_fee_standard), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String categoryMappingId = getIntent().getStringExtra("categoryMappingId");
                    Bundle bundle = new Bundle();
                    bundle.putString("categoryMappingId", TextUtils.isEmpty(categoryMappingId) ? "" : categoryMappingId);
                    bundle.putInt("COMMON_WEBVIEW_TAG", 2);
                    ArouterUtils.startActivity("/uama_common/WebViewTemplateActivity", bundle);
                }
            });
        }
    }

    /**
     * For 106 the value "4" and for 100 the value "1" select the first hint, and anything else,
     * including null, selects the second; codes not listed keep the layout's default hint.
     */
    private void setEditHint(int code, String val) {
        if (code == 107) {
            txRemark.setHint(getString(R.string.butler_express_edit_hint));
        } else if (code == 101) {
            //维修
            txRemark.setHint(getString(R.string.butler_repair_edit_hint));
            // Only for code 101 does tapping a chosen image open the editor pager with request
            // code 102, whose result is handled in onActivityResult.
            photoChoose.setSelectedImageClickListener(new SelectedViewClickListener() {
                @Override
                public void click(int position, List<String> imagePathList) {
                    EditImagePagerActivity.startForResult(MenuServeSecondActivity.this, imagePathList, position, 102);
                }
            });
        } else if (code == 829) {
            //灾害报修
            txRemark.setHint(getString(R.string.butler_disaster_edit_hint));
        } else if (code == 106) {
            if ("4".equalsIgnoreCase(val)) {
                txRemark.setHint(getString(R.string.butler_refer_edit_hint));
            } else {
                txRemark.setHint(getString(R.string.butler_suggest_edit_hint));
            }
        } else if (code == 100) {
            if ("1".equalsIgnoreCase(val)) {
                txRemark.setHint(getString(R.string.butler_complaint_edit_hint));
            } else {
                txRemark.setHint(getString(R.string.butler_praise_edit_hint));
            }
        } else if (code == 216) {
            //退换房服务
            txRemark.setHint(getString(R.string.butler_house_edit_hint));
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.butler_second_activity;
    }

    /**
     * Besides building the title, this is where expressName, code and baseServeEntity get their
     * values from the extras.
     */
    @Override
    public String getBigTitle() {
        Bundle bundle;
        // An empty Bundle stands in when there are no extras, so the getString calls below return
        // null instead of failing.
        if (getIntent().getExtras() == null) {
            bundle = new Bundle();
        } else {
            bundle = getIntent().getExtras();
        }
        expressName = bundle.getString("expressName");
        code = getIntent().getIntExtra("subjectCode", 0);
        String servertypeStr = getIntent().getStringExtra("servertypeStr");
        baseServeEntity = new Gson().fromJson(servertypeStr, BaseServeEntity.class);
        // Title priority: a non-empty expressName wins; otherwise code 216 gets a fixed title,
        // then comes the serve name from the parsed JSON entity, then the subjectName extra.
        if (TextUtils.isEmpty(expressName)) {
            if (code == 216) {
                return getString(R.string.butler_more_say);
            }
            if (baseServeEntity != null) {
                return baseServeEntity.getServeName();
            } else {
                return bundle.getString("subjectName");
            }
        } else {
            return expressName;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Edited images from the pager opened for code 101 replace the chosen list, and the event
        // is tracked with step 19 unless the code is 216.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            List<String> result = EditImagePagerActivity.getEditedImagePathList(intent);
            if (result != null) {
                ArrayList<String> list = new ArrayList<String>();
                for (String strdata : result) {
                    list.add(strdata);
                }
                photoChoose.setChooseImageList(list);
                if (code == 216) {
                    LotuseeAndUmengUtils.onV40Event(this, "housereplace_moreinfo_add_images_click");
                } else {
                    ButlerBuyPonitUtils.baseServePoint(code, 19);
                }
            }
        }
        // This runs for every result, so PhotoChoose still sees results for requests other than
        // 102.
        photoChoose.setImageList(requestCode, resultCode, intent);
    }

    @OnClick(R2.id.tx_submit)
    public void onViewClicked() {
        Bundle bundle;
        // Without extras the tap is ignored, since createBundle needs them to forward the order.
        if (getIntent().getExtras() == null) {
            return;
        } else {
            bundle = getIntent().getExtras();
        }
        int subjectCode = bundle.getInt("subjectCode");
        String remark = txRemark.getText().toString();
        // A blank remark blocks submission only for codes that have a message in
        // getEmptyHintContent; for example, code 131 shows the problem-empty toast, while code 0
        // passes through with an empty remark.
        if (TextUtils.isEmpty(remark) && !TextUtils.isEmpty(getEmptyHintContent())) {
            ToastUtil.show(mContext, getEmptyHintContent());
            return;
        }
        // queryTime is asynchronous, so the tracking events below fire before the time lookup
        // finishes.
        queryTime(bundle.getString("subCommunityId"));
        if (subjectCode == 101) {
            LotuseeAndUmengUtils.onEvent(this, "Report_ServiceSubmitClick");
        } else if (subjectCode == 829) {
            LotuseeAndUmengUtils.onEvent(this, "Report_DisasterSubmitClick");
        }

    }

    public void queryTime(String subCommunityId) {
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, mBusinessCircleService.queryTimeNext(subCommunityId), new SimpleRetrofitCallback<BaseRespCall<QueryTimeResp>>() {
            @Override
            public void onEnd(Call<BaseRespCall<QueryTimeResp>> call) {
                // Hides the progress dialog shown at the start of queryTime.
                ProgressDialogUtils.cancelProgress();
            }

            @Override
            public void onSuccess(Call<BaseRespCall<QueryTimeResp>> call, BaseRespCall<QueryTimeResp> body) {
                QueryTimeResp data = body.data;
                if (data != null) {
                    final String isOpenTime = data.getIsOpenTime();
                    // When isOpenTime is "0" the user must pick a slot, which needs a non-empty
                    // date list and both non-empty time lists; otherwise the order goes on with an
                    // empty date and time, and the flag is passed through as a string. A null data
                    // body does nothing beyond closing the progress dialog.
                    if ("0".equalsIgnoreCase(isOpenTime)) {
                        dateList = data.getDays();
                        timeZeroList = data.getTimeZero();
                        timeNormalList = data.getTimeNormal();
                        if (dateList.size() > 0
                                && timeZeroList.size() > 0
                                && timeNormalList.size() > 0) {
                            showDialog(dateList, timeZeroList, timeNormalList, isOpenTime);
                        } else {
                            ToastUtil.show(mContext, R.string.butler_serve_time_error);
                        }
                    } else {
                        createBundle("", "", "" + isOpenTime);
                    }
                }
            }

            @Override
            public void onError(Call<BaseRespCall<QueryTimeResp>> call, String errCode, String errMessage) {

            }
        });
    }


    /**
     * isOpenTime is final so the listener can forward it; confirming a slot calls createBundle and
     * then tracks step 20 with the chosen time, or a separate event for code 216.
     */
    public void showDialog(List<String> dateList, List<String> timeZeroList, List<String> timeNormalList, final String isOpenTime) {
        DateTimePickerDialog dialog = new DateTimePickerDialog(MenuServeSecondActivity.this, dateList, timeZeroList, timeNormalList);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, String orderDate, String orderTime) {
                createBundle(orderDate, orderTime, "" + isOpenTime);
                if (code == 216) {
                    LotuseeAndUmengUtils.onV40Event(MenuServeSecondActivity.this, "housereplace_moreinfo_time_click");
                } else {
                    ButlerBuyPonitUtils.baseServePoint(code, 20, orderTime);
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns early without extras; otherwise it adds isOpenTime, moneyType 0, the slot, the
     * remark and the photo paths to the extras and starts OrderConfirmActivity with them. The
     * express key is set only when expressName is non-empty.
     */
    protected void createBundle(String orderDate, String orderTime, String isOpenTime) {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        ArrayList<String> chosenImageList = photoChoose.getChosenImageList();

        bundle.putString("isOpenTime", isOpenTime);
        bundle.putInt("moneyType", 0);
        bundle.putString("orderDate", orderDate);
        bundle.putString("orderTime", orderTime);
        String remark = txRemark.getText().toString();
        if (!TextUtils.isEmpty(expressName)) {
            bundle.putString("express", expressName);
        }
        bundle.putString("orderRemark", remark);
        // The ArrayList from PhotoChoose is passed as Serializable under the key paths.
        bundle.putSerializable("paths", (Serializable) chosenImageList);
        ArouterUtils.startActivity("/uama_bulter/OrderConfirmActivity", bundle);
    }

    /**
     * Returns the toast text for an empty remark: codes 101, 829 and 131 share one message, 106
     * and 100 share another, and 107 and 216 share a third. Any other code gets an empty string,
     * which lets an empty remark through.
     */
    private String getEmptyHintContent() {
        if (code == 101) {
            return getString(R.string.butler_input_problem_empty);
        } else if (code == 829) {
            return getString(R.string.butler_input_problem_empty);
        } else if (code == 107) {
            return getString(R.string.butler_input_empty);
        } else if (code == 106) {
            return getString(R.string.butler_input_feedback_empty);
        } else if (code == 100) {
            return getString(R.string.butler_input_feedback_empty);
        } else if (code == 216) {
            return getString(R.string.butler_input_empty);
        } else if (code == 131) {
            return getString(R.string.butler_input_problem_empty);
        }
        return "";
    }

}
