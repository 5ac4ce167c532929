/*
 * Binds the comment activity's title bar and input box by view id and clears them again on unbind.
 * The one-argument constructor uses the activity window's decor view as the search root.
 */
package com.belvabex.neighbours.main.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;

public class NeighbourCommentActivity_ViewBinding implements Unbinder {
  private NeighbourCommentActivity target;

  @UiThread
  public NeighbourCommentActivity_ViewBinding(NeighbourCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeighbourCommentActivity_ViewBinding(NeighbourCommentActivity target, View source) {
    this.target = target;

    target.tbNeighbourComment = Utils.findRequiredViewAsType(source, R.id.tb_neighbour_comment, "field 'tbNeighbourComment'", TitleBar.class);
    target.etNeighbourComment = Utils.findRequiredViewAsType(source, R.id.et_neighbour_comment, "field 'etNeighbourComment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighbourCommentActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbNeighbourComment = null;
    target.etNeighbourComment = null;
  }
}
