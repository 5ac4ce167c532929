/*
 * Connects CommentProductFragment's annotated fields to views in its inflated layout. The
 * constructor looks up each of the five views by id and casts it to the field's type. unbind
 * clears those fields and the stored target, and a second unbind throws IllegalStateException.
 */
package com.braberel.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

import uama.hangzhou.image.widget.MyGridView;

public class CommentProductFragment_ViewBinding implements Unbinder {
  private CommentProductFragment target;

  @UiThread
  public CommentProductFragment_ViewBinding(CommentProductFragment target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a wrong view type fails at bind time, naming
    // the field in the message.
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", UamaImageView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.commentFeelTv = Utils.findRequiredViewAsType(source, R.id.comment_feel_tv, "field 'commentFeelTv'", TextView.class);
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.content_edt, "field 'contentEdt'", EditText.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.my_grid_view, "field 'myGridView'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the already-cleared check trips on any later
    // call.
    this.target = null;

    target.productImg = null;
    target.ratingbar = null;
    target.commentFeelTv = null;
    target.contentEdt = null;
    target.myGridView = null;
  }
}
