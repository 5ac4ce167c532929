/*
 * Connects NeighboursPublishActivity's annotated fields to their views and routes clicks on the
 * label text to onViewClicked. The constructor looks up the title bar, the label text, the text
 * box and the photo grid in the given root view. unbind clears those references and the click
 * listener, and it may run only once, because a second call throws.
 */
package com.belvabex.neighbours.main.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;

import uama.hangzhou.image.widget.MyGridView;

public class NeighboursPublishActivity_ViewBinding implements Unbinder {
  private NeighboursPublishActivity target;

  private View tvNeighboursPublishLabelView;

  @UiThread
  public NeighboursPublishActivity_ViewBinding(NeighboursPublishActivity target) {
    // Without an explicit root, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeighboursPublishActivity_ViewBinding(final NeighboursPublishActivity target, View source) {
    this.target = target;

    View view;
    target.neighbourPublishTitleBar = Utils.findRequiredViewAsType(source, R.id.neighbour_publish_title_bar, "field 'neighbourPublishTitleBar'", TitleBar.class);
    // Required lookups fail with the quoted description when the layout lacks a view with this id.
    view = Utils.findRequiredView(source, R.id.tv_neighbours_publish_label, "field 'tvNeighboursPublishLabel' and method 'onViewClicked'");
    target.tvNeighboursPublishLabel = Utils.castView(view, R.id.tv_neighbours_publish_label, "field 'tvNeighboursPublishLabel'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    tvNeighboursPublishLabelView = view;
    // The debouncing listener drops clicks that follow the previous one too quickly, so one tap
    // opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etNeighboursPublish = Utils.findRequiredViewAsType(source, R.id.et_neighbours_publish, "field 'etNeighboursPublish'", EditText.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.grid_view_publish_photo, "field 'myGridView'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighboursPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the check above instead of touching the
    // views again.
    this.target = null;

    target.neighbourPublishTitleBar = null;
    target.tvNeighboursPublishLabel = null;
    target.etNeighboursPublish = null;
    target.myGridView = null;

    tvNeighboursPublishLabelView.setOnClickListener(null);
    tvNeighboursPublishLabelView = null;
  }
}
