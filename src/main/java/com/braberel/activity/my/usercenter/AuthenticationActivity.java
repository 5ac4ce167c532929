/*
 * Collects a real-name verification: the user picks a document type, enters a name and a number,
 * and attaches front and back images from the album, the camera or a returned recognition result.
 * Each image is watermarked and saved as a new file. Its path goes into one of two slot lists,
 * which upDateImageGroup renders. On submit the inputs are validated and the paths are uploaded
 * through the base activity's uploadPic. Its postInputData callback then sends the number, the
 * uploaded names, the name and the type in one request. The selected card type controls the input
 * filters, the validation rules and the placeholder images, and changing it discards what was
 * entered.
 */
package com.braberel.activity.my.usercenter;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.utils.EditTextLimitedUtils;
import com.braberel.utils.FileUtil;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.RetrofitUtils;
import com.braberel.view.MessageDialog;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.RegUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.UMAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.util.CacheFileUtils;
import uama.hangzhou.image.util.ImageSword;

@Route(path = "/uama_main/AuthenticationActivity")
public class AuthenticationActivity extends BaseActivity {

    private static final int REQUEST_CODE = 101;

    public static final String[] PERMISSION = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
            "android.permission.VIBRATE", "android.permission.INTERNET" };
    /**
     * Slot identifiers. The chosen slot is kept in clickType because the image arrives later, in
     * onActivityResult, not in the click handler.
     */
    private static final int FRONT_CLICK = 0;
    private static final int OTHER_CLICK = 1;

    @BindView(R.id.et_real_name)
    EditTextWithDel etRealName;
    @BindView(R.id.et_ID_number)
    EditTextWithDel etIDNumber;
    @BindView(R.id.img_id_front)
    ImageView imgIdFront;
    @BindView(R.id.layout_front)
    FrameLayout layoutFront;
    @BindView(R.id.img_id_other)
    ImageView imgIdOther;
    @BindView(R.id.layout_other)
    FrameLayout layoutOther;
    @BindView(R.id.btn_submit)
    FusionTextView btnSubmit;
    @BindView(R.id.img_font_back)
    ImageView img_font_back;
    @BindView(R.id.img_other_back)
    ImageView img_other_back;
    @BindView(R.id.tx_choose_card_type)
    TextView tx_choose_card_type;

    /**
     * Each list holds one path in practice. Album and recognition results clear the list before
     * adding, and the camera is only offered while the list is empty.
     */
    private ArrayList<String> imageFrontList;
    private ArrayList<String> imageOtherList;

    /**
     * Set before the menu opens and read when the picked or captured image comes back.
     */
    private int clickType = FRONT_CLICK;
    /**
     * Set right before the camera starts and read back when FOUR_TAKE_PHOTO returns, so a capture
     * must precede its result.
     */
    private String mNewImageFilePath;

    /**
     * Captured at submit time and reused by commitRealnameApprove after the upload finishes, so
     * they must not change in between.
     */
    String realName, idNo;
    /**
     * Kept so the previous watcher can be removed before a new one is attached on a type change.
     */
    TextWatcher textWatcher;
    /**
     * Index into cardTypeArrays; 0 is the national ID card. It is sent to the server one-based.
     */
    private int cardType = 0;
    String [] cardTypeArrays;

    @Override
    protected int getLayoutId() {
        return R.layout.authentication_layout;
    }

    @Override
    protected void setupViews() {
        setBitTitle(getString(R.string.my_name_auth));
        imageFrontList = new ArrayList<>();
        imageOtherList = new ArrayList<>();

        // Caps the name at 10 characters; identifyCardInfo adds the lower bound of 2.
        EditTextLimitedUtils.lengthFilter(mContext, etRealName, 10, getString(R.string.real_fomat_wrong));
        cardTypeArrays = getResources().getStringArray(R.array.card_type_array);
        // Runs once on start to apply the type-0 filters, placeholders and empty lists before any
        // input.
        doChooseCard();
    }

    /**
     * A filled slot gets a one-entry menu (delete), and an empty slot gets two entries (album,
     * camera). Positions are handled as 1 for the first entry and 2 for the second.
     */
    private void showPopupWindow(final int position) {
        String[] stringArray;
        if ((position == FRONT_CLICK && imageFrontList.size() > 0)
                || (position == OTHER_CLICK && imageOtherList.size() > 0)) {
            stringArray = new String[]{getString(R.string.uimage_delete)};
        } else {
            stringArray = new String[]{getString(R.string.uimage_choose_photo), getString(R.string.uimage_take_camera)};
        }
        MessageDialog.showBottomListMenu(mContext, stringArray, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int parentPos) {
                // The filled check is repeated at click time, so the slot's state when the entry
                // is tapped decides the action, not its state when the menu opened.
                if (position == FRONT_CLICK && imageFrontList.size() > 0) {
                    if (parentPos == 1) {
                        imageFrontList.clear();
                        upDateImageGroup();
                    }
                    return;
                }
                if (position == OTHER_CLICK && imageOtherList.size() > 0) {
                    if (parentPos == 1) {
                        imageOtherList.clear();
                        upDateImageGroup();
                    }
                    return;
                }
                // Empty slot example: position 1 opens the album and position 2 opens the camera.
                switch (parentPos) {
                    case 1:// 从相册
                        goToChooseImage(position);
                        break;
                    case 2:// 从相机
                        goToTakePhoto();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initialized() {

    }

    @OnClick({R.id.layout_front, R.id.layout_other, R.id.btn_submit, R.id.tx_choose_card_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_front:
                // clickType is recorded before the menu opens so the later activity result lands
                // in the right list.
                clickType = FRONT_CLICK;
                showPopupWindow(clickType);
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_authentication_ID_click");
                break;
            case R.id.layout_other:
                clickType = OTHER_CLICK;
                showPopupWindow(clickType);
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_authentication_ID_click");
                break;
            case R.id.btn_submit:
                realName = etRealName.getText().toString().trim();
                idNo = etIDNumber.getText().toString().trim();
                if (!identifyCardInfo(realName, idNo)) {
                    return;
                }
                // Front paths come before back paths, so the upload order, and with it the names
                // handed to postInputData, is front then back.
                ArrayList<String> tempList = new ArrayList<>();
                tempList.addAll(imageFrontList);
                tempList.addAll(imageOtherList);
                //上传图片成功后提交身份认证信息
                uploadPic(mContext, tempList, getString(R.string.my_loading), "user");
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_info_authentication_submit_click");
                break;
            case R.id.tx_choose_card_type:
                new UMAlertDialog.UMBuilder(this)
                        .setSingleChoiceItems(cardTypeArrays, cardType, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // Choosing the current type again returns early, so doChooseCard
                                // does not wipe the images and number already entered.
                                if (cardType == which) {
                                    return;
                                }
                                cardType = which;
                                tx_choose_card_type.setText(cardTypeArrays[which]);
                                doChooseCard();
                            }
                        })
                        .show();
                break;
            default: break;
        }
    }

    /**
     * 判定身份信息有效性
     * @param realName 真实姓名
     * @param cardNum 证件号
     */
    private boolean identifyCardInfo(String realName, String cardNum) {
        // Names of 0 or 1 characters are rejected; the upper limit of 10 comes from the input
        // filter.
        if (realName.length() < 2) {
            ToastUtil.show(mContext, R.string.real_fomat_wrong);
            return false;
        }
        switch (cardType) {
            case 0://身份证
                // A national ID needs both sides before the number is even checked.
                if (imageFrontList.size() == 0 || imageOtherList.size() == 0) {
                    ToastUtil.show(mContext, R.string.my_upload_img);
                    return false;
                }
                // Accepts exactly 18 digits, or 17 digits followed by X or x. For example, 17
                // digits plus 'x' passes, while 16 digits plus 'X' or 17 digits plus 'Y' fails.
                if (TextUtils.isEmpty(cardNum) || !RegUtils.match(cardNum, "(^[0-9]{18}$)|(^[0-9]{17}(X|x)$)")) {
                    ToastUtil.show(mContext, R.string.my_input_card);
                    return false;
                }
                break;
            default:
                // Other types need at least one image, on either side.
                if (imageFrontList.size() == 0 && imageOtherList.size() == 0) {
                    ToastUtil.show(mContext, R.string.my_upload_card);
                    return false;
                }
                if (TextUtils.isEmpty(cardNum)) {
                    ToastUtil.show(mContext, R.string.my_input_card);
                    return false;
                }
                // Only type 2 gets a format check, of 1 to 30 letters or digits. Types 1 and 3
                // only have to be non-empty.
                if (cardType == 2 && !RegUtils.match(cardNum, "^[a-zA-Z0-9]{1,30}$")) {
                    ToastUtil.show(mContext, R.string.my_input_card);
                    return false;
                }
                break;
        }
        return true;
    }

    //实名认证切换证件
    private void doChooseCard() {
        // Views and lists are cleared together so images attached under the previous type can't be
        // submitted under the new one.
        imgIdFront.setImageDrawable(null);
        imgIdOther.setImageDrawable(null);
        imageFrontList.clear();
        imageOtherList.clear();
        if (cardType == 0) {
            img_font_back.setBackground(ContextCompat.getDrawable(this, R.drawable.mine_id_phone_front));//正面
            img_other_back.setBackground(ContextCompat.getDrawable(this, R.drawable.mine_id_phone_back));//反面
            // setFilters replaces any earlier filters on the field. 18 fits the ID regex, and 30
            // matches the type-2 maximum.
            etIDNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        } else {
            img_font_back.setBackground(ContextCompat.getDrawable(this, R.mipmap.id_card_add_indentify));//正面
            img_other_back.setBackground(ContextCompat.getDrawable(this, R.mipmap.id_card_add_indentify));//反面
            etIDNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }
        // Without this removal each type change would add another watcher, and the old filter
        // would keep acting on the input.
        if (textWatcher != null) {
            etIDNumber.removeTextChangedListener(textWatcher);
        }
        // Types 0 and 2 share one filter mode, and types 1 and 3 share another.
        switch (cardType) {
            case 0://身份证
                textWatcher = InputRegularUtils.setFilter(etIDNumber, "number_english");
                break;
            case 1:
                textWatcher = InputRegularUtils.setFilter(etIDNumber, "chinese_number_english");
                break;
            case 2:
                textWatcher = InputRegularUtils.setFilter(etIDNumber, "number_english");
                break;
            case 3:
                textWatcher = InputRegularUtils.setFilter(etIDNumber, "chinese_number_english");
                break;
            default: break;
        }
        // Runs after the new filters and watcher are installed, and clears idNo so a stale number
        // is never submitted.
        etIDNumber.setText("");
        idNo = "";
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    //上传图片成功后回调
    @Override
    public void postInputData(String fileNames, ProgressDialog barProg) {
        // The base handling runs first. The uploaded file names string is then forwarded unchanged
        // as imageUrls.
        super.postInputData(fileNames, barProg);
        commitRealnameApprove(fileNames, barProg);
    }

    //提交身份认证信息
    private void commitRealnameApprove(String imageUrls, ProgressDialog dialog) {
        // With no dialog from the upload step, a non-cancelable indeterminate one is created so
        // the request still blocks the screen.
        if (dialog == null) {
            dialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);
        }
        // The reassigned parameter isn't effectively final, so this copy is what the anonymous
        // callback can capture.
        final ProgressDialog finalDialog = dialog;
        Map map = new HashMap<>();
        map.put("cardNum", RetrofitUtils.getPostString(idNo));
        map.put("imageUrls", RetrofitUtils.getPostString(imageUrls));
        map.put("realname", RetrofitUtils.getPostString(realName));
        // The index is sent one-based: type 0 becomes "1" and type 3 becomes "4".
        map.put("cardType", RetrofitUtils.getPostString(""+(cardType+1)));
        Call<BaseResp> realname = RetrofitManager.createService(UserService.class).commitRealnameApprove(map);
        AdvancedRetrofitHelper.enqueue(this, realname, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                commitSuccess();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String msg) {
                commitFailure(msg);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
                // onEnd dismisses whichever dialog is in use, passed in or created here.
                finalDialog.dismiss();
            }
        });
    }

    /** An empty message falls back to the generic commit_fail text. */
    private void commitFailure(String msg) {
        // A null message is also treated as empty by TextUtils.isEmpty.
        ToastUtil.show(mContext, TextUtils.isEmpty(msg) ? getString(R.string.commit_fail) : msg);
    }

    private void commitSuccess() {
        //删除临时文件夹
        FileUtil.RecursionDeleteFile(Constants.ALBUM_PATH);
        // Updates the cached current user's approval status to 0 locally once the server accepts
        // the request.
        DataConstants.getCurrentUser().setRealnameApproveStatus(0);
        ToastUtil.show(mContext, R.string.my_waiting_result);
        dismissDig();
        // RESULT_OK tells the caller that the submission went through before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The temporary album folder is also removed when the screen is destroyed without a successful
     * submit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //删除临时文件夹
        FileUtil.RecursionDeleteFile(Constants.ALBUM_PATH);
    }

    private void goToTakePhoto() {
        PermissionUtils.checkCameraPermission(this, null, new SuccessListener() {
            @Override
            public void success() {
                // The camera writes to mNewImageFilePath through the app's file provider (since
                // Android 10 a MediaStore entry can't name a path), so that path must be set before
                // the camera starts.
                Intent intent =
                        new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A fresh path is generated for each capture.
                mNewImageFilePath = CacheFileUtils
                        .getUpLoadPhotosPath();

                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(AuthenticationActivity.this,
                                getPackageName() + ".updatefileprovider",
                                new File(mNewImageFilePath)));
                // Grants the camera app write access to the content URI.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra("orientation", 0);
                // The result is handled in onActivityResult under FOUR_TAKE_PHOTO.
                startActivityForResult(intent, Constants.FOUR_TAKE_PHOTO);
            }
        });
    }

    /**
     * The result returns under FOUR_SELECT_IMAGE, and the target slot comes from clickType, not
     * from position.
     */
    private void goToChooseImage(int position) {
        // Allows one picture.
        SelectImageUtils.goToChooseImageInActivity(this, 1, false, Constants.FOUR_SELECT_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception in decoding, watermarking or saving, in any branch, ends in the
        // upload-image toast, and neither list is changed.
        try {
            if (requestCode == Constants.FOUR_TAKE_PHOTO) { // 拍照
                if (resultCode == RESULT_OK) {
                    // Asks the media scanner to index the raw capture. The app itself keeps only
                    // the watermarked copy saved below.
                    Uri f = Uri.fromFile(new File(mNewImageFilePath));
                    Intent intent = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, f);
                    sendBroadcast(intent);

                    // A watermarked copy is saved under a timestamp name, and that copy's path,
                    // not the camera file, goes into the list.
                    Bitmap bitmap = ImageUtils.createWaterMaskBitmap(mNewImageFilePath, BitmapFactory.decodeResource(getResources(), R.mipmap.shuiyin_icon_id));
                    String cameraFilePath = ImageUtil.saveAndGetFile(bitmap, System.currentTimeMillis() + ".jpg", this, false);
                    // The camera is only offered for an empty slot, so adding here leaves a single
                    // entry.
                    if (clickType == FRONT_CLICK) {
                        imageFrontList.add(cameraFilePath);
                    }else{
                        imageOtherList.add(cameraFilePath);
                    }
                    upDateImageGroup();
                }
            } else if (requestCode == Constants.FOUR_SELECT_IMAGE) { // 相册
                if (resultCode == RESULT_OK) {
                    // A cancelled or empty pick leaves both lists untouched.
                    if (data == null) {
                        return;
                    }
                    // Only the first returned path is used.
                    List<String> info = Matisse.obtainPathResult(data);
                    Bitmap bitmap = ImageUtils.createWaterMaskBitmap(info.get(0), BitmapFactory.decodeResource(getResources(), R.mipmap.shuiyin_icon_id));
                    String photoPath = ImageUtil.saveAndGetFile(bitmap, System.currentTimeMillis() + ".jpg", this, false);
                    if (clickType == FRONT_CLICK) {
                        imageFrontList.clear();
                        imageFrontList.add(photoPath);
                    }else{
                        imageOtherList.clear();
                        imageOtherList.add(photoPath);
                    }
                    upDateImageGroup();
                }
            } else {
                // Any other request code is treated as a recognition result carrying "infos",
                // "keyName" and "cutPagePath" extras.
                if (resultCode == RESULT_OK && data != null) {
                    String[] cutInfos = data.getStringArrayExtra("infos");
                    String[] keyNames = data.getStringArrayExtra("keyName");
                    String cutPagePathName = data.getStringExtra("cutPagePath");
                    if (TextUtils.isEmpty(cutPagePathName)) {
                        return;
                    }
                    File file = new File(cutPagePathName);
                    if (!file.exists()) return;
                    Bitmap bitmap = ImageUtils.createWaterMaskBitmap(cutPagePathName, BitmapFactory.decodeResource(getResources(), R.mipmap.shuiyin_icon_id), 2);
                    String photoPath = ImageUtil.saveAndGetFile(bitmap, System.currentTimeMillis() + ".jpg", this, false);
                    boolean isFontPhoto = false;
                    // Recognized text is only applied for the national ID type.
                    if (cardType == 0) {//身份证
                        // Position 1 is matched against the name label; when it matches, the
                        // paired value in cutInfos fills the name field.
                        if(keyNames.length > 1 && getString(R.string.real_name).equalsIgnoreCase(keyNames[1])) {// 姓名
                            isFontPhoto = true;
                            String realName = cutInfos[1];
                            if (!TextUtils.isEmpty(realName)) {
                                etRealName.setText(realName);
                                etRealName.setSelection(realName.length());
                            }
                        }
                        // Position 6 is matched against the card-number label; when it matches,
                        // its value fills the number field.
                        if (cutInfos.length > 6 && getString(R.string.my_card_num).equalsIgnoreCase(keyNames[6])) { // 获取身份证号
                            isFontPhoto = true;
                            String idCardNo = cutInfos[6];
                            if (!TextUtils.isEmpty(idCardNo)) {
                                etIDNumber.setText(idCardNo);
                                etIDNumber.setSelection(idCardNo.length());
                            }
                        }

                        // If either label matched, the image counts as the front side; otherwise
                        // it replaces the back side.
                        if ( isFontPhoto) {
                            imageFrontList.clear();
                            imageFrontList.add(photoPath);
                        }else{
                            imageOtherList.clear();
                            imageOtherList.add(photoPath);
                        }
                        upDateImageGroup();
                        //用完删除
                        FileUtil.RecursionDeleteFile(cutPagePathName);
                    }
                }
            }
        } catch (Exception e) {
            // 图片处理失败时提示用户重新上传
            e.printStackTrace();
            ToastUtil.show(mContext, R.string.my_upload_img);
        }
    }

    /**
     * Shows the first path of each list and hides a view whose list is empty. Any exception is
     * only printed, leaving that view as it was.
     */
    private void upDateImageGroup() {
        try {
            //正面
            if (imageFrontList.size() > 0) {
                imgIdFront.setVisibility(View.VISIBLE);
                imgIdFront.setImageBitmap(ImageSword.getImage(imageFrontList.get(0)));
            }else {
                imgIdFront.setVisibility(View.GONE);
            }
            //反面
            if (imageOtherList.size() > 0) {
                imgIdOther.setVisibility(View.VISIBLE);
                imgIdOther.setImageBitmap(ImageSword.getImage(imageOtherList.get(0)));
            }else {
                imgIdOther.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
