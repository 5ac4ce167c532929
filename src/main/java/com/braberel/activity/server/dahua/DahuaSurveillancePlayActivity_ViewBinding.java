/*
 * Binds and clears the player view for the playback activity. The constructor looks up the view by
 * id and stores it in the target's field. unbind nulls both that field and its own target, so a
 * second unbind throws.
 */
package com.braberel.activity.server.dahua;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.videoplayer.NiceVideoPlayer;

public class DahuaSurveillancePlayActivity_ViewBinding implements Unbinder {
  private DahuaSurveillancePlayActivity target;

  @UiThread
  public DahuaSurveillancePlayActivity_ViewBinding(DahuaSurveillancePlayActivity target) {
    // Without an explicit root, the lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DahuaSurveillancePlayActivity_ViewBinding(DahuaSurveillancePlayActivity target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a NiceVideoPlayer, and names the
    // field in the message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DahuaSurveillancePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
