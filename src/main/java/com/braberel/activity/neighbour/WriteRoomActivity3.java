/*
 * Final screen of a three-step flow that opens a new work room or edits an existing one; the title
 * bar shows "3/3". getLayoutId takes tags, name, id, title, intro and either a local image path or
 * a remote image URL from the intent, and initialized previews the image and prefills the intro.
 * On submit, a local image makes everything go as a multipart upload on an AsyncTask that reports
 * through mhandler; otherwise a form post goes through the base class and its reply reaches
 * requestSuccess. Both routes end in setSuccess, which closes the earlier steps held in
 * NeighbourUtils and opens MyWorkRoomActivity.
 */
package com.braberel.activity.neighbour;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.loopj.android.http.RequestParams;
import com.braberel.NeighbourUtils;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.BitmapUtils;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.PhotoUtils;
import com.braberel.utils.PostFile;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.Tool;
import com.squareup.picasso.Picasso;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.neighbours.main.event.SelectLabelEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/uama_neighbours/WriteRoomActivity3")
public class WriteRoomActivity3 extends BaseActivity implements View.OnClickListener {
    /**
     * Tags chosen in an earlier step; both submit paths join their labels into the comma-separated
     * "label" parameter.
     */
    private ArrayList<WorkRoomTagInfo> addInfos;
    /**
     * filePath is a local image and bgImg a remote image URL. A non-empty filePath wins for both
     * the preview and the submit path. An empty workRoomId means a new room, which changes the
     * request and the success toast.
     */
    private String workRoomName, filePath, bgImg, workRoomId, introduce;
    /**
     * Custom big title; when it is empty, the default open-work-studio string is used.
     */
    private String title;

    private EditText write_room_intro;
    private TextView write_roon_success;

    private ImageView write_room_bg2;

    /**
     * Intro text copied on the UI thread in uploadPic, so the background task reads this string
     * instead of the EditText.
     */
    String introduceStr = "";

    /**
     * Preview height in pixels, 60% of the width from AppUtils; see setupViews.
     */
    private int hight;


