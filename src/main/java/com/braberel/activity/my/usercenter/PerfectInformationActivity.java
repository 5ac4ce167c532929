/*
 * A profile-completion screen. It loads the current user's profile through JService.queryInfo and
 * fills in name, phone, nickname, sex, birthday, labels and avatar. It lets the user change the
 * nickname (MyNickNameActivity, request 30), labels (MyLabelExchangeActivity, request 40),
 * birthday (a picker dialog) and avatar (an image chooser). On save, the nickname is validated and
 * birthday and labels are required. A newly picked avatar is handed to uploadPic, and
 * postInputData then adds the image data and submits; without one, submmit posts at once. submmit
 * sends birthday, sex and nickname in the shared params map and, on success, copies them onto
 * DataConstants' current user before finishing with RESULT_OK.
 */
package com.braberel.activity.my.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.net.service.JService;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.DayUtils;
import com.braberel.utils.RetrofitUtils;
import com.braberel.view.BirthdayDateTimePickerDialog;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DateUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.RegUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.UamaImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

@Route(path = "/uama_main/PerfectInformationActivity")
public class PerfectInformationActivity extends BaseActivity{
    @BindView(R.id.user_img)
    UamaImageView userImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.bornDay)
    TextView bornDay;
    @BindView(R.id.userTag)
    TextView userTag;
    @BindView(R.id.sex)
    ChooseTwoView sex;
    /**
     * Scratch copy of the birthday text: showBirthdayDialog reads it from bornDay, and the picker
     * overwrites it with the chosen date.
     */
    private String birthTime;
    /**
     * Multipart fields for the save request. The map is never cleared, so an "imageUrls" entry
     * from an earlier upload stays in it for later saves.
     */
    private HashMap<String, RequestBody> params = new HashMap<>();

    /**
     * Profile from the last successful queryInfo; it is null until then, so the click and result
     * handlers check it.
     */
    private UserInfo userInfo;
    /**
     * Local path of the avatar picked on this screen; when set, saving uploads it before
     * submitting.
     */
    private String filePath;

    @Override
    protected void setupViews() {
        mTitleBar.customStyleWithLeft(this, "");
        setBitTitle(getString(R.string.neighbour_complete_userinfo));
        sex.setTextSize(R.dimen.common_font_18);
    }

    @Override
    protected void initialized() {
        // The profile load starts as soon as the screen is set up, and the fields stay empty until
        // it returns.
        requestUserInfo();
    }

    @OnClick({R.id.choose_born_day_btn, R.id.choose_user_img_btn, R.id.choose_user_tag_btn, R.id.save_btn,R.id.user_nickname_btn})
    public void onViewClicked(View view) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.choose_born_day_btn:
                showBirthdayDialog();
                break;
            case R.id.choose_user_img_btn:
                // Opens the chooser for one image; the result comes back in onActivityResult under
                // Constants.FOUR_SELECT_IMAGE.
                SelectImageUtils.goToChooseImageInActivity(this,1,false,Constants.FOUR_SELECT_IMAGE);
                break;
            case R.id.choose_user_tag_btn:
                Intent tagIntent = new Intent(this, MyLabelExchangeActivity.class);
                // userInfo is assigned only once the profile request has succeeded.
                if (userInfo != null) {
                    tagIntent.putExtra("labels", userInfo.getLabelList());
                }
                // Request code 40 is matched in onActivityResult together with RESULT_OK.
                startActivityForResult(tagIntent, 40);
                break;
            case R.id.save_btn:
                commitData();
                break;
            case R.id.user_nickname_btn:
                // Type 0 opens MyNickNameActivity in nickname mode, prefilled with the current
                // text; its result arrives under request code 30.
                Bundle mBundle = new Bundle();
                mBundle.putInt("type", 0);
                mBundle.putString("name",
                        nickName.getText().toString().trim());
                qStartActivityForResult(MyNickNameActivity.class,
                        mBundle, 30);
                break;
        }
    }

    private void requestUserInfo() {
        JService jService = RetrofitManager.createService(JService.class);
        Call<SimpleResp<UserInfo>> queryInfo = jService.queryInfo();
        AdvancedRetrofitHelper.enqueue(this, queryInfo, new SimpleRetrofitCallback<SimpleResp<UserInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> response) {
                // getData may be null, in which case updateInfo returns early; any exception while
                // filling the views is only printed.
                userInfo = response.getData();
                try {
                    updateInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<UserInfo>> call) {
            }

            @Override
            public void onError(Call<SimpleResp<UserInfo>> call, String errorCode, String errorMessage) {
            }
        });
    }

    public void showBirthdayDialog() {
        // Zeros go to the picker when no date has been chosen yet.
        int bornYear = 0;
        int bornMonth = 0;
        int bornDay = 0;
        birthTime = this.bornDay.getText().toString();

        // The placeholder text is skipped. A date such as "1990-05-12" splits on '-' into "1990",
        // "05" and "12", each converted with StringUtils.String2Int.
        if (!TextUtils.isEmpty(birthTime)
                && !birthTime.equals(getString(R.string.please_choose))) {
            String[] times = birthTime.split("-");
            bornYear = StringUtils.String2Int(times[0]);
            bornMonth = StringUtils.String2Int(times[1]);
            bornDay = StringUtils.String2Int(times[2]);
        }
        BirthdayDateTimePickerDialog dateTimePicKDialog = new BirthdayDateTimePickerDialog(this, bornYear, bornMonth, bornDay);

        dateTimePicKDialog
                .setOnDateTimeSetListener(new BirthdayDateTimePickerDialog.OnBirthDateTimeSetListener() {
                    @Override
                    public void OnDateTimeSet(AlertDialog dialog, int y,
                                              int monthOfYear, int dayOfMonth) {
                        // A date that DateUtils.isBehindToday flags only raises a toast, and the
                        // shown birthday stays as it was; only accepted dates reach bornDay, which
                        // commitData and submmit read.
                        birthTime = DayUtils.getBirthdayEntime(y, monthOfYear, dayOfMonth);
                        if (DateUtils.isBehindToday(birthTime)) {
                            ToastUtil.show(mContext, R.string.my_time_hint);
                        } else {
                            // The local int bornDay shadows the TextView field, so the outer
                            // instance is named explicitly.
                            PerfectInformationActivity.this.bornDay.setText(birthTime);
                        }
                    }
                });
        dateTimePicKDialog.show();

    }

    private void updateInfo() throws Exception {
        if (userInfo == null) {
            return;
        }
        String nickNameStr = StringUtils.newString(userInfo.getNickname());
        nickName.setText(nickNameStr);
        userName.setText(StringUtils.newString(userInfo.getUserName()));
        userPhone.setText(StringUtils.newString(userInfo.getMobileNum()));
        // Sex 1 selects option 1 and 2 selects option 2; any other value falls back to option 1.
        // getSex maps the choice back the same way.
        switch (userInfo.getSex()) {
            case SEX_MALE:
                sex.setChoose(1);
                break;
            case SEX_FEMALE:
                sex.setChoose(2);
                break;
            default:
                sex.setChoose(1);
                break;
        }
        bornDay.setText(StringUtils.newString(userInfo.getBirthday()));

        // Labels are joined with "、", so labels A, B and C show as "A、B、C". With no labels the
        // TextView keeps its current text.
        StringBuilder userTagStr = new StringBuilder();
        if (ListUtils.isNotEmpty(userInfo.getLabelList())) {
            for (int i = 0; i < userInfo.getLabelList().size(); i++) {
                if (i == 0) {
                    userTagStr.append(userInfo.getLabelList().get(i).getLabel());
                } else {
                    userTagStr.append("、").append(userInfo.getLabelList().get(i).getLabel());
                }

            }
            userTag.setText(userTagStr.toString());
        }

        userImg.setImage(userInfo.getHeadPicName());
    }

    @Override
    protected void requestFailure(String message) {
        super.requestFailure(message);

    }

    private void commitData(){
        // The same 2–10 character pattern as the nickname screen, applied to the trimmed nickname
        // before the emptiness checks.
        if (!RegUtils.checkInputIsValid(mContext, nickName.getText().toString().trim(), "^([\u4e00-\u9fa5]|[A-Za-z0-9]){2,10}$", "Input_Type_Nick_Name")){
            return;
        }
        if(TextUtils.isEmpty(nickName.getText().toString().trim())) {
            ToastUtil.show(mContext, R.string.nick_fomat_wrong);
            return;
        }

        if(TextUtils.isEmpty(bornDay.getText().toString().trim())) {
            ToastUtil.show(mContext, R.string.my_add_birthday_info);
            return;
        }

        if(TextUtils.isEmpty(userTag.getText().toString().trim())) {
            ToastUtil.show(mContext, R.string.my_add_label_info);
            return;
        }

        // A picked avatar turns the save into an upload. Submission then continues from
        // postInputData, so submmit is not called here.
        if (!TextUtils.isEmpty(filePath)){
            ArrayList<String> chooseList = new ArrayList<String>();
            chooseList.add(filePath);
            uploadPic(mContext, chooseList, "", "head");
            return;
        }
        // A null dialog makes submmit create its own progress dialog.
        submmit(params,null);
    }

    @Override
    public void postInputData(String data,final ProgressDialog dialog) {
        super.postInputData(data,dialog);
        // The upload result is stored under "imageUrls", and the dialog passed in is reused for
        // the save request, so one dialog covers both steps.
        params.put("imageUrls", RetrofitUtils.getPostString(data));
        submmit(params,dialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.FOUR_SELECT_IMAGE) {  //选图处理
           // A cancelled chooser returns null data. Only the first path is used, since one image
           // was requested.
           if (data!=null){
               List<String> result = Matisse.obtainPathResult(data);
               if (CollectionUtils.hasData(result)) {
                   filePath = result.get(0);
                   // The picked file is shown at once; the upload waits until save.
                   userImg.setLocalfileImage(filePath);
               }
           }
        }else if (requestCode == 30) {
            // MyNickNameActivity returns 1 with the new name under "nick"; the text shown here is
            // what the next save sends.
            if (resultCode == 1) {
                String nickname = data.getStringExtra("nick");
                nickName.setText(nickname);
            }
        }else if (requestCode == 40 && resultCode == Activity.RESULT_OK){
            // The "labels" extra is cast to ArrayList<WorkRoomTagInfo>, the type
            // MyLabelExchangeActivity is expected to put there.
            ArrayList<WorkRoomTagInfo> list = (ArrayList<WorkRoomTagInfo>) data.getSerializableExtra("labels");
            if(list != null) {
                // Replaces the labels both on this screen's userInfo, once loaded, and on the
                // current user. The current user is only updated when it already has a label list.
                if (userInfo != null) {
                    userInfo.getLabelList().clear();
                    userInfo.setLabelList(list);
                }
                if (DataConstants.getCurrentUser().getLabelList() != null) {
                    DataConstants.getCurrentUser().getLabelList().clear();
                    DataConstants.getCurrentUser().setLabelList(list);
                }
            }
            // Commas in "labelStr" become "、 ", so "A,B" shows as "A、 B".
            userTag.setText(data.getStringExtra("labelStr").replace(",", "、 "));
        }
    }

    private void cameraPhoto(Intent data) {
        filePath = Environment.getExternalStorageDirectory() + File.separator + Constants.IMAGE_FILE_LOCATION;

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.evictFromCache(UamaImageView.buildFileUri(filePath));
        userImg.setLocalfileImage(filePath);
    }

    private Bitmap decodeUriAsBitmap(Uri uri) {

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    private void submmit(HashMap<String, RequestBody> params,ProgressDialog tempdialog){
        // Reuses the upload's dialog when one is given; otherwise it shows an indeterminate,
        // non-cancelable dialog with empty title and message.
        final ProgressDialog dialog =tempdialog==null? ProgressDialog.show(this, "", "", true,
                false):tempdialog;
        String nickname = nickName.getText().toString();
        // These puts overwrite the previous save's values, and any "imageUrls" entry already in
        // the map is sent along with them.
        params.put("birthday", RequestBody.create(null, bornDay.getText().toString().trim()));
        params.put("sex", RequestBody.create(null, getSex()));
        params.put("nickName", RequestBody.create(null, nickname));
        UserService userService = RetrofitManager.createService(UserService.class);
        Call<SimpleResp<String>> call = userService.perfectUserInfoWithPic(params);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                dialog.dismiss();
                // The dialog is dismissed first in every case. Only when a current user exists is
                // it updated with the returned head picture name and the sent values and the
                // screen finished; otherwise the screen stays open.
                if (DataConstants.getCurrentUser() != null) {
                    try {
                        String headPicName = response.getData();
                        DataConstants.getCurrentUser().setHeadPicName(headPicName);
                        ToastUtil.show(mContext, R.string.commit_success);
                        DataConstants.getCurrentUser().setBirthday(bornDay.getText().toString().trim());
                        // getSex only returns "1" or "2", so parseInt gets a digit here.
                        DataConstants.getCurrentUser().setSex(Integer.parseInt(getSex()));
                        DataConstants.getCurrentUser().setNickname(nickName.getText().toString().trim());
                        setResult(Activity.RESULT_OK);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, BaseResp resp) {
                super.onError(call, resp);
                // On error only the dialog closes, and the screen stays open for another try.
                dialog.dismiss();
            }
        });
    }

    /**
     * Option 1 maps to "1" (SEX_MALE); any other choice maps to "2" (SEX_FEMALE).
     */
    private String getSex(){
        return sex.getChoose()== 1 ? String.valueOf(SEX_MALE) : String.valueOf(SEX_FEMALE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_perfect_information;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    /**
     * Sex codes sent in the save request and compared with the loaded profile; updateInfo and
     * getSex tie them to options 1 and 2 of the sex view.
     */
    private final int SEX_MALE  = 1;
    private final int SEX_FEMALE  = 2;

}
