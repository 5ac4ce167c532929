/*
 * Form for applying to join the neighbour club named by the "neighborClubId" extra. It shows the
 * current user's name, avatar, phone and labels. Tapping the labels opens the label editor with
 * request code 40, and its result rewrites both the stored labels and the label text. Submit first
 * checks that the profile has a sex, a birthday and labels, then that a reason was entered, and
 * only then posts the application. On success the screen returns the list position, posts two
 * EventBus events and finishes. onDestroy logs a back event unless the application went through.
 */
package com.braberel.activity.neighbour;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.usercenter.MyLabelExchangeActivity;
import com.braberel.activity.my.usercenter.PerfectInformationActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.EditTextLimitedUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.ListUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.main.event.SelectLabelEvent;
import com.belvabex.neighbours.utils.NeighbourPermissionEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * description: 申请加入本地邻里
 */
@Route(path = "/uama_neighbours/ApplyJoinActivity")
public class ApplyJoinActivity extends BaseActivity {
    private UamaImageView head_pho;
    View popView;
    private TextView my_name_text, my_num_text, my_tag1;
    private LinearLayout all_layout;
    private EditText cmt_edit;
    private TextView submit_btn;
    private String neighborClubId;
    private Context mContext;
    /**
     * List position from the "position" extra, or -1 when absent. On success it is sent back as
     * the "pos" result extra and inside NeighbourPermissionEvent.
     */
    private int pos;

    PopupWindow popWindow;
    /**
     * Set only after a successful submission, so onDestroy can tell submitting from leaving.
     */
    boolean isCommit;
    private UMTabLayout umTabLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.apply_join_layout;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected void initialized() {
        setBitTitle(getString(R.string.neighbours_apply_join));
        mTitleBar.customStyleWithLeft(this, "");
    }