    @Override
    public void onClick(View v) {
        // Drops taps that Tool.isFastDoubleClick treats as a repeat, so one tap cannot send two
        // submissions.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.write_roon_success:
                // The check trims, so an intro made only of spaces is rejected; the text sent
                // later is not trimmed.
                if (TextUtils.isEmpty(write_room_intro.getText().toString().trim())) {
                    ToastUtil.show(mContext, R.string.introduce_content_cannot_empty);
                    return;
                } else {
                    // A local image needs the multipart upload. Without one, a plain form post is
                    // enough.
                    if (!TextUtils.isEmpty(filePath)) {
                        uploadPic();
                    } else {
                        requestData();
                    }
                }
                break;
        }
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Registers this screen in the shared NeighbourUtils slot only when the slot is empty, so
        // an existing reference is kept.
        if (NeighbourUtils.writeRoomActivity3 == null) {
            NeighbourUtils.writeRoomActivity3 = this;
        }
        // Extras are read here because setupViews uses title and initialized uses filePath, bgImg
        // and introduce.
        addInfos = (ArrayList<WorkRoomTagInfo>) getIntent().getSerializableExtra(
                "tags");
        filePath = getIntent().getStringExtra("filePath");
        bgImg = getIntent().getStringExtra("bgImg");
        introduce = getIntent().getStringExtra("introduce");
        workRoomName = getIntent().getStringExtra("workName");
        workRoomId = getIntent().getStringExtra("workRoomId");
        title = getIntent().getStringExtra("title");
        return R.layout.write_room_layout3;
    }

    @Override
    protected void setupViews() {
        // Right-hand text marks the step as 3 of 3; the left text is empty.
        mTitleBar.customStyleWithRightText(this,"", "3/3", null);
        if (TextUtils.isEmpty(title)){
            setBitTitle(getString(R.string.neighbours_open_workstudio));
        }else {
            setBitTitle(title);
        }
        write_room_bg2 = (ImageView) findViewById(R.id.write_room_bg2);
        write_room_intro = (EditText) findViewById(R.id.write_room_intro);
        write_roon_success = (TextView) findViewById(R.id.write_roon_success);
        write_roon_success.setOnClickListener(this);

        // Keeps the preview at a 5:3 width-to-height ratio. For example, a width of 1080 gives
        // 1080 * 0.6 = 648, and the cast truncates, so 1081 (648.6) also gives 648.
        hight = (int) (AppUtils.getInstance().getWidth() * 0.6F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils
                .getInstance().getWidth(), hight);
        write_room_bg2.setLayoutParams(params);
    }

    @Override
    protected void initialized() {
        if (!TextUtils.isEmpty(filePath)) {
            // Decodes the local file and turns it by the angle that readPictureDegree reads from
            // the same file, so the preview follows the stored orientation.
            Bitmap bitmap = BitmapUtils.changeDegree(ImageUtil.decodeUriAsBitmap(mContext, Uri.fromFile(new File(filePath))), BitmapUtils.readPictureDegree(filePath));
            write_room_bg2.setImageBitmap(bitmap);
        } else if (!TextUtils.isEmpty(bgImg)) {
            // Loads the remote image with Picasso, using a loading placeholder and the default
            // background drawable on error. With neither source, the layout's own image stays.
            Picasso.with(mContext).load(bgImg).error(R.drawable.write_room_bg2)
                    .placeholder(R.drawable.loading_white).into(write_room_bg2);
        }
        if (!TextUtils.isEmpty(introduce)) {
            write_room_intro.setText(introduce);
            // Puts the cursor after the prefilled text.
            write_room_intro.setSelection(write_room_intro.getText().length());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen is paused.
        closeKeyboard(write_room_intro);
    }

    /**
     * Form-post submit used when there is no local image; the shared parameters come from
     * addCommonParams.
     */
    private void requestData() {
        StringBuilder resourceID = new StringBuilder();
        // Joins the tag labels with commas and no trailing comma: labels "a", "b", "c" give
        // "a,b,c", one label gives "a", and an empty list gives "".
        for (int i = 0; i < addInfos.size(); i++) {
            resourceID.append(addInfos.get(i).getLabel());
            if (i != addInfos.size() - 1) {
                resourceID.append(",");
            }
        }
        RequestParams params = new RequestParams();
        addCommonParams(params);
        params.put("workRoomName", workRoomName);
        params.put("label", resourceID.toString());
        // Intro and workRoomId are sent only when non-empty, so a new room posts no workRoomId.
        if (!TextUtils.isEmpty(write_room_intro.getText().toString())) {
            params.put("introduce", write_room_intro.getText().toString());
        }
        if (!TextUtils.isEmpty(workRoomId)) {
            params.put("workRoomId", workRoomId);
        }
        // Same endpoint as the upload path; the reply is handled in requestSuccess.
        post(UrlConstants.fomatUrl("scNeighborGroupActionV36!openWorkRoom"), params);
    }

    /**
     * Multipart submit used when filePath is set. It runs the request off the UI thread and
     * returns the outcome to mhandler as 100 or 101.
     */
    private void uploadPic() {
        introduceStr = write_room_intro.getText().toString();

        showProgressWin();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                Map<String, File> files = new HashMap<String, File>();
                if (!TextUtils.isEmpty(filePath)) {
                    // Sends the copy returned by PhotoUtils.getSelectCachePhoto, keyed by that
                    // file's name.
                    String cacheFilePath = PhotoUtils.getSelectCachePhoto(mContext, filePath);
                    File file = new File(cacheFilePath);
                    files.put(file.getName(), file);
                }
                StringBuilder resourceID = new StringBuilder();
                for (int i = 0; i < addInfos.size(); i++) {
                    resourceID.append(addInfos.get(i).getLabel());
                    if (i != addInfos.size() - 1) {
                        resourceID.append(",");
                    }
                }
                // This path builds its own common fields rather than calling addCommonParams; the
                // token is included only when one is stored.
                HashMap<String, String> post_params = new HashMap<>();
                if(!TextUtils.isEmpty(PreferenceUtils.getToken())){
                    post_params.put("token", PreferenceUtils.getToken());
                }
                post_params.put("fieds", "version");
                post_params.put("version", "2");
                post_params.put("mobileType", Constants.REQUEST_COMM);
                post_params.put("companyCode", Constants.companyCode);
                // The sign hashes the literal "2" joined with Constants.KEY; the version field
                // above carries the same literal.
                post_params.put("sign", SecureUtils.getSHA("2" + Constants.KEY));
                post_params.put("workRoomName", workRoomName);
                post_params.put("label", resourceID.toString());
                if (!TextUtils.isEmpty(introduceStr)) {
                    post_params.put("introduce", introduceStr);
                }
                if (!TextUtils.isEmpty(workRoomId)) {
                    post_params.put("workRoomId", workRoomId);
                }
                try {
                    // Blocking call on the background thread that returns the reply body as a
                    // string.
                    String commuString = PostFile.post(UrlConstants.fomatUrl("scNeighborGroupActionV36!openWorkRoom"),
                            post_params, files);
                    // A null reply, or a reply whose status is not "100", ends in code 101.
                    if (commuString != null) {
                        try {
                            // Waits one second before the result message is sent.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // A reply that is not valid JSON throws here and lands in the catch below.
                        if ("100".equals(new JSONObject(commuString).optString("status"))) {
                            mhandler.sendEmptyMessage(100);
                        } else {
                            mhandler.sendEmptyMessage(101);
                        }
                    } else {
                        mhandler.sendEmptyMessage(101);
                    }
                } catch (Exception e) {
                    if (e.toString().equals("java.net.SocketTimeoutException")) {
                    }
                    // Any exception, whether from the network or from parsing, gets the same
                    // one-second wait and ends in 101.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    mhandler.sendEmptyMessage(101);
                    e.printStackTrace();
                }
                return null;
            }


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the UI thread before doInBackground starts.
                showProgressWin();
            }

        }.execute();
    }

    /**
     * Built together with the activity, so it uses that thread's looper and handleMessage runs
     * there; the background task uses it to get back to the UI. Code 100 means success and 101
     * failure; other values are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    setSuccess();
                    break;
                case 101:
                    // Failure closes this screen and shows a server error toast.
                    finish();
                    ToastUtil.show(mContext, R.string.net_server_error);
                    break;
            }
        }
    };

    @Override
    protected boolean requestSuccess(JSONObject result, String tag) {
        // Acts only when the base class accepts the reply and its status is "100". Any other
        // status leaves the screen open with no message from here.
        if (super.requestSuccess(result, tag)) {
            try {
                if ("100".equals(result.getString("status"))) {
                    setSuccess();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Returns false on every path.
        return false;
    }

    private void setSuccess() {
        // An empty workRoomId means a new room was opened; otherwise an existing one was edited,
        // and the toast differs.
        if (TextUtils.isEmpty(workRoomId)) {
            ToastUtil.show(mContext, R.string.open_success);
        } else {
            ToastUtil.show(mContext, R.string.edit_success);
        }
        // Notifies SelectLabelEvent subscribers before the earlier screens close.
        EventBus.getDefault().post(new SelectLabelEvent());
        // Finishes each earlier screen still registered in NeighbourUtils and clears its slot, so
        // a later flow starts from empty slots.
        if (NeighbourUtils.writeRoomActivity1 != null) {
            NeighbourUtils.writeRoomActivity1.finish();
            NeighbourUtils.writeRoomActivity1 = null;
        }
        if (NeighbourUtils.writeRoomActivity2 != null) {
            NeighbourUtils.writeRoomActivity2.finish();
            NeighbourUtils.writeRoomActivity2 = null;
        }
        if (NeighbourUtils.myWorkRoomActivity != null) {
            NeighbourUtils.myWorkRoomActivity.finish();
            NeighbourUtils.myWorkRoomActivity = null;
        }
        // This screen finishes too. Then a broadcast with action "action.refreshList" goes out and
        // MyWorkRoomActivity is opened.
        finish();
        Intent mIntent = new Intent();
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mIntent.setAction("action.refreshList");
        sendBroadcast(mIntent);
        qStartActivity(MyWorkRoomActivity.class);
    }

}
