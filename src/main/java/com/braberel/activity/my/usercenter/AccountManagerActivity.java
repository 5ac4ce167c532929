/*
 * Shows the signed-in user's account details and lets each one be edited. The user record comes
 * from the launching intent or from the server, and updateInfo copies it into the value views
 * bound in setupViews. Sex and birthday are edited in dialogs here and sent straight to
 * UserService. Phone, nickname, labels and real-name edits open other screens, and their results
 * come back through onActivityResult by request code. A new head picture goes from the image
 * picker to a crop screen, returns as a CropImageEvent over EventBus, is uploaded, and its URL is
 * then committed by commitHeadInfo.
 */
package com.braberel.activity.my.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.JService;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.BitmapUtils;
import com.braberel.utils.DayUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.RetrofitUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Tool;
import com.braberel.view.BirthdayDateTimePickerDialog;
import com.belvabex.common.activity.CropImageEvent;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.UamaImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

/**
 * Registered with ARouter under this path so other modules can open the screen by route string
 * instead of by class.
 */
@Route(path = "/uama_mine_app/AccountManagerActivity")
public class AccountManagerActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Sent as the "tag" extra to the crop screen and matched in onDataSynEvent, so crop results
     * that other screens requested are ignored here.
     */
    private static final String REQUEST_TAG = "accountManager";
    /**
     * Each row is a LinearLayout containing shared child ids (my_item, my_ext, my_pic, tv_oauth),
     * so the label, value and image views are looked up inside their row rather than in the whole
     * layout.
     */
    LinearLayout my_account_pho;
    LinearLayout my_account_phone;
    LinearLayout my_account_password;
    LinearLayout my_realname;
    LinearLayout my_nickname;
    LinearLayout my_sex;
    LinearLayout my_label;
    LinearLayout my_birthday;
    LinearLayout my_pay_password;

    TextView my_item1;
    TextView my_item2;
    TextView my_item3;
    TextView my_item4;
    TextView my_item5;
    TextView my_item6;
    TextView my_item8;
    TextView my_item9;
    TextView my_item7;
    UamaImageView my_pic1;
    TextView my_ext5;
    /**
     * Path of the camera capture under external storage; cameraPhoto sets it and a result code of
     * 3 for request 10 clears it.
     */
    private String filePath;
    private Bitmap photo = null;
    /**
     * Sex code shared by the dialog and updateSex: 1 is man, 2 is woman; updateInfo overwrites it
     * with the server value.
     */
    private int mSex = 1;
    /**
     * Birthday text that the picker produces and updateBirthday sends; showBirthdayDialog reloads
     * it from the displayed text each time it opens.
     */
    private String birthTime;
    TextView my_ext1;
    TextView my_ext2;
    TextView my_ext3;
    TextView my_ext4;
    TextView my_ext6;
    TextView my_ext7;
    TextView my_ext8;
    TextView my_ext9;
    UamaImageView my_pic2;
    UamaImageView my_pic3;
    TextView tvOauth;

    @Override
    protected void initialized() {
        my_item1.setText(R.string.user_head);
        my_item2.setText(R.string.my_phone_num);
        my_item3.setText(R.string.login_password);
        my_item5.setText(R.string.nickname_str);
        my_item4.setText(R.string.real_name);
        my_item6.setText(R.string.sexy);
        my_item7.setText(R.string.birthday);
        my_item8.setText(R.string.my_labels);
        my_item9.setText(R.string.pay_password);
        my_pic1.setVisibility(View.VISIBLE);
        // With no "userInfo" extra the screen fills in later, when the queryInfo request succeeds.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        if (userInfo != null) {
            updateInfo();
        } else {
            requestUserInfo();
        }
        // When userInfo came from the intent, updateInfo has already run, so this replaces its
        // masked phone with the DataConstants value; when the request path is taken, the later
        // updateInfo callback overwrites this text instead.
        my_ext2.setText(DataConstants.getUserInvisPhone());
    }

    /**
     * Null until the intent extra or the queryInfo response provides it; the real-name and sex
     * clicks return early while it is null.
     */
    UserInfo userInfo;

    /**
     * Fetches the current user and refreshes every row on success; errors are ignored, so the
     * screen keeps whatever it showed before.
     */
    private void requestUserInfo() {
        JService service = RetrofitManager.createService(JService.class);
        Call<SimpleResp<UserInfo>> call = service.queryInfo();
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<UserInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<UserInfo>> call, SimpleResp<UserInfo> response) {
                userInfo = response.getData();
                updateInfo();
            }

            @Override
            public void onError(Call<SimpleResp<UserInfo>> call, String errCode, String message) {

            }

            @Override
            public void onEnd(Call<SimpleResp<UserInfo>> call) {

            }
        });
    }

    @Override
    protected void setupViews() {
        setBitTitle(getString(R.string.account_manager));

        my_account_pho = (LinearLayout) findViewById(R.id.my_account_pho);
        my_account_phone = (LinearLayout) findViewById(R.id.my_account_phone);
        my_account_password = (LinearLayout) findViewById(R.id.my_account_password);
        my_pay_password = (LinearLayout) findViewById(R.id.my_pay_password);
        my_nickname = (LinearLayout) findViewById(R.id.my_nickname);
        my_realname = (LinearLayout) findViewById(R.id.my_realname);
        my_sex = (LinearLayout) findViewById(R.id.my_sex);
        my_birthday = (LinearLayout) findViewById(R.id.my_birthday);
        my_label = (LinearLayout) findViewById(R.id.my_label);
        my_account_pho.setOnClickListener(new MyOnClickListener(this));
        my_account_phone.setOnClickListener(new MyOnClickListener(this));
        my_account_password.setOnClickListener(new MyOnClickListener(this));
        my_pay_password.setOnClickListener(new MyOnClickListener(this));
        my_nickname.setOnClickListener(new MyOnClickListener(this));
        my_realname.setOnClickListener(new MyOnClickListener(this));
        my_sex.setOnClickListener(new MyOnClickListener(this));
        my_birthday.setOnClickListener(new MyOnClickListener(this));
        my_label.setOnClickListener(new MyOnClickListener(this));
        my_item1 = (TextView) my_account_pho.findViewById(R.id.my_item);
        my_item2 = (TextView) my_account_phone.findViewById(R.id.my_item);
        my_item3 = (TextView) my_account_password.findViewById(R.id.my_item);
        my_item5 = (TextView) my_nickname.findViewById(R.id.my_item);
        my_item4 = (TextView) my_realname.findViewById(R.id.my_item);
        my_item6 = (TextView) my_sex.findViewById(R.id.my_item);
        my_item7 = (TextView) my_birthday.findViewById(R.id.my_item);
        my_item8 = (TextView) my_label.findViewById(R.id.my_item);
        my_item9 = (TextView) my_pay_password.findViewById(R.id.my_item);
        my_pic1 = (UamaImageView) my_account_pho.findViewById(R.id.my_pic);
        my_pic2 = (UamaImageView) my_account_phone.findViewById(R.id.my_pic);
        my_pic3 = (UamaImageView) my_account_password.findViewById(R.id.my_pic);
        my_ext1 = (TextView) my_account_pho.findViewById(R.id.my_ext);
        my_ext2 = (TextView) my_account_phone.findViewById(R.id.my_ext);
        my_ext3 = (TextView) my_account_password.findViewById(R.id.my_ext);
        my_ext5 = (TextView) my_nickname.findViewById(R.id.my_ext);
        my_ext4 = (TextView) my_realname.findViewById(R.id.my_ext);
        my_ext6 = (TextView) my_sex.findViewById(R.id.my_ext);
        my_ext7 = (TextView) my_birthday.findViewById(R.id.my_ext);
        my_ext8 = (TextView) my_label.findViewById(R.id.my_ext);
        my_ext9 = (TextView) my_pay_password.findViewById(R.id.my_ext);
        tvOauth = (TextView) my_realname.findViewById(R.id.tv_oauth);
    }

    @Override
    public void onClick(View v) {
        // Drops a click that Tool.isFastDoubleClick reports as a quick repeat, so a double tap
        // cannot open the same editor twice.
        if (Tool.isFastDoubleClick()) return;

        switch (v.getId()) {
            case R.id.my_account_pho:
                // The picked image comes back to onActivityResult under
                // Constants.FOUR_SELECT_IMAGE and is then sent to the crop screen.
                SelectImageUtils.goToChooseImageInActivity(this, 1, false, Constants.FOUR_SELECT_IMAGE);
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_head_change_click");
                break;
            case R.id.my_account_phone:
                // Request 20; on RESULT_OK the phone row is reloaded from DataConstants rather
                // than from the returned intent.
                startActivityForResult(new Intent(this, ChangePhoneActivity.class), 20);
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_telphone_click");
                break;
            case R.id.my_account_password:
                ArouterUtils.startActivity("/uama_mine_app/ChangePwdActivity");
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_password_click");
                break;
            case R.id.my_pay_password:
                // When AppUtils.isShowAddressExamineToast reports true, the click ends here and
                // neither the page nor the analytics event fires.
                if(AppUtils.isShowAddressExamineToast(mContext)){
                    return;
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 3);
                    ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                    LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_payment_password_click");
                }
                break;
            case R.id.my_nickname:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("name", my_ext5.getText().toString());
                // Request 30 passes the current nickname; a result code of 1 carries the new one
                // in the "nick" extra.
                qStartActivityForResult(MyNickNameActivity.class, bundle, 30);
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_nikename_click");
                break;
            case R.id.my_realname:
                // The approval status decides which page opens, so the click is ignored until
                // userInfo is loaded.
                if (userInfo == null) {
                    return;
                }
                // Status 0 or 1 opens the status page with the status as "type"; any other value
                // opens the verification form for request 50, and a successful result reloads the
                // whole user record.
                if(userInfo.getRealnameApproveStatus() == 1||userInfo.getRealnameApproveStatus()==0){
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", userInfo.getRealnameApproveStatus());
                    bundle2.putString("name", my_ext4.getText().toString());
                    qStartActivity(AuthenticationSuccessActivity.class, bundle2);
                } else {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("name", my_ext4.getText().toString());
                    qStartActivityForResult(AuthenticationActivity.class, bundle3, 50);
                }
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_username_click");
                break;
            case R.id.my_sex:
                // The dialog's cancel button reads userInfo.getSex(), so the dialog cannot open
                // before the record is loaded.
                if (userInfo == null) {
                    return;
                }
                showSexDialog();
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_sex_click");
                break;
            case R.id.my_birthday:
                showBirthdayDialog();
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_birthday_click");
                break;
            case R.id.my_label:
                // Request 40 returns the chosen labels as a "labels" list and a comma-joined
                // "labelStr".
                ArouterUtils.startActivityForResult("/uama_mine_app/MyLabelExchangeActivity", this, 40);
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_label_click");
                break;
        }
    }

    /**
     * Seeds the picker from the displayed birthday, for example "1990-05-17" splits into "1990",
     * "05" and "17" before each part goes through StringUtils.String2Int. Empty text leaves 0, 0,
     * 0.
     */
    public void showBirthdayDialog() {
        birthTime = my_ext7.getText().toString();
        int year = 0, month = 0, day = 0;
        if (!TextUtils.isEmpty(birthTime)) {
            String[] temp = birthTime.split("-");
            try {
                year = StringUtils.String2Int(temp[0]);
                month = StringUtils.String2Int(temp[1]);
                day = StringUtils.String2Int(temp[2]);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        BirthdayDateTimePickerDialog picker = new BirthdayDateTimePickerDialog(this, year, month, day);
        picker.setOnDateTimeSetListener(new BirthdayDateTimePickerDialog.OnBirthDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, int y, int M, int d) {
                // birthTime is overwritten before validation; a rejected value stays in the field
                // but is replaced from my_ext7 the next time the dialog opens.
                birthTime = DayUtils.getBirthdayEntime(y, M, d);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String date = sdf.format(new Date());
                // Both strings are compared by fixed positions: 0-4 year, 5-7 month, 8-10 day.
                // Only a pick in the current year is checked, and it is rejected when its month is
                // later than today's, or when the month matches and the day is later. A pick in an
                // earlier year goes straight to updateBirthday.
                if(birthTime.substring(0,4).equals(date.substring(0,4))){
                    if (Integer.valueOf(birthTime.substring(5,7)) > Integer.valueOf(date.substring(5,7))){
                        ToastUtil.show(AccountManagerActivity.this, R.string.common_birthday_error_tip);
                        return;
                    }else if(Integer.valueOf(birthTime.substring(5,7)) == Integer.valueOf(date.substring(5,7))){
                        if (Integer.valueOf(birthTime.substring(8,10)) > Integer.valueOf(date.substring(8,10))){
                            ToastUtil.show(AccountManagerActivity.this, R.string.common_birthday_error_tip);
                            return;
                        }
                    }
                }
                updateBirthday();
            }
        });
        picker.show();
    }

    /**
     * Choices live in mSex as the user taps; confirm sends them and cancel restores the server
     * value. Because the dialog is not cancelable, one of the two buttons always ends it.
     */
    public void showSexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(mContext.getString(R.string.please_choose));
        String[] items = new String[]{getString(R.string.common_man), getString(R.string.common_woman)};

        // The checked index is mSex - 1, so 1 selects man and 2 selects woman; an unset value of 0
        // gives -1, which leaves no item checked.
        builder.setSingleChoiceItems(items, mSex - 1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                mSex = item + 1;
            }
        });
        builder.setPositiveButton(mContext.getString(R.string.common_confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming without a choice keeps mSex at 0 and sends nothing.
                        if (mSex == 1 || mSex == 2) {
                            updateSex(mSex);
                        }
                    }
                });
        builder.setNegativeButton(mContext.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        mSex = userInfo.getSex();
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }


    /**更新生日*/
    private void updateBirthday() {
        // Sends the birthTime field as it stands when the call is made. On success it updates the
        // row and the shared current user, and no progress dialog is shown.
        UserService service = RetrofitManager.createService(UserService.class);
        Call<BaseResp> call = service.updateBirth(birthTime);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                //更新成功后页面相应数据
                my_ext7.setText(birthTime);
                DataConstants.getCurrentUser().setBirthday(birthTime);
            }

            @Override
            public void onError(Call<BaseResp> call, String errCode, String message) {

            }

            @Override
            public void onEnd(Call<BaseResp> call) {

            }
        });
    }

    /**更新性别*/
    private void updateSex(int sex) {
        // The progress window opened here is closed in onEnd of this call.
        showProgressWin();
        mSex = sex;
        UserService service = RetrofitManager.createService(UserService.class);
        Call<BaseResp> call = service.updateSex(mSex +"");
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                //更新成功后页面相应数据
                my_ext6.setText((mSex == 1 ) ? R.string.common_man : R.string.common_woman);
                DataConstants.getCurrentUser().setSex(mSex);
                if (userInfo != null) {
                    userInfo.setSex(mSex);
                }
            }

            @Override
            public void onError(Call<BaseResp> call, String errCode, String message) {

            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                dismissDig();
            }
        });
    }

    /**
     * Copies userInfo into every row. It assumes non-null mobile number and label list, because
     * both are dereferenced without checks.
     */
    private void updateInfo() {
        if (userInfo == null) {
            return;
        }

        // Only an 11-character number is masked, for example "12345678901" becomes "123****8901";
        // any other length shows an empty value.
        my_ext2.setText(
                userInfo.getMobileNum().length() == 11
                        ? userInfo.getMobileNum().substring(0, 3) + "****" + userInfo.getMobileNum().substring(7)
                        : "");
        my_ext5.setText(userInfo.getNickname());
        // Falls back to the account user name when no real name is set.
        my_ext4.setText(TextUtils.isEmpty(userInfo.getRealname()) ? userInfo.getUserName() : userInfo.getRealname());
        setRealNameIcon(userInfo.getRealnameApproveStatus());
        if (userInfo.getSex() == 1) {
            my_ext6.setText(R.string.common_man);
        } else if (userInfo.getSex() == 2) {
            my_ext6.setText(R.string.common_woman);
        } else {
            my_ext6.setText(R.string.please_choose);
        }
        mSex = userInfo.getSex();
        my_ext7.setText(userInfo.getBirthday());
        StringBuilder labelStr = new StringBuilder();
        // Joins the labels with "、" and no trailing separator; for labels a, b, c the row reads
        // "a、b、c".
        for (int i = 0; i < userInfo.getLabelList().size(); i++) {
            if (i == 0) {
                labelStr.append(userInfo.getLabelList().get(i).getLabel());
            } else {
                labelStr.append("、");
                labelStr.append(userInfo.getLabelList().get(i).getLabel());
            }
        }
        my_ext8.setText(labelStr.toString());
        my_pic1.setImage(userInfo.getHeadPicName());
    }

    /**
     * Only status 1 shows the verified badge; every other status, including the 0 that the click
     * handler also routes to the status page, shows the not-verified badge with white text.
     */
    private void setRealNameIcon(int realNameApprovalStatus) {
        if (realNameApprovalStatus != 1) {
            tvOauth.setVisibility(View.VISIBLE);
            tvOauth.setTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
            tvOauth.setBackgroundResource(R.drawable.icon_real_name_not_oauth);
            tvOauth.setText(R.string.my_unreal_name);
        } else {
            tvOauth.setVisibility(View.VISIBLE);
            tvOauth.setBackgroundResource(R.drawable.icon_real_name_oauth);
            tvOauth.setText(R.string.uama_mine_real_name);
        }
    }

    @Override
    protected void requestFailure(String errorCode) {
        super.requestFailure(errorCode);
    }

    @Override
    protected void onActivityResult(int requestCode ,int resultCode,Intent data){
        // Request 10: result 3 resets the avatar to the default image, and result 4 hands the
        // intent to cameraPhoto.
        if(requestCode == 10){
            if(resultCode == 3){
                filePath = null;
                my_pic1.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.default_portrait));
            } else if (resultCode == 4) {
                cameraPhoto(data);
            }
        } else if (requestCode == 20) {
            if(resultCode == Activity.RESULT_OK){
                my_ext2.setText(DataConstants.getUserInvisPhone());
            }
        } else if (requestCode == 30) {
            if(resultCode == 1){
                String nick_name = data.getStringExtra("nick");
                my_ext5.setText(nick_name);
            }
        } else if (requestCode == 40) {
            if (resultCode == Activity.RESULT_OK) {
                // The new list replaces the labels in both the local record and the shared current
                // user, but the shared one only when its list is not null.
                ArrayList<WorkRoomTagInfo> labels = (ArrayList<WorkRoomTagInfo>) data.getSerializableExtra("labels");
                if (labels != null) {
                    if (userInfo != null) {
                        userInfo.getLabelList().clear();
                        userInfo.setLabelList(labels);
                    }
                    if (DataConstants.getCurrentUser().getLabelList() != null) {
                        DataConstants.getCurrentUser().getLabelList().clear();
                        DataConstants.getCurrentUser().setLabelList(labels);
                    }
                }
                // The row shows the returned "labelStr" with each comma turned into "、 ", so "a,b"
                // reads "a、 b"; this line runs even when the "labels" extra is null.
                my_ext8.setText(data.getStringExtra("labelStr").replace(",", "、 "));
            }
        } else if(requestCode == 50){
            if(resultCode == Activity.RESULT_OK){
                requestUserInfo();
            }
        } else if (requestCode == Constants.FOUR_SELECT_IMAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Only the first picked path is used; the cropped result arrives later through
                // onDataSynEvent, not through this method.
                List<String> cards = Matisse.obtainPathResult(data);
                if (CollectionUtils.hasData(cards)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PATH", cards.get(0));
                    bundle.putString("tag", REQUEST_TAG);
                    ArouterUtils.startActivity("/uama_common/ImageCropActivity", bundle);
                }
            }
        }
    }

    /**
     * Only a "cameraLag" value of "1" shows and uploads the capture; any other value just sets
     * filePath.
     */
    private void cameraPhoto(Intent data) {
        String isCanla = data.getStringExtra("cameraLag");
        filePath = Environment.getExternalStorageDirectory() + File.separator + Constants.IMAGE_FILE_LOCATION;

        if ("1".equals(isCanla)) {
            Bitmap bitmapfile = decodeUriAsBitmap(Uri.fromFile(new File(filePath)));
            // The bitmap is rotated by the angle BitmapUtils reads from the file so the preview
            // stands upright.
            int degree = BitmapUtils.readPictureDegree(filePath);
            bitmapfile = BitmapUtils.changeDegree(bitmapfile, degree);
            my_pic1.setImageBitmap(bitmapfile);

            ArrayList<String> filePaths = new ArrayList<String>();
            filePaths.add(filePath);
            uploadPic(mContext, filePaths, getString(R.string.my_img_uploading), "head");
        }
    }

    /**
     * Runs on the main thread because it updates my_pic1 directly. The tag check keeps crops
     * requested by other screens from replacing this avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CropImageEvent cropImageEvent) {
        if (cropImageEvent != null && REQUEST_TAG.equals(cropImageEvent.tag)) {
            ArrayList<String> filePaths = new ArrayList<>();
            my_pic1.setImage(Uri.fromFile(new File(cropImageEvent.path)));
            filePaths.add(cropImageEvent.path);
            uploadPic(mContext, filePaths, getString(R.string.my_img_uploading), "head");
        }
    }

    /**
     * Returns null when the file cannot be opened; BitmapFactory.decodeStream also yields null for
     * data it cannot decode. The stream is closed in every case.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @Override
    public void postInputData(String picUrl, ProgressDialog pdialog) {
        super.postInputData(picUrl, pdialog);
        commitHeadInfo(picUrl, pdialog);
    }

    private void commitHeadInfo(String picUrl, ProgressDialog pdialog) {
        // When no dialog is passed in, one is opened here so the commit still shows progress; the
        // final copy lets the callback dismiss it in onEnd.
        if (pdialog == null) {
            pdialog = ProgressDialog.show(this, "", getString(R.string.my_img_uploading), true, false);
        }
        final ProgressDialog progressDialog = pdialog;

        Map<String, RequestBody> request = new HashMap<String, RequestBody>();
        // The server receives the URL as the "imageUrls" part of a multipart map.
        request.put("imageUrls", RetrofitUtils.getPostString(picUrl));
        UserService service = RetrofitManager.createService(UserService.class);
        Call<SimpleResp<String>> call = service.headup(request);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                ToastUtil.show(AccountManagerActivity.this, R.string.commit_success);
                //发送更新个人资料广播
                EventBus.getDefault().post(new RefreshDataEvent(1));
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errCode, String message) {
                // A failed commit closes the whole screen, not just the dialog.
                finish();
            }

            @Override
            public void onEnd(Call<SimpleResp<String>> call) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Recycles the bitmap once and nulls the field, so a second call does nothing.
     */
    private void destoryBimap() {
        if (photo != null && !photo.isRecycled()) {
            photo.recycle();
            photo = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onDataSynEvent receive crop results; it is paired with the unregister
        // in onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destoryBimap();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_manager;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
