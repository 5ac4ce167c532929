/*
 * Lets the user pick camera groups from a list handed over by the previous screen and submit them
 * in one request. setupViews reads subjectId and the serializable applyingList from the intent and
 * gives that list, together with the shared selectedInfos list, to EagleEyeApplyAdapter. The apply
 * button runs onClick, which requires at least one selection and a complete user profile before
 * openEagleEyeServer posts the chosen ids. When that post succeeds, requestSuccess opens
 * EagleEyeServiceActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
 */
package com.braberel.activity.server;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.usercenter.PerfectInformationActivity;
import com.braberel.activity.regist.ProtocolActivity;
import com.braberel.adapter.EagleEyeApplyAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.domain.EZCameraApplyInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.MyExpandableListView;
import com.belvabex.common.view.UMAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用界面
 */
@Route(path = "/uama_bulter/EagleEyeApplyActivity")
public class EagleEyeApplyActivity extends BaseActivity implements View.OnClickListener {
    PopupWindow popWindow;
    View popView;
    private MyExpandableListView myListView;
    EagleEyeApplyAdapter mAdapter;
    LinearLayout all_layout;
    /**
     * Starts empty but is replaced in setupViews by the applyingList extra, so the adapter is
     * built on the caller's list rather than on this instance.
     */
    private ArrayList<EZCameraApplyInfo> cameraGroupInfos = new ArrayList<EZCameraApplyInfo>();
    /**
     * The same instance goes to the adapter and is read by onClick and openEagleEyeServer, so the
     * apply path sees whatever the adapter holds in it; its order sets the order of ids sent in
     * groupIds.
     */
    List<EZCameraApplyInfo> selectedInfos = new ArrayList<EZCameraApplyInfo>();
    private TextView btn_apply, agree;
    private TextView currentCommunity;
    private String subjectId;

    @Override
    protected void initialized() {

    }

