/*
 * Binds the views of a phone-entry screen to fields on its activity and sends taps on the
 * message-request view and the next-step view to the activity's single onClick handler. The
 * constructor looks up each view by resource id. It keeps the two clickable views so that unbind
 * can detach their listeners later. unbind may be called only once, and afterwards every bound
 * field on the activity is null.
 */
package com.braberel.activity.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.FusionTextView;

public class SetPhoneKeepActivity_ViewBinding implements Unbinder {
  private SetPhoneKeepActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The activity's own field for it is
   * cleared separately.
   */
  private View getMsgView;

  private View btnNextStepView;

  @UiThread
  public SetPhoneKeepActivity_ViewBinding(SetPhoneKeepActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPhoneKeepActivity_ViewBinding(final SetPhoneKeepActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_phone_no, "field 'etPhoneNo'", EditText.class);
    // Required lookup: if the id is missing from the layout, the call fails and its message names
    // this field and method.
    view = Utils.findRequiredView(source, R.id.get_msg, "field 'getMsg' and method 'onClick'");
    target.getMsg = Utils.castView(view, R.id.get_msg, "field 'getMsg'", TextView.class);
    getMsgView = view;
    // The debouncing wrapper ignores a repeat tap that arrives before the previous one has been
    // handled. Both clickable views call the same target.onClick, which has to tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputShortMsg = Utils.findRequiredViewAsType(source, R.id.input_short_msg, "field 'inputShortMsg'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", FusionTextView.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.operationTipTv = Utils.findRequiredViewAsType(source, R.id.operation_tip_tv, "field 'operationTipTv'", TextView.class);
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tvPhoneHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPhoneKeepActivity target = this.target;
    // The target reference acts as the guard, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNo = null;
    target.getMsg = null;
    target.inputShortMsg = null;
    target.btnNextStep = null;
    target.operationTipTv = null;
    target.tvPhoneHint = null;

    // Listeners are removed through the views stored in this class, because the activity's fields
    // for them were already nulled above.
    getMsgView.setOnClickListener(null);
    getMsgView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
