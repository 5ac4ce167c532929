/*
 * Binds the activity's card-number field and confirm button to their views by id and clears both
 * again on unbind.
 */
package com.braberel.activity.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.EditTextWithDel;

public class GreenTownRechargeCardActivity_ViewBinding implements Unbinder {
  private GreenTownRechargeCardActivity target;

  @UiThread
  public GreenTownRechargeCardActivity_ViewBinding(GreenTownRechargeCardActivity target) {
    // Looks the views up under the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GreenTownRechargeCardActivity_ViewBinding(GreenTownRechargeCardActivity target,
      View source) {
    this.target = target;

    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditTextWithDel.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreenTownRechargeCardActivity target = this.target;
    // A second unbind throws. Target is cleared before the fields, so the same binding cannot
    // clear them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCardNo = null;
    target.btnSure = null;
  }
}
