/*
 * Loads the image at the intent's path into a crop view, and when the title bar's right button is
 * tapped, clips it on a background thread, scales it to 480x640, recompresses it as JPEG to about
 * 400 KB or less, writes it to the crop directory and uploads it. The remote URL from the upload
 * is then sent to the face service. When that call returns, both callbacks post the event holding
 * the local path and request tag, open the pass or fail screen with the local path, and close the
 * activity. An upload error keeps the activity open with the button re-enabled.
 */
package com.belvabex.applet.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.applet.R;
import com.belvabex.applet.face.bean.FaceInfo;
import com.belvabex.applet.face.service.FacePassageService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.TitleBar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;

/**
 * 图片裁剪
 */
@Route(path = "/applet/FaceImageCropActivity")
public class FaceImageCropActivity extends BaseActivity {
    protected TitleBar titleBar;
    private ClipImageLayout myCropView;
    /**
     * True only when the crop view accepted the image path; the upload click shows an error toast
     * and stops otherwise.
     */
    private boolean setViewOk = false;
    public static final String REQUEST_TAG = "tag";
    private String tag;
    /**
     * Created in saveCroppedPic before the upload starts, then read by both face service
     * callbacks.
     */
    private CropFaceImageEvent cropImageEvent;

    @Override
    protected void initialized() {
        path = getIntent().getStringExtra(PATH);
        tag = getIntent().getStringExtra(REQUEST_TAG);
        titleBar = findViewById(R.id.tb_crop_activity);
        myCropView = findViewById(R.id.my_crop_view);
        titleBar.rightTv.setText("上传");
        titleBar.rightTv.setTextColor(ContextCompat.getColor(this, R.color.common_color_main));
        setViewOk = myCropView.setImagePath(path);

        titleBar.rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!setViewOk) {
                    ToastUtil.show(mContext, R.string.common_select_picture_failed);
                    return;
                }
                // Blocks a second upload while one is running; a failed upload makes the button
                // clickable again.
                titleBar.rightTv.setClickable(false);
                ProgressDialogUtils.showWhiteProgress(FaceImageCropActivity.this, "图片正在上传中... 请稍等");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveCroppedPic(myCropView.clip());
                    }


                }).start();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.face_image_crop_activity;
    }

    public static final String PATH = "PATH";
    private String path;
    /**
     * The name is fixed once per activity instance, so a retry after a failed upload writes over
     * the same file.
     */
    private final String cropImageName = System.currentTimeMillis() + ".jpg";
    private final String cropImagePath = Constants.cropFilePath + File.separator
            + cropImageName;

    /**
     * 重新设置图片大小
     *
     * @param w 宽
     * @param h 高
     * @param b bitmap
     */
    public Bitmap resizeBitmap(float w, float h, Bitmap b) {
        int width = b.getWidth();
        int height = b.getHeight();

        Matrix m = new Matrix();
        // Each axis is scaled on its own: a 960x1280 clip gets 0.5 on both, while a 600x600 clip
        // gets 0.8 and about 1.067, so the result is always 480x640 whatever the aspect ratio.
        m.postScale(w / width, h / height);
        Bitmap newBitmap = Bitmap
                .createBitmap(b, 0, 0, width, height, m, true);

        return newBitmap;
    }

    /**
     * 图片压缩
     *
     * @param b bitmap
     */
    public Bitmap compressImage(Bitmap b) {
        int quality = 90;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass uses quality 100; the loop runs only if that output is over 400 KB.
        // Integer division means anything up to 410623 bytes still passes.
        b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        while (baos.toByteArray().length/1024 > 400) { // 循环判断如果压缩后图片是否大于 400k,大于继续压缩
            baos.reset(); // 重置baos即让下一次的写入覆盖之前的内容
            b.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里按quality%压缩，把压缩后的数据存放到baos中
            // Later passes use 90, 80, 70 and so on, each replacing the previous output after the
            // reset.
            quality -= 10;// 每次都减少10
        }
        // 把压缩后的数据返回
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Returns a bitmap decoded from the last compression pass, not the JPEG bytes themselves.
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * 保存裁切后的图片。。。
     *
     * @param bit
     */
    private void saveCroppedPic(Bitmap bit) {
        // Scaling comes first, so the size loop always works on a 480x640 bitmap.
        bit = compressImage(resizeBitmap(480, 640, bit));
        File file = new File(Constants.cropFilePath);
        // The directory is created if needed before the bitmap is saved into it.
        if (!file.exists()) {
            file.mkdirs();
        }
        FileUtil.saveBitmap(bit, Constants.cropFilePath, cropImageName);

        cropImageEvent = new CropFaceImageEvent();
        cropImageEvent.path = cropImagePath;
        cropImageEvent.tag = tag;
        upload(cropImagePath);
    }

    private void upload(final String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        LMImageUploader.upload(paths, "user", new UploadListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONArray array = new JSONArray(result);
                    // The first element of the JSON array is taken as the remote image URL. On a
                    // JSONException the trace is printed and nothing else happens, so the progress
                    // dialog stays shown and the button stays disabled.
                    String httpPath = (String) array.get(0);
                    saveOwnerFaceImage(httpPath,path);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Clears the progress dialog and lets the user tap upload again for the same
                // cropped file.
                ProgressDialogUtils.cancelProgress();
                titleBar.rightTv.setClickable(true);
                ToastUtil.show(mContext, "上传失败，请重试");
            }
        });
    }

    private void saveOwnerFaceImage(String httpPath, final String localPath) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(FacePassageService.class).saveOwnerFaceImage(httpPath), new SimpleRetrofitCallback<SimpleResp<FaceInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<FaceInfo>> call, SimpleResp<FaceInfo> response) {
                super.onSuccess(call, response);
                // The incoming intent's extras are forwarded with the local file path, not the
                // remote URL, under "imageUrl", and "http" set to false.
                Bundle bundle = getIntent().getExtras();
                bundle.putString("imageUrl", localPath);
                bundle.putBoolean("http", false);
                EventBus.getDefault().post(cropImageEvent);
                // Only a status of "100" opens the pass screen; a null response or any other
                // status opens the fail screen.
                if(response!=null && "100".equals(response.getStatus())){
                    ToastUtil.show(mContext, "上传成功");
                    ArouterUtils.startActivity("/applet/FacePassagePassActivity",bundle);
                    end();
                }else{
                    ArouterUtils.startActivity("/applet/FacePassageFailActivity",bundle);
                    end();
                }
            }

            @Override
            public void onError(Call<SimpleResp<FaceInfo>> call, BaseResp response) {
                super.onError(call, response);
                // A failed service call also posts the crop event before the fail screen opens.
                EventBus.getDefault().post(cropImageEvent);
                Bundle bundle = getIntent().getExtras();
                bundle.putString("imageUrl", localPath);
                bundle.putBoolean("http", false);
                ArouterUtils.startActivity("/applet/FacePassageFailActivity",bundle);
                end();
            }
        });
    }


    /**
     * Dismisses the progress dialog before finishing, shared by every path that ends the activity.
     */
    private void end(){
        ProgressDialogUtils.cancelProgress();
        finish();
    }
}
