/*
 * Base screen for face passage: it titles the page, then on the photo tap either opens the face
 * passage page (for FacePassagePassActivity) or takes a front-camera photo into a cache file. A
 * successful capture is announced to the media scanner and its path is sent to the crop screen
 * along with this screen's extras and TAG. When a crop event carrying the same tag arrives on the
 * main thread, the screen finishes. mNewImageFilePath links the capture request to its result. The
 * EventBus registration in onCreate is paired with the unregister in onDestroy.
 */
package com.belvabex.applet.face;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.belvabex.applet.R2;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uama.hangzhou.image.util.CacheFileUtils;

public abstract class BaseFacePassageActivity extends BaseActivity {
    /**
     * Sent to the crop screen and matched in onDataSynEvent, so only crop events from this flow
     * close the screen.
     */
    static final String TAG = "FacePassageActivity";

    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.face_photo)
    UamaImageView mFacePhotoView;

    String mNewImageFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        String title = getIntent().getStringExtra("title");
        // An empty or absent title extra falls back to the default title.
        if(TextUtils.isEmpty(title)){
            mTitleBar.setTitle("人脸通行");
        }else {
            mTitleBar.setTitle(title);
        }
    }

    @OnClick(R2.id.make_a_pic)
    public void makeAPic() {
        if (this instanceof FacePassagePassActivity) {
            // The pass screen forwards its own extras instead of taking a photo.
            ArouterUtils.startActivity("/applet/FacePassageActivity", getIntent().getExtras());
        } else {
            // The camera starts only after camera permission has been granted.
            PermissionUtils.checkCameraPermission(this, null, new SuccessListener() {
                @Override
                public void success() {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    mNewImageFilePath = CacheFileUtils.getUpLoadPhotosPath();
                    // The camera writes the full image to that path, not a thumbnail in the result,
                    // through the app's file provider (since Android 10 a MediaStore entry can't name a path).
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(BaseFacePassageActivity.this,
                            getPackageName() + ".updatefileprovider", new File(mNewImageFilePath)));
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Asks for the front camera; camera apps are free to ignore this extra.
                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                    // The result comes back to onActivityResult under this request code.
                    startActivityForResult(intent, Constants.FOUR_TAKE_PHOTO);
                }
            });
        }
    }

    private void cropAPic(String newImageFilePath) {
        // The activity must have been started with extras, since the bundle is written to
        // directly.
        Bundle bundle = getIntent().getExtras();
        bundle.putSerializable("PATH", newImageFilePath);
        bundle.putString("tag", TAG);
        ArouterUtils.startActivity("/applet/FaceImageCropActivity", bundle);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or any other request leaves the screen as it is.
        if (requestCode == Constants.FOUR_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            try {
                Uri newUri = Uri.fromFile(new File(mNewImageFilePath));
                // Announcing the file to the media scanner makes the new photo visible to gallery
                // apps.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri));
                cropAPic(mNewImageFilePath);
            } catch (Exception e) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CropFaceImageEvent event) {
        // Events with another tag, or null events, are ignored.
        if (event != null && TAG.equals(event.tag)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
