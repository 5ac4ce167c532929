/*
 * Entry screen for the service that gates on the user's real-name status and then lets the user
 * start an application. initialized reads subjectId, sets up the title bar and calls initView,
 * which takes one of three paths. Status 1 shows a single tab hosting EagleEyeCheckedFragment.
 * Status 0 shows a blocking dialog that closes the screen. Any other value, including -1 when
 * there is no current user, offers authentication and closes the screen either way. Tapping
 * ll_apply posts a query, and requestSuccess parses the list of groups open to application and
 * either shows a toast or opens EagleEyeApplyActivity with it.
 */
package com.braberel.activity.server;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.EZCameraApplyInfo;
import com.braberel.fragment.EagleEyeCheckedFragment;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 鹰眼服务首页
 *
 */
@Route(path = "/uama_bulter/EagleEyeServiceActivity")

public class EagleEyeServiceActivity extends BaseActivity {

    @BindView(R.id.um_tab)
    UMTabLayout umTab;
    @BindView(R.id.tv_apply_eagles)
    TextView tvApplyEagles;
    @BindView(R.id.ll_apply)
    LinearLayout llApply;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Replaced from the intent in initialized and sent as subid in every query.
     */
    private String subjectId = "";
    /**
     * Stays -1 when there is no current user, which sends initView to the authentication branch.
     */
    int status = -1;

    /**
     * Refilled from each query response and handed on as the applyingList extra.
     */
    ArrayList<EZCameraApplyInfo> cameraGroupInfos = new ArrayList<EZCameraApplyInfo>();

    @Override
    protected void initialized() {
        subjectId = getIntent().getStringExtra("subjectId");

        StyleUtil.customStyleWithRight(this, getString(R.string.egale_eye_service), R.drawable.head_info, new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("subCommunityId", subjectId);
                bundle.putBoolean("isButler",true);
                ArouterUtils.startActivity("/uama_main/OnlineShoppingAboutActivity",bundle);

            }
        });

        initView();
    }

    private void initView(){
        if (DataConstants.getCurrentUser() != null){
            status = DataConstants.getCurrentUser().getRealnameApproveStatus();
        }
        if (status == 1){
            List<Fragment> list = new ArrayList<Fragment>();
            list.add(EagleEyeCheckedFragment.newInstance(subjectId));
            String[] titleArray = {getString(R.string.egale_eye_service)};
            // One fragment and one title, so the adapter's list and title array have matching
            // lengths.
            CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), list, titleArray);
            vpContent.setAdapter(adapter);
            umTab.setViewPage(vpContent);
        }else if (status == 0){
            showDialog();
        }else{
            // Both buttons finish this screen; confirm opens the authentication route first.
            MessageDialog.ShowOauthDialog(mContext, "",
                    String.format(mContext.getString(R.string.tips_authentication), getString(R.string.app_nick_name)),
                    new MessageDialog.DoubleButtonClickListener() {
                        @Override
                        public void cancel() {
                            finish();
                        }

                        @Override
                        public void confirm() {
                            ArouterUtils.startActivity("/uama_main/AuthenticationActivity");
                            finish();
                        }
                    });
        }
    }
    private void showDialog() {
        // Because the dialog is not cancelable, back and outside taps do not dismiss it; only the
        // button does, and it finishes the screen.
        new AlertDialog.Builder(this)
                .setMessage(R.string.common_wait_real_authentication)
                .setCancelable(false).setPositiveButton(R.string.i_has_know, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).create().show();
    }

    @Override
    protected void setupViews() {

    }

    @OnClick({R.id.ll_apply})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_apply) {
            // false is passed to post as its showDialog flag.
            requestData(false);
        }
    }


    @Override
    protected boolean requestSuccess(JSONObject result, String url) {
        if (super.requestSuccess(result, url)){
            String data = JSONHelper.getString(result, "data");
            // The data field is a JSON string parsed again here; if hasCameras or resultList is
            // missing, JSONException is caught and nothing is shown.
            if (url.equals(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!queryEagleEyeApplyingServer"))) {
                try {
                    JSONObject obj = new JSONObject(data);
                    // Cleared before parsing, so repeated taps do not pile up entries from earlier
                    // responses.
                    cameraGroupInfos.clear();
                    boolean has = obj.getBoolean("hasCameras");
                    JSONArray arr = obj.getJSONArray("resultList");
                    for (int i = 0; i < arr.length(); i++){
                        JSONObject eror = (JSONObject)arr.get(i);
                        EZCameraApplyInfo info = EZCameraApplyInfo.buildBean(eror);
                        cameraGroupInfos.add(info);
                    }
                    // Three outcomes: hasCameras false gives the not-opened toast. hasCameras true
                    // with a non-empty list opens the apply screen with request code 10; for
                    // example, two entries in resultList means those two are passed on. hasCameras
                    // true with an empty list gives the all-opened toast.
                    if (!has){
                        ToastUtil.show(mContext, R.string.not_open_eagle);
                    } else if (cameraGroupInfos.size() > 0){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("applyingList",cameraGroupInfos);
                        bundle.putString("subjectId", subjectId);
                        qStartActivityForResult(EagleEyeApplyActivity.class, bundle,
                                10);
                    } else {
                        ToastUtil.show(mContext, R.string.opened_all_eagle);
                    }
                } catch (JSONException je){

                }

            }
        }
        return false;
    }
    private void requestData(boolean showDialog){
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("subid", subjectId);
        params.put("addressId",DataConstants.getCurrentAssetBean().getOwnerAssetId());
        post(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!queryEagleEyeApplyingServer"), params, showDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eagle_eye_service_activity;
    }
}
