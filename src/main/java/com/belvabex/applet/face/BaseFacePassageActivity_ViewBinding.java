/*
 * Binds the face passage screen's title bar and photo view into fields and wires the make_a_pic
 * view to makeAPic through a debouncing listener. Build the binding after the layout is inflated.
 * unbind clears the fields and the listener, and a second call throws.
 */
package com.belvabex.applet.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.applet.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

public class BaseFacePassageActivity_ViewBinding implements Unbinder {
  private BaseFacePassageActivity target;

  /**
   * Kept only so unbind can remove the make_a_pic listener.
   */
  private View view1336;

  @UiThread
  public BaseFacePassageActivity_ViewBinding(BaseFacePassageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseFacePassageActivity_ViewBinding(final BaseFacePassageActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is absent or the view has a different type.
    target.mFacePhotoView = Utils.findRequiredViewAsType(source, R.id.face_photo, "field 'mFacePhotoView'", UamaImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.make_a_pic, "method 'makeAPic'");
    view1336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeAPic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFacePassageActivity target = this.target;
    // A second unbind throws instead of touching the already-cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFacePhotoView = null;
    target.mTitleBar = null;

    // Removing the listener drops its reference to the activity.
    view1336.setOnClickListener(null);
    view1336 = null;
  }
}
