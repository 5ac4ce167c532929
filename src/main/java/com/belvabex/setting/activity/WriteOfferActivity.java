/*
 * Runs the feedback screen, where the user picks one of three categories, writes text and may
 * attach pictures before submitting. Tapping a category row goes through onViewClicked to one of
 * the setSelect methods, which update the check icons and the shared type field. Submitting fills
 * the shared parmas map with the text, a fixed "1" and the category. Any chosen pictures are
 * compressed and uploaded first, and the upload result is added as imageUrls. postData then sends
 * the map, and a success toast closes the screen.
 */
package com.belvabex.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.EditTextLimitedUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RetrofitUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;
import com.belvabex.setting.R2;
import com.belvabex.setting.SettingService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;

import uama.com.image.compress.ImageCompressFactory;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

/**
 * 编写意见
 */
@Route(path = "/setting/WriteOfferActivity")
public class WriteOfferActivity extends BaseActivity {

    private MyGridView imgs;
    private PhotoChoose mPhotoChoose;
    private String mPath;
    /**
     * Multipart form fields shared by all submit attempts; entries are overwritten on each submit
     * rather than the map being rebuilt.
     */
    HashMap<String, RequestBody> parmas = new HashMap<>();
    private EditText neighbour_introduce;//介绍输入框
    /**
     * Current category, always one of the three TYPE_ constants once initialized has run; it is
     * sent as adviceTypeDetail.
     */
    private int type;
    public static final int TYPE_FUNCTION = 1;//功能
    public static final int TYPE_FEATURE = 2;//性能
    public static final int TYPE_OTHER = 3;//其他
    @BindView(R2.id.img_select_function)
    ImageView imgSelectFunction;
    @BindView(R2.id.ll_feedback_function)
    LinearLayout llFeedbackFunction;
    @BindView(R2.id.img_select_feature)
    ImageView imgSelectFeature;
    @BindView(R2.id.ll_feedback_feature)
    LinearLayout llFeedbackFeature;
    @BindView(R2.id.img_select_other)
    ImageView imgSelectOther;
    @BindView(R2.id.ll_feedback_other)
    LinearLayout llFeedbackOther;
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_layout_write_offer;
    }

    @Override
    protected void initialized() {
        imgs = findViewById(R.id.my_grid_view);
        // The picker draws its thumbnails into the grid and keeps the chosen file paths read back
        // on submit.
        mPhotoChoose = new PhotoChoose(this, imgs, 4, 4);
        mPath = getIntent().getStringExtra("path");
        // An optional "path" extra pre-selects a single picture, so the screen can open with an
        // image already attached.
        if (mPath != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add(mPath);
            mPhotoChoose.setChooseImageList(list);
        }
        final WriteOfferActivity activity = this;
        // Right-hand title text logs an event and opens the feedback history screen; the captured
        // activity reference is used because "this" inside the listener is the listener itself.
        mTitleBar.customStyleWithRightText(this, getString(R.string.mine_setting_feedback_title),
                getString(R.string.mine_setting_feedback_history), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LotuseeAndUmengUtils.onV40Event(activity, "mine_setting_suggestion_history_btn");
                        activity.startActivity(new Intent(activity, GiveOfferActivity.class));
                    }
                });
        neighbour_introduce = findViewById(R.id.neighbour_introduce);
        // The hint resource holds a format placeholder, filled here with the app's nickname
        // string.
        neighbour_introduce.setHint(String.format(getResources().getString(R.string.mine_setting_feedback_hint), getResources().getString(R.string.app_nick_name)));
        // The helper is given 1000 as the count for this field.
        EditTextLimitedUtils.controlEdtCount(neighbour_introduce, 1000, mContext);
        // Function is the default category until the user taps another row.
        setSelectFunction();
    }

    @OnClick({R2.id.ler_back, R2.id.btn_homecommit_submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ler_back) {
            finish();
        } else if (id == R.id.btn_homecommit_submit) {//提交
            // Blank content stops the submit with a toast, before any upload or request.
            if (StringUtils.isEmpty(neighbour_introduce)) {
                ToastUtil.show(mContext, R.string.please_input_content);
                return;
            }
            LotuseeAndUmengUtils.onV40Event(this, "mine_suggest_submit_btn");
            String content = neighbour_introduce.getText().toString();
            // Clears the URL left from an earlier upload, so a retry without pictures does not
            // resend old image URLs.
            parmas.remove("imageUrls");
            parmas.put("content", RetrofitUtils.getPostString(content));
            // The "type" field is always the literal "1"; the chosen category travels separately
            // in adviceTypeDetail, e.g. "2" for feature.
            parmas.put("type", RequestBody.create(null, "1"));
            parmas.put("adviceTypeDetail", RetrofitUtils.getPostString("" + type));
            // With no pictures the form goes straight out; otherwise the upload callback adds
            // imageUrls and posts it.
            if (ListUtils.isNull(mPhotoChoose.getChosenImageList())) {
                postData(parmas);
            } else {
                uploadPic(mContext, mPhotoChoose.getChosenImageList(), "", "nei");
            }
        }
    }

    /**
     * 压缩并上传图片
     */
    public void uploadPic(final Context context, ArrayList<String> list, String qiniuType, String bucketName) {
        // Compresses each picture; paths whose compression returns null are dropped, so two
        // pictures with one failure upload only one.
        ArrayList<String> compressedImageList = new ArrayList<>();
        for (String filePath : list) {
            File file = ImageCompressFactory.getNewFile(context, filePath);
            if (file != null) {
                String newPath = file.getAbsolutePath();
                compressedImageList.add(newPath);
            }
        }
        // If every compression failed, nothing is uploaded and the generic failure toast is shown;
        // no progress dialog has been opened yet.
        if (ListUtils.isNull(compressedImageList)) {
            commitFailure("");
            return;
        }
        // Stays open on success until postData's callback closes it; the error branch closes it
        // here.
        ProgressDialogUtils.showProgress(this, false);
        LMImageUploader.upload(compressedImageList, bucketName, new UploadListener() {
            @Override
            public void onSuccess(String data) {
                // Compressed copies are cleared on both outcomes, so each submit compresses
                // afresh.
                ImageCompressFactory.clearCacheFiles(context);
                // The uploader's result string is passed on unchanged as the imageUrls field.
                postInputData(data);
            }

            @Override
            public void onError(String code, String message) {
                ProgressDialogUtils.cancelProgress();
                ImageCompressFactory.clearCacheFiles(context);
                commitFailure(message);
            }
        });

    }


    /**
     * An empty or null message falls back to the generic commit-failure text.
     */
    public void commitFailure(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil.show(mContext, R.string.commit_fail);
        } else {
            ToastUtil.show(mContext, errorMsg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
        // Results from the picker or camera must be forwarded here for the grid to show newly
        // chosen pictures.
        mPhotoChoose.setImageList(requestCode, resultCode, intent);

    }

    /**
     * 拼接参数
     */
    public void postInputData(String url) {

        // Replaces any earlier imageUrls entry with this upload's result, then sends the full map.
        parmas.put("imageUrls", RetrofitUtils.getPostString(url));
        postData(parmas);
    }

    /**
     * 网络请求
     */
    private void postData(HashMap<String, RequestBody> map) {
        // Opened again even when uploadPic already showed a dialog; both callbacks below close it.
        ProgressDialogUtils.showProgress(this, false);
        Call<SimpleResp> call = RetrofitManager.createService(SettingService.class).submitAdvice(
                map);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp>() {

            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ProgressDialogUtils.cancelProgress();
                commitSuccess();
            }

            @Override
            public void onError(Call<SimpleResp> call, String code, String msg) {
                super.onError(call, code, msg);
                ProgressDialogUtils.cancelProgress();
                commitFailure(msg);
            }
        });
    }

    /**
     * On success the user gets the feedback toast and the screen closes.
     */
    private void commitSuccess() {
        ToastUtil.show(mContext, R.string.setting_feedback_hint);
        finish();
    }

    /**
     * 列表刷新
     */
    public void Change() {
        // Broadcasts the "action.refreshList" action.
        Intent intent = new Intent();
        intent.setAction("action.refreshList");
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after the superclass onCreate, and it fills the annotated fields and
        // click handlers.
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.ll_feedback_function, R2.id.ll_feedback_feature, R2.id.ll_feedback_other})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Each category row maps to the setter that checks its own icon.
        if (id == R.id.ll_feedback_function) {
            setSelectFunction();
        } else if (id == R.id.ll_feedback_feature) {
            setSelectFeature();

        } else if (id == R.id.ll_feedback_other) {
            setSelectOther();
        }
    }

    /**
     * Each setter checks one icon, greys the other two and sets type, keeping the icons and type
     * in step.
     */
    private void setSelectFunction() {
        imgSelectFunction.setImageResource(R.mipmap.checked_icon);
        imgSelectFeature.setImageResource(R.mipmap.unchecked_icon_grey);
        imgSelectOther.setImageResource(R.mipmap.unchecked_icon_grey);
        type = TYPE_FUNCTION;
    }

    private void setSelectFeature() {
        imgSelectFunction.setImageResource(R.mipmap.unchecked_icon_grey);
        imgSelectFeature.setImageResource(R.mipmap.checked_icon);
        imgSelectOther.setImageResource(R.mipmap.unchecked_icon_grey);
        type = TYPE_FEATURE;
    }

    private void setSelectOther() {
        imgSelectFunction.setImageResource(R.mipmap.unchecked_icon_grey);
        imgSelectFeature.setImageResource(R.mipmap.unchecked_icon_grey);
        imgSelectOther.setImageResource(R.mipmap.checked_icon);
        type = TYPE_OTHER;
    }
}
