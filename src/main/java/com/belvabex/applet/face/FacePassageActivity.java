package com.belvabex.applet.face;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.applet.R;

/**
 * Taking the face for face passage (from FacePassageMidActivity when the feature is on and no face
 * is stored, and from the pass screen to take it again), with the caller's extras. The base class
 * opens the camera on make_a_pic and hands the picture to the crop screen, which uploads it; this
 * screen closes when the crop is done.
 */
@Route(path = "/applet/FacePassageActivity")
public class FacePassageActivity extends BaseFacePassageActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.applet_face_passage_activity;
    }

    @Override
    protected void initialized() {
    }
}
