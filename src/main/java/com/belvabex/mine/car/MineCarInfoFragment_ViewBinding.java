/*
 * Butter Knife binding for the car info fragment: the constructor assigns its eight text views
 * from the given root, and unbind sets them back to null so the fragment no longer holds the
 * views.
 */
package com.belvabex.mine.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.mine.R;

public class MineCarInfoFragment_ViewBinding implements Unbinder {
  private MineCarInfoFragment target;

  @UiThread
  public MineCarInfoFragment_ViewBinding(MineCarInfoFragment target, View source) {
    // Every lookup is required: a missing id, or a view that is not a TextView, throws here
    // instead of leaving a null field.
    this.target = target;

    target.mCommunity = Utils.findRequiredViewAsType(source, R.id.community, "field 'mCommunity'", TextView.class);
    target.mPlate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'mPlate'", TextView.class);
    target.mBrand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'mBrand'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mColor = Utils.findRequiredViewAsType(source, R.id.color, "field 'mColor'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarInfoFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommunity = null;
    target.mPlate = null;
    target.mBrand = null;
    target.mType = null;
    target.mNumber = null;
    target.mColor = null;
    target.mStartTime = null;
    target.mEndTime = null;
  }
}
