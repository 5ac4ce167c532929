/*
 * Binds the six input views of ETCCustomerInfoActivity into its fields by id and wires the
 * job_layout row to choiceJob() through a DebouncingOnClickListener. The one-argument constructor
 * searches the activity's decor view. A required view that is missing makes the lookup fail at
 * once. unbind() nulls the fields, removes the row's click listener and drops the target; a second
 * call throws because the target is already null.
 */
package com.belvabex.butler.etc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.EditTextWithDel;

public class ETCCustomerInfoActivity_ViewBinding implements Unbinder {
  private ETCCustomerInfoActivity target;

  /**
   * Kept so that unbind() can detach the listener from the row later.
   */
  private View jobLayoutView;

  @UiThread
  public ETCCustomerInfoActivity_ViewBinding(ETCCustomerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETCCustomerInfoActivity_ViewBinding(final ETCCustomerInfoActivity target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditTextWithDel.class);
    target.mTel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'mTel'", EditTextWithDel.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", ChooseTwoView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJob'", TextView.class);
    target.mOwner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'mOwner'", EditTextWithDel.class);
    target.mPlate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'mPlate'", EditTextWithDel.class);
    View view;
    view = Utils.findRequiredView(source, R.id.job_layout, "method 'choiceJob'");
    jobLayoutView = view;
    // Repeated clicks within a short window are dropped, so rapid taps do not open the job picker
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceJob();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ETCCustomerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mTel = null;
    target.mSex = null;
    target.mJob = null;
    target.mOwner = null;
    target.mPlate = null;

    // Removing the listener stops the row from holding a callback that refers to the activity.
    jobLayoutView.setOnClickListener(null);
    jobLayoutView = null;
  }
}
