/*
 * Crop screen with no layout of its own: it decodes the image, adds an ImageView to the big-title
 * container, and puts a confirm button in the title bar. Confirm runs crop, which cuts and scales
 * the bitmap, writes a JPEG at quality 90 to the cache directory, posts the event, and closes.
 */
package com.belvabex.common.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.R;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.braberel.uamautil.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片裁剪页：显示 PATH 指向的图片，点“确定”后取其居中的正方形（边长至多 640 像素）存入缓存目录，
 * 发出 CropImageEvent（带回裁剪后的文件和发起时的 tag）并关闭。
 */
@Route(path = "/uama_common/ImageCropActivity")
public class ImageCropActivity extends NormalBigTitleActivity {
    private static final int MAX_SIZE = 640;

    private Bitmap source;

    @Override
    protected String getBigTitle() {
        // The title is empty and the layout id is 0; the content view is added in code in
        // initialized.
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void initialized() {
        // The PATH extra is read as Serializable and passed through toString, so a String path and
        // a File both work.
        Object path = getIntent().getSerializableExtra("PATH");
        source = path == null ? null : BitmapFactory.decodeFile(path.toString());
        // A missing extra or a file that cannot be decoded shows a failure toast and closes with
        // no event.
        if (source == null) {
            ToastUtil.show(this, R.string.utils_request_failure);
            finish();
            return;
        }
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(source);
        mBigTitleContainer.getContentContainer().addView(imageView);
        mTitleBar.customStyleWithRight(getString(R.string.utils2_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    private void crop() {
        // For example, a 1200×800 image gives side 800 and offsets 200 and 0. Since 800 > 640, the
        // crop is scaled to 640×640. A 500×300 image gives a 300×300 crop, which is kept as is.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        if (side > MAX_SIZE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true);
        }
        // The name is built from the current time in milliseconds, so crops made at different
        // moments do not overwrite each other.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtil.show(this, R.string.utils_request_failure);
            return;
        }
        CropImageEvent event = new CropImageEvent();
        event.path = file.getAbsolutePath();
        event.tag = getIntent().getStringExtra("tag");
        // The event is posted before finish, so subscribers get the path while this page is still
        // closing.
        EventBus.getDefault().post(event);
        finish();
    }
}
