/*
 * Runs the identity step of an ETC application: the user enters a card number, picks a card kind
 * and attaches pictures, then the booking page opens. For the ID-card kind, the front and back
 * pictures come from the gallery or the camera, and onActivityResult stores them in two path
 * lists. The clickType field records which side was tapped. On submit, the input is validated and
 * the service-time query runs. If the server reports isOpenTime "0", a date-time picker opens
 * first; otherwise createBundle runs at once. createBundle packs the card data, a summary string
 * and the image paths into the incoming extras and routes to the order confirmation page.
 */
package com.belvabex.butler.etc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.butler.R;
import com.belvabex.butler.R2;
import com.belvabex.butler.api.ButlerService;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.butler.utils.MessageDialog;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.DateTimePickerDialog;
import com.belvabex.common.view.EditTextWithDel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

import uama.com.image.compress.ImageCompressUtils;
import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.util.CacheFileUtils;
import uama.hangzhou.image.widget.MyGridView;

/**
 * 办理ETC页面身份认证
 */
@Route(path = "/uama_module_bulter/ETCIdentityActivity")
public class ETCIdentityActivity extends BaseActivity {
    /**
     * FRONT_CLICK and OTHER_CLICK are the values of clickType and the position passed to
     * showPopupWindow, telling which card side a dialog or result belongs to.
     */
    private static final int FRONT_CLICK = 0;
    private static final int OTHER_CLICK = 1;
    @BindView(R2.id.kind)
    ChooseTwoView mKind;
    @BindView(R2.id.identity)
    EditTextWithDel mIdentity;
    @BindView(R2.id.id_layout)
    LinearLayout mIdLayout;
    @BindView(R2.id.other_layout)
    LinearLayout mOtherLayout;
    @BindView(R2.id.id_front)
    ImageView mIdFront;
    @BindView(R2.id.id_back)
    ImageView mIdBack;
    @BindView(R2.id.grid_view)
    MyGridView mGridView;
    /**
     * The image paths for the front and back card pictures. Only the first entry of each is
     * displayed, and submit for the ID kind needs both to be non-empty.
     */
    private ArrayList<String> imageFrontList;
    private ArrayList<String> imageOtherList;
    /**
     * Set in goToTakePhoto so that onActivityResult can find the captured file, because the camera
     * result intent is not read for the path.
     */
    private String mNewImageFilePath;
    /**
     * Set by the two side click handlers before the dialog opens, and read later in
     * onActivityResult to decide which list receives the picture.
     */
    private int clickType = FRONT_CLICK;
    @Inject
    ButlerService mService;
    private PhotoChoose photoChoose;