    @Override
    protected void setupViews() {
        subjectId = getIntent().getStringExtra("subjectId");
        cameraGroupInfos = (ArrayList<EZCameraApplyInfo>) getIntent().getSerializableExtra("applyingList");
        // The right title-bar icon opens the about page for subjectId through the router; the
        // fast-double-click guard drops a repeated tap so the page is not opened twice.
        StyleUtil.customStyleWithRight(this, getString(R.string.egale_eye_service), R.drawable.head_info, new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("subCommunityId", subjectId);
                bundle.putBoolean("isButler", true);
                ArouterUtils.startActivity("/uama_main/OnlineShoppingAboutActivity", bundle);

            }
        });

        btn_apply = (TextView) findViewById(R.id.btn_apply);
        agree = (TextView) findViewById(R.id.tv_agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The protocol screen is opened with type "1".
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                qStartActivity(ProtocolActivity.class, bundle);
            }
        });
        currentCommunity = (TextView) findViewById(R.id.current_community);
        btn_apply.setOnClickListener(new MyOnClickListener(this));
        // The adapter is created before the list view is looked up and receives both lists, so
        // rows and the apply button work on the same selection list.
        mAdapter = new EagleEyeApplyAdapter(mContext, cameraGroupInfos, selectedInfos);
        myListView = (MyExpandableListView)findViewById(R.id.eagle_apply_listview);
        myListView.setGroupIndicator(null);
        myListView.setAdapter(mAdapter);
        myListView.setFocusable(false);
        // Returning true consumes the group click, so the list's default handling does not also
        // toggle the group; expansion is switched here by hand, with animation off via the false
        // argument.
        myListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (parent.isGroupExpanded(groupPosition)){
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition, false);
                }
                return true;
            }
        });
        all_layout = (LinearLayout)findViewById(R.id.all_layout);


        // Making the label focusable and requesting focus puts initial focus on it rather than on
        // the list, which was made non-focusable above.
        currentCommunity.setText(DataConstants.getCommunityName());
        currentCommunity.setFocusable(true);
        currentCommunity.setFocusableInTouchMode(true);
        currentCommunity.requestFocus();
    }

    /**
     * Builds two comma-joined strings in one pass: ids for the request and descriptions for the
     * reported event. With selected ids 3 and 7, the separator is added only while i is below size
     * - 1, giving "3,7" with no trailing comma; one selection gives "3". The showDialog flag is
     * passed straight to post.
     */
    private void openEagleEyeServer(boolean showDialog){
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("subid", subjectId);
        params.put("addressId",DataConstants.getCurrentAssetBean().getOwnerAssetId());
        StringBuilder buffer = new StringBuilder();
        StringBuilder nameBuffer = new StringBuilder();
        for (int i = 0; i < selectedInfos.size(); i++) {
            buffer.append(selectedInfos.get(i).getId());
            nameBuffer.append(selectedInfos.get(i).getDescription());
            if (i < (selectedInfos.size() - 1)) {
                buffer.append(",");
                nameBuffer.append(",");
            }
        }
        params.put("groupIds", buffer.toString());
        // The same formatted URL is compared in requestSuccess, so both strings must change
        // together or the success branch never runs.
        post(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!openEagleEyeServer"), params, showDialog);
        HashMap<String,String> map=new HashMap<>();
        map.put("eagleId", buffer.toString());
        map.put("eagleName",nameBuffer.toString());
        // The event is reported as soon as the request is issued, whatever the server later
        // answers.
        LotuseeAndUmengUtils.onV40MapEvent(this,"eagle_apply_click",map);
    }

    @Override
    protected boolean requestSuccess(JSONObject result, String url) {
        // Acts only when the base class accepts the result and the URL is the open-service call;
        // the method returns false in every case.
        if (super.requestSuccess(result, url)){
            JSONHelper.getString(result, "data");
            if (url.equals(UrlConstants.fomatUrl("scEagleEyeQueryActionV36!openEagleEyeServer"))) {
                ToastUtil.show(mContext, R.string.open_success);
                Intent intent = new Intent(this, EagleEyeServiceActivity.class);
                intent.putExtra("fromApply",true);
                intent.putExtra("subjectId",subjectId);
                // With CLEAR_TOP, if EagleEyeServiceActivity is already in the task, the
                // activities above it, this screen included, are removed and it is brought to the
                // top; finish covers the case where it is not.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
        return false;
    }
    /**
     * Refills cameraGroupInfos in place from resultList, keeping the instance the adapter was
     * built with, then refreshes the adapter; a missing resultList throws JSONException after the
     * list has already been cleared.
     */
    private void updateData(JSONObject result)throws JSONException {
        cameraGroupInfos.clear();
        JSONArray arr = result.getJSONArray("resultList");
        for (int i = 0; i < arr.length(); i++){
            JSONObject obj = (JSONObject)arr.get(i);
            EZCameraApplyInfo info = EZCameraApplyInfo.buildBean(obj);
            cameraGroupInfos.add(info);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.btn_apply){
            // An empty selection only shows a toast; nothing is sent.
            if (selectedInfos.size() <= 0){
                ToastUtil.show(mContext, R.string.please_select_one_eagle_at_least);
                return;
            } else {
                // The profile counts as incomplete when sex is below 1, the birthday is null or
                // empty, or the label list is empty; in that case a dialog is shown instead of the
                // request. With no current user, the request goes ahead.
                if (DataConstants.getCurrentUser() != null &&
                        (DataConstants.getCurrentUser().getSex() < 1 || StringUtil.isNull(DataConstants.getCurrentUser().getBirthday()) || ListUtils.isNull(DataConstants.getCurrentUser().getLabelList()))) {
                    new UMAlertDialog.UMBuilder(this)
                            .setNeutralButtonStr(R.string.neighbour_userinfo_negative_str)
                            .setPositiveButton(getString(R.string.neighbour_userinfo_positive_str), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (Tool.isFastDoubleClick()) {
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    // Opens the profile screen with request code 20; the apply
                                    // request is not sent from this path.
                                    qStartActivityForResult(PerfectInformationActivity.class, bundle, 20);
                                }
                            })
                            .setMessage(getString(R.string.neighbour_userinfo_tip, getString(R.string.app_nick_name)))
                            .show();
                } else {
                    openEagleEyeServer(true);
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a visible popup on a non-repeated press; otherwise it finishes the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (popWindow != null && popWindow.isShowing() && event.getRepeatCount() == 0){
                popWindow.dismiss();
            } else {
                finish();
            }
        }
        // Back is consumed here; every other key goes on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eagle_eye_apply_activity;
    }
}
