/*
 * Failure screen that shows the local image file named by the "imageUrl" extra in the face photo
 * view from the base activity.
 */
package com.belvabex.applet.face;

import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.applet.R;

import java.io.File;

@Route(path = "/applet/FacePassageFailActivity")
public class FacePassageFailActivity extends BaseFacePassageActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.applet_face_passage_fail_activity;
    }

    @Override
    protected void initialized() {
        String imageUrl = getIntent().getStringExtra("imageUrl");
        mFacePhotoView.setImage(Uri.fromFile((new File(imageUrl))));
    }
}
