/*
 * Butter Knife binding for AssistantAdapter.OrderHolder. The constructor looks up the holder's
 * edit field, commit button and photo grid in the row view and assigns them, and unbind clears
 * them again.
 */
package com.belvabex.xflc.voice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

import uama.hangzhou.image.widget.MyGridView;

public class AssistantAdapter$OrderHolder_ViewBinding implements Unbinder {
  private AssistantAdapter.OrderHolder target;

  @UiThread
  public AssistantAdapter$OrderHolder_ViewBinding(AssistantAdapter.OrderHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.etServiceContent = Utils.findRequiredViewAsType(source, R.id.et_service_content, "field 'etServiceContent'", EditText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantAdapter.OrderHolder target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the views.
    target.etServiceContent = null;
    target.tvCommit = null;
    target.gvPhoto = null;
  }
}