    /**
     * Replaced wholesale by the lists from the queryTime response before the picker is shown.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> timeZeroList = new ArrayList<>();
    private List<String> timeNormalList = new ArrayList<>();


    @Override
    protected View getRootView() {
        BigTitleContainer container = new BigTitleContainer(this);
        new SimpleBigTitleHelper(container, getString(R.string.butler_identify_auth), R.layout.butler_etc_identity_activity);
        return container;
    }

    /**
     * Returns 0; the page layout id is instead passed to SimpleBigTitleHelper in getRootView.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }


    @Override
    protected void initialized() {
        // The injection must run before submit uses mService.
        DaggerButlerComponent.builder().appComponent(AppUtils.getAppComponent()).build().inject(this);
        this.imageFrontList = new ArrayList<>();
        this.imageOtherList = new ArrayList<>();
        photoChoose = new PhotoChoose(this, mGridView, 4, 3);
        mKind.setChooseText(getString(R.string.butler_identify), getString(R.string.butler_other));
        mKind.setTextSize(R.dimen.common_font_18);
        // The listener's positions start at 1. Position 1 shows the ID-card picture layout and 2
        // shows the grid layout, matching the getChoose() == 1 checks in submit and createBundle.
        mKind.addChosenChangeListener(new ChooseTwoView.ChosenChangeListener() {
            @Override
            public void change(int position) {
                mIdLayout.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                mOtherLayout.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                LotuseeAndUmengUtils.onV40Event(ETCIdentityActivity.this, "etc_audit_certificates_type_click");
            }
        });
    }

    @OnClick(R2.id.layout_front)
    public void idFrontClick() {
        clickType = FRONT_CLICK;
        showPopupWindow(clickType);
    }

    @OnClick(R2.id.layout_back)
    public void idBackClick() {
        clickType = OTHER_CLICK;
        showPopupWindow(clickType);
    }

    @OnClick(R2.id.submit)
    public void submit() {
        // The number is trimmed before validation, so " A123 " passes as "A123", while "A12 3"
        // fails the letters-and-digits rule.
        final String identity = mIdentity.getText().toString().trim();
        if(TextUtils.isEmpty(identity) || !justEnglishAndNumber(identity)) {
            ToastUtil.show(mContext, getString(R.string.butler_right_number_input));
            return;
        }
        // Only the ID kind needs pictures here, and it needs both sides. The other kind may submit
        // with an empty grid.
        if(mKind.getChoose() == 1) {
            if(imageFrontList.size() == 0 || imageOtherList.size() == 0) {
                ToastUtil.show(mContext, R.string.butler_upload_identify_card);
                return;
            }
        }

        String subCommunityId = getIntent().getStringExtra("subCommunityId");
        // The booking path depends on the server's isOpenTime. With "0", compared ignoring case,
        // the three lists must all be non-empty or a service-time error is shown. Any other value
        // skips the picker and passes empty date and time. A response with null data does nothing.
        AdvancedRetrofitHelper.enqueue(this,mService.queryTime(subCommunityId), new SimpleRetrofitCallback<SimpleResp<QueryTimeResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<QueryTimeResp>> call, SimpleResp<QueryTimeResp> response) {
                QueryTimeResp data = response.getData();
                if(data!=null){
                    String isOpenTime = data.getIsOpenTime();
                    if("0".equalsIgnoreCase(isOpenTime)){
                        dateList = data.getDays();
                        timeZeroList = data.getTimeZero();
                        timeNormalList = data.getTimeNormal();
                        if(dateList.size()>0 && timeZeroList.size()> 0 && timeNormalList.size()> 0){
                            showDialog(dateList,timeZeroList,timeNormalList, isOpenTime);
                        } else {
                            ToastUtil.show(mContext,R.string.butler_serve_time_error);
                        }
                    } else {
                        createBundle("","",""+isOpenTime);
                    }
                }
            }
        });
    }

    /**
     * Expects a Parcelable ETCInfo under "etcInfo" in the launching intent's extras, and adds the
     * new keys to that same bundle.
     */
    void createBundle(String date, String time,String isOpenTime){
        Bundle extras = getIntent().getExtras();
        ETCInfo etcInfo = extras.getParcelable("etcInfo");
        String identityType = getString(mKind.getChoose() == 1 ? R.string.butler_identify_inmate : R.string.butler_other);
        String identity = mIdentity.getText().toString().trim();
        // Produces pairs of label and value separated by ";", with no separator after the final
        // plate value.
        StringBuffer buffer = new StringBuffer();
        buffer.append(getString(R.string.butler_business_type)).append(etcInfo.getMode()).append(";")
                .append(getString(R.string.butler_card_face_name)).append(etcInfo.getCard()).append(";")
                .append(getString(R.string.butler_name_in)).append(etcInfo.getName()).append(";")
                .append(getString(R.string.butler_phone_in)).append(etcInfo.getTel()).append(";")
                .append(getString(R.string.butler_sex_in)).append(etcInfo.getSex()).append(";")
                .append(getString(R.string.butler_occupation_in)).append(etcInfo.getJob()).append(";")
                .append(getString(R.string.butler_card_type_in)).append(identityType).append(";")
                .append(getString(R.string.butler_card_number_in)).append(identity).append(";")
                .append(getString(R.string.butler_career_name_in)).append(etcInfo.getOwner()).append(";")
                .append(getString(R.string.butler_car_number_in)).append(etcInfo.getPlate());
        extras.putString("isOpenTime",isOpenTime);
        extras.putString("orderDate", date);
        extras.putString("orderTime", time);
        extras.putString("etc", buffer.toString());
        String[] etcLeft = getResources().getStringArray(R.array.butler_etc_input_type);
        // These ten values follow their own order. The card type and number come last here, but in
        // the summary string they sit between the job and the owner.
        String[] etcRight = new String[] {etcInfo.getMode(),etcInfo.getCard(),etcInfo.getName(),etcInfo.getTel(),
                etcInfo.getSex(),etcInfo.getJob(),etcInfo.getOwner(),etcInfo.getPlate(),identityType,identity};
        extras.putStringArray("etcLeft", etcLeft);
        extras.putStringArray("etcRight", etcRight);
        ArrayList<String> allImageList = new ArrayList<>();
        // The ID kind sends the front path then the back path under "etcList". The other kind
        // sends the grid's chosen images under "paths", so the receiver must check both keys.
        if(mKind.getChoose() == 1) {
            allImageList.addAll(imageFrontList);
            allImageList.addAll(imageOtherList);
            extras.putSerializable("etcList", allImageList);
        } else {
            allImageList.addAll(photoChoose.getChosenImageList());
            extras.putSerializable("paths", allImageList);
        }
        LotuseeAndUmengUtils.onV40Event(this,"etc_audit_commit_click");
        ArouterUtils.startActivity("/uama_bulter/OrderConfirmActivity",extras);
    }

