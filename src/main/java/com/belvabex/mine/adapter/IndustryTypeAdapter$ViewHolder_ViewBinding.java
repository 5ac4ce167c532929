/*
 * Butter Knife view binding for IndustryTypeAdapter.ViewHolder. The constructor looks up three
 * views in the row view and assigns them into the holder's fields. unbind clears those fields and
 * drops the link to the holder.
 */
package com.belvabex.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.MyListView;
import com.belvabex.mine.R;

public class IndustryTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndustryTypeAdapter.ViewHolder target;

  @UiThread
  public IndustryTypeAdapter$ViewHolder_ViewBinding(IndustryTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.tvFirstIndustry = Utils.findRequiredViewAsType(source, R.id.tv_first_industry, "field 'tvFirstIndustry'", TextView.class);
    target.listviewSecond = Utils.findRequiredViewAsType(source, R.id.listview_second, "field 'listviewSecond'", MyListView.class);
    target.lineFirst = Utils.findRequiredViewAsType(source, R.id.line_first, "field 'lineFirst'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryTypeAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstIndustry = null;
    target.listviewSecond = null;
    target.lineFirst = null;
  }
}