    @Override
    protected void setupViews() {
        mContext = this;
        neighborClubId = getIntent().getStringExtra("neighborClubId");
        pos = getIntent().getIntExtra("position", -1);
        head_pho = (UamaImageView) findViewById(R.id.head_pho);
        my_name_text = (TextView) findViewById(R.id.my_name_text);
        my_num_text = (TextView) findViewById(R.id.my_num_text);
        all_layout = (LinearLayout) findViewById(R.id.all_layout);
        my_tag1 = (TextView) findViewById(R.id.my_tag1);
        cmt_edit = (EditText) findViewById(R.id.cmt_edit);
        umTabLayout = findViewById(R.id.um_tab);
        umTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getContext(), R.color.common_tab_indicator));
        // The reason is capped at 500 characters, with a tip shown when input goes past the limit.
        EditTextLimitedUtils.lengthFilter(mContext, cmt_edit, 500, getString(R.string.cannot_input_surpass_500_char));
        submit_btn = (TextView) findViewById(R.id.submit_btn);
        my_name_text.setText(DataConstants.getCurrentUser().getUserName());
        FrescoUtils.loadUrl(mContext, head_pho, DataConstants.getCurrentUser().getHeadPicName());
        my_num_text.setText(DataConstants.getCurrentUser().getMobileNum());

        // Labels are joined with "、" and no leading separator, so A, B and C show as "A、B、C". No
        // labels shows the placeholder text, which setData treats as "no labels".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < DataConstants.getCurrentUser().getLabelList().size(); i++) {
            if (i == 0) {
                sb.append(DataConstants.getCurrentUser().getLabelList().get(i).getLabel());
            } else {
                sb.append("、").append(DataConstants.getCurrentUser().getLabelList().get(i).getLabel());
            }
        }
        if (TextUtils.isEmpty(sb.toString())) {
            my_tag1.setText(R.string.not_yet_set_label);
        } else {
            my_tag1.setText(sb.toString());
        }
        my_tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, MyLabelExchangeActivity.class);
                // The current labels go to the editor. Request code 40 is what onActivityResult
                // matches to read its answer.
                intent.putExtra("labels", DataConstants.getCurrentUser().getLabelList());//传递当前已有标签
                startActivityForResult(intent, 40);
                LotuseeAndUmengUtils.onV40Event(mContext,"neighbor_club_apply_labels_click");
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                LotuseeAndUmengUtils.onV40Event(mContext,"neighbor_club_apply_submit_click");
                // A sex below 1, a missing birthday or an empty label list counts as an incomplete
                // profile. A dialog then offers to open PerfectInformationActivity (request code
                // 20), and nothing is submitted.
                if (DataConstants.getCurrentUser().getSex() < 1
                        || StringUtil.isNull(DataConstants.getCurrentUser().getBirthday())
                        || ListUtils.isNull(DataConstants.getCurrentUser().getLabelList())) {
                    AlertDialog.Builder builder = new UMAlertDialog.UMBuilder(ApplyJoinActivity.this)
                            .setNeutralButtonStr(R.string.neighbour_userinfo_negative_str)
                            .setPositiveButton(getString(R.string.neighbour_userinfo_positive_str),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Tool.isFastDoubleClick()) {
                                                return;
                                            }
                                            Bundle bundle = new Bundle();
                                            qStartActivityForResult(PerfectInformationActivity.class, bundle, 20);
                                        }
                                    });
                    builder.setMessage(getString(R.string.neighbour_userinfo_tip, getString(R.string.app_nick_name))).show();
                    return;
                }
                if (DataConstants.getCurrentUser().getLabelList() == null
                        || DataConstants.getCurrentUser().getLabelList().size() == 0) {
                    ToastUtil.show(mContext, R.string.please_set_labels);
                    return;
                }
                // The reason is trimmed, so a reason made only of spaces is rejected with a toast.
                String reason = cmt_edit.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.show(mContext, R.string.input_apply_reason);
                } else {
                    setData(reason);
                }

            }
        });
        cmt_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LotuseeAndUmengUtils.onV40Event(mContext,"neighbor_club_apply_edit_reason_click");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Labels are replaced only when the editor returned a list and the user already has a
        // list. The label text is rebuilt from "labelStr", so "A,B" shows as "A、 B".
        if (requestCode == 40 && data != null) {// 修改标签完成后刷新标签
            ArrayList<WorkRoomTagInfo> labels = (ArrayList<WorkRoomTagInfo>) data.getSerializableExtra("labels");
            if (labels != null && DataConstants.getCurrentUser().getLabelList() != null) {
                DataConstants.getCurrentUser().getLabelList().clear();
                DataConstants.getCurrentUser().setLabelList(labels);
            }
            String labelStr = data.getStringExtra("labelStr");
            my_tag1.setText(labelStr.replace(",", "、 "));
        } else {// 刷新头像
            FrescoUtils.loadUrl(mContext, head_pho, DataConstants.getCurrentUser().getHeadPicName());
        }
    }

    /**
     * Labels are sent only when the text is not the placeholder. "、 " and "、" go back to ",", so
     * "A、 B" and "A、B" are sent as "A,B".
     */
    private void setData(String reason) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("neighborClubId", neighborClubId);
        params.put("reason", reason);
        String label = my_tag1.getText().toString().trim();
        if (label != null && !getString(R.string.not_yet_set_label).equals(label)) {
            label = label.replace("、 ", ",").replace("、", ",");
            params.put("labels", label);
        }
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!applyJoinNeighborClub"), params, true);
    }

    /**
     * Acts only when the base class reports success. isCommit is set before finish, so onDestroy
     * does not log a back event for a submitted application.
     */
    @Override
    protected boolean requestSuccess(JSONObject json, String requestURL) {
        if (super.requestSuccess(json, requestURL)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("pos", pos);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            EventBus.getDefault().post(new SelectLabelEvent());
            isCommit = true;
            finish();
            ToastUtil.show(mContext, R.string.apply_success_tips);
            EventBus.getDefault().post(new NeighbourPermissionEvent(pos));
        }
        return false;
    }

    /**
     * If a popup is showing and the press is not a repeat, Back only dismisses it. Otherwise Back
     * finishes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first dismisses a showing popup on a non-repeated press, and otherwise finishes.
        // Back returns true; other keys go to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popWindow != null && popWindow.isShowing() && event.getRepeatCount() == 0) {
                popWindow.dismiss();
            } else {
                finish();
                return true;
            }
        }
        // Back always returns true here, after a dismissed popup too. Any other key goes to the
        // default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isCommit) {
			LotuseeAndUmengUtils.onV40Event(this,"neighbor_club_apply_back_click");
        }
    }

}