    /**
     * isOpenTime is final so the listener can forward it. In this flow it is always "0", because
     * only that branch calls showDialog.
     */
    public void showDialog(List<String> dateList,List<String> timeZeroList,List<String> timeNormalList, final String isOpenTime){
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(this,dateList,timeZeroList,timeNormalList);
        dateTimePickerDialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, String date, String time) {
                // The booking bundle is built only after the user confirms a date and time.
                // Cancelling the picker leaves the page as it was.
                createBundle(date, time, isOpenTime);
                LotuseeAndUmengUtils.onV40MapEvent(ETCIdentityActivity.this, "etc_audit_time_click","time", time);
            }
        });
        dateTimePickerDialog.show();
    }

    private boolean justEnglishAndNumber(String str) {
        String regEx = "[a-zA-Z0-9]*";
        return str.matches(regEx);
    }

    private void showPopupWindow(final int position) {
        String[] items;
        // A side that already has a picture only offers delete. An empty side offers gallery and
        // camera, so a photo result is only added to an empty list.
        if((position == FRONT_CLICK && imageFrontList.size() > 0)  || (position == OTHER_CLICK && imageOtherList.size() > 0)) {
            items = new String[] {getString(uama.hangzhou.image.R.string.uimage_delete)};
        } else {
            items = new String[] {getString(uama.hangzhou.image.R.string.uimage_choose_photo), getString(uama.hangzhou.image.R.string.uimage_take_camera)};
        }
        MessageDialog.showBottomListMenu(this, items, new MessageDialog.MenuDialogOnItemClickListener() {
            @Override
            public void onItemClick(int whichButton) {
                // The same test is repeated in the listener, and the item index it receives is
                // taken as 1 for the first item. Here 1 means delete in the filled case, and 1 or
                // 2 mean gallery or camera in the empty case.
                if((position == FRONT_CLICK && imageFrontList.size() > 0) || (position == OTHER_CLICK && imageOtherList.size() > 0)) {
                    if(whichButton == 1) {
                        if(position == FRONT_CLICK) {
                            imageFrontList.clear();
                        } else {
                            imageOtherList.clear();
                        }
                        upDateImageGroup();
                    }
                    return;
                }
                switch (whichButton) {
                    case 1:
                        goToChooseImage(position);
                        break;
                    case 2:
                        goToTakePhoto();
                        break;
                }
            }

        });
    }

    /**
     * 判断相机是否可以用,权限是否打开
     */
    public boolean cameraIsCanUse() {
        // Opening the camera and reading then writing its parameters makes a denied permission or
        // a busy device throw, which is recorded as unusable.
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }

        // The camera is released whatever the result, so that the capture app can open it. A
        // failed release still returns the value found above.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return canUse;
            }
        }
        return canUse;
    }


    private void goToTakePhoto() {
        if (cameraIsCanUse()) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            mNewImageFilePath = CacheFileUtils.getUpLoadPhotosPath();
            // Through the app's file provider: since Android 10 a MediaStore entry can't name a path.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".updatefileprovider", new File(mNewImageFilePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Lets the camera app write the photo to the provider URI it receives.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("orientation", 0);
            startActivityForResult(intent, Constants.FOUR_TAKE_PHOTO);
        } else {
            ToastUtil.show(mContext, R.string.butler_open_phone_permission);
        }
    }

    private void goToChooseImage(int position) {
        int chooseNum = 1;
        // One picture is chosen per card side.
        SelectImageUtils.goToChooseImageInActivity(this, chooseNum, false, Constants.FOUR_SELECT_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the grid and this method see every result; the request code decides which branch
        // acts on it.
        super.onActivityResult(requestCode, resultCode, data);
        // The photo grid gets every result first and picks its own requests; the two request codes
        // below are for the card pictures.
        photoChoose.setImageList(requestCode, resultCode, data);
        try {
            if(requestCode == Constants.FOUR_TAKE_PHOTO) {
                 //拍照
                if (resultCode == Activity.RESULT_OK) {
                    // The photo goes to the front or back list by clickType. The gallery branch
                    // instead clears the list and replaces it, so one side never keeps old
                    // pictures.
                    Uri originUri = Uri.fromFile(new File(mNewImageFilePath));
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, originUri));//更新相册
                    if(clickType == FRONT_CLICK) {
                        imageFrontList.add(CacheFileUtils.getRealFilePath(ETCIdentityActivity.this, originUri));
                    }else {
                        imageOtherList.add(CacheFileUtils.getRealFilePath(ETCIdentityActivity.this, originUri));
                    }
                    upDateImageGroup();//刷新证件图片
                }
            }else if (requestCode == Constants.FOUR_SELECT_IMAGE) {//从图库选图
                if(resultCode == Activity.RESULT_OK) {
                    if(data == null) {
                        return;
                    }
                    if(clickType == FRONT_CLICK) {
                        imageFrontList.clear();
                        imageFrontList.addAll(Matisse.obtainPathResult(data));
                    }else {
                        imageOtherList.clear();
                        imageOtherList.addAll(Matisse.obtainPathResult(data));
                    }
                    upDateImageGroup();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading a result is reported with the upload prompt, and the lists
            // may be left partly updated.
            ToastUtil.show(mContext, R.string.butler_upload_identify_card);
        }
    }

    /**
     * Shows each list's first picture, or hides its view when that list is empty. A failure to
     * decode is ignored, and the analytics event is sent on every refresh.
     */
    private void upDateImageGroup() {
        try {
            if (imageFrontList.size() > 0) {
                mIdFront.setVisibility(View.VISIBLE);
                mIdFront.setImageBitmap(ImageCompressUtils.getBitmap(imageFrontList.get(0)));
            } else {
                mIdFront.setVisibility(View.GONE);
            }
            if (imageOtherList.size() > 0) {
                mIdBack.setVisibility(View.VISIBLE);
                mIdBack.setImageBitmap(ImageCompressUtils.getBitmap(imageOtherList.get(0)));
            } else {
                mIdBack.setVisibility(View.GONE);
            }
            LotuseeAndUmengUtils.onV40Event(this, "etc_audit_ID_submit_click");
        } catch (Exception e) {
        }
    }

}
