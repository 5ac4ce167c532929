/*
 * Loads the current background and introduction from the intent extras into the editor, and lets
 * the user pick a new background picture with the image picker. Saving first checks that the
 * introduction is not blank. With a new picture it uploads the file, and the upload answer arrives
 * later in postInputData, which then calls submit. Without a new picture it calls submit directly.
 * The server's success answer shows a toast, sends the refresh broadcast, returns RESULT_OK and
 * closes the screen, so submit is the one path that both branches end in.
 */
package com.braberel.activity.neighbour;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.loopj.android.http.RequestParams;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uama.hangzhou.image.album.Matisse;

/**
 * description: 编辑邻里圈（背景图、简介）
 */
@Route(path = "/uama_neighbours/EditMuNeighActivity")
public class EditMuNeighActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Edits the background image (extra bgImg) and introduction (extra introduce) of the group
     * neighborClubId. The group's page reads it as a work room (workRoomDetail), so the change goes
     * to the work room edit call, openWorkRoom with the workRoomId. A newly chosen picture is
     * uploaded first and its address sent as workroomPic.
     */
    private static final int CHOOSE_BG = 1944;

    /**
     * Shows the background: first the address from the bgImg extra, and later the preview of a
     * locally chosen file.
     */
    private UamaImageView edit_bg_img;
    private EditText edit_intro;
    /**
     * The values from the intent. neighborClubId is sent as workRoomId, and bgImg and introduce
     * are only used to fill the form at start.
     */
    private String neighborClubId, bgImg, introduce;
    /** The picture chosen on this screen; null keeps the current background. */
    private String filePath;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_mu_neigh_layout;
    }

    @Override
    protected void setupViews() {
        neighborClubId = getIntent().getStringExtra("neighborClubId");
        bgImg = getIntent().getStringExtra("bgImg");
        introduce = getIntent().getStringExtra("introduce");
        edit_bg_img = (UamaImageView) findViewById(R.id.edit_bg_img);
        edit_intro = (EditText) findViewById(R.id.edit_intro);
        edit_bg_img.setOnClickListener(this);
        findViewById(R.id.edit_bg_btn).setOnClickListener(this);
        // The title bar's save text runs save; the fast-double-click check keeps a second tap from
        // starting a second upload or request.
        StyleUtil.customStyleWithRightText(this, getString(R.string.mu_neigh_edit_title), getString(R.string.save),
                new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tool.isFastDoubleClick()) {
                            return;
                        }
                        save();
                    }
                });
    }

    @Override
    protected void initialized() {
        // Empty extras leave the view and the text field at their layout defaults.
        if (!TextUtils.isEmpty(bgImg)) {
            edit_bg_img.setImage(bgImg);
        }
        if (!TextUtils.isEmpty(introduce)) {
            edit_intro.setText(introduce);
            // Puts the cursor after the preloaded text so typing continues at its end.
            edit_intro.setSelection(edit_intro.getText().length());
        }
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        // Both the picture and its button lead here. CHOOSE_BG is the request code that
        // onActivityResult checks for.
        SelectImageUtils.goToChooseImageInActivity(this, 1, false, CHOOSE_BG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result leaves filePath and the preview unchanged.
        if (requestCode == CHOOSE_BG && resultCode == Activity.RESULT_OK && data != null) {
            // Only the first chosen picture is used.
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && !paths.isEmpty()) {
                filePath = paths.get(0);
                // The preview shows the local file at once, but nothing is uploaded until save.
                edit_bg_img.setLocalfileImage(filePath);
            }
        }
    }

    private void save() {
        // The introduction is required; text that is only whitespace counts as empty.
        if (TextUtils.isEmpty(edit_intro.getText().toString().trim())) {
            ToastUtil.show(mContext, R.string.introduce_content_cannot_empty);
            return;
        }
        // Only a picture chosen on this screen is uploaded; the existing bgImg is never sent
        // again.
        if (!TextUtils.isEmpty(filePath)) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(filePath);
            // The upload is started through the base class, and its answer comes back in
            // postInputData below, which carries on to submit.
            uploadPic(mContext, paths, getString(R.string.uploading), "neighbour");
        } else {
            submit(null);
        }
    }

    @Override
    public void postInputData(String data, ProgressDialog dialog) {
        super.postInputData(data, dialog);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The uploader answers the stored addresses as a JSON list.
        String picUrl = null;
        try {
            // When parsing fails, picUrl stays null, and submit then leaves out workroomPic.
            picUrl = new JSONArray(data).optString(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        submit(picUrl);
    }

    private void submit(String picUrl) {
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("workRoomId", neighborClubId);
        // The text is checked trimmed in save but sent as typed, with any surrounding spaces kept.
        params.put("introduce", edit_intro.getText().toString());
        if (!TextUtils.isEmpty(picUrl)) {
            // With no new address this field is left out of the request.
            params.put("workroomPic", picUrl);
        }
        post(UrlConstants.fomatUrl(UrlConstants.OPEN_WORK_ROOM), params, true);
    }

    @Override
    protected boolean requestSuccess(JSONObject result, String url) {
        // The base class decides whether the answer counts as success; anything else leaves the
        // screen open with the user's edits.
        if (super.requestSuccess(result, url)) {
            ToastUtil.show(mContext, R.string.edit_success);
            // The group's page reloads its header on this broadcast.
            Intent refresh = new Intent();
            refresh.setAction("action.refreshList");
            sendBroadcast(refresh);
            // An empty intent with RESULT_OK tells the caller that the edit was saved.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
        return false;
    }
}
