/*
 * Wires the add-job screen's views into the fields of an AddJobInfoActivity and sends clicks on
 * six views to its single onViewClicked(View) handler, which must tell them apart by the clicked
 * view. The one-argument constructor binds against the activity's window decor view, and the
 * two-argument one does every lookup. Views that get a click listener are also kept in private
 * fields so that unbind can detach those listeners. unbind then clears them and the activity's
 * fields, so a binding can be released only once.
 */
package com.braberel.activity.server.headhunter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;

public class AddJobInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings were
   * already released.
   */
  private AddJobInfoActivity target;

  /**
   * Each view* field holds a view that was given a click listener, kept only so unbind can remove
   * that listener later.
   */
  private View viewTlNeedYear;

  private View viewTlNeedEducation;

  private View viewTlJobDesc;

  private View viewTlNeedPrise;

  private View viewTvSave;

  private View viewTvSavePublish;

  @UiThread
  public AddJobInfoActivity_ViewBinding(AddJobInfoActivity target) {
    // Looks up every view from the decor view, so the activity's layout must already be set, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddJobInfoActivity_ViewBinding(final AddJobInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the given
    // class; the quoted string names the field in that error message.
    target.tvJobName = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_job_name, "field 'tvJobName'", TextView.class);
    target.etJobName = Utils.findRequiredViewAsType(source, com.braberel.R.id.et_job_name, "field 'etJobName'", EditText.class);
    // A view that is both a field and a click target is looked up once as a plain View, cast for
    // the field, and then given the listener.
    view = Utils.findRequiredView(source, com.braberel.R.id.tl_need_year, "field 'tlNeedYear' and method 'onViewClicked'");
    target.tlNeedYear = Utils.castView(view, com.braberel.R.id.tl_need_year, "field 'tlNeedYear'", CommonMenuItem.class);
    viewTlNeedYear = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one's frame
    // has finished, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braberel.R.id.tl_need_education, "field 'tlNeedEducation' and method 'onViewClicked'");
    target.tlNeedEducation = Utils.castView(view, com.braberel.R.id.tl_need_education, "field 'tlNeedEducation'", CommonMenuItem.class);
    viewTlNeedEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braberel.R.id.tl_job_desc, "field 'tlJobDesc' and method 'onViewClicked'");
    target.tlJobDesc = Utils.castView(view, com.braberel.R.id.tl_job_desc, "field 'tlJobDesc'", CommonMenuItem.class);
    viewTlJobDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etJobMark = Utils.findRequiredViewAsType(source, com.braberel.R.id.et_job_mark, "field 'etJobMark'", EditText.class);
    target.etJobMoney = Utils.findRequiredViewAsType(source, com.braberel.R.id.et_job_money, "field 'etJobMoney'", EditText.class);
    target.rcvWelfareTag = Utils.findRequiredViewAsType(source, com.braberel.R.id.rcv_welfare_tag, "field 'rcvWelfareTag'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.braberel.R.id.tl_need_prise, "field 'tlNeedPrise' and method 'onViewClicked'");
    target.tlNeedPrise = Utils.castView(view, com.braberel.R.id.tl_need_prise, "field 'tlNeedPrise'", CommonMenuItem.class);
    viewTlNeedPrise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlJobAll = Utils.findRequiredViewAsType(source, com.braberel.R.id.rl_job_all, "field 'rlJobAll'", RelativeLayout.class);
    target.tvBar = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_bar, "field 'tvBar'", TitleBar.class);
    // The two save buttons have no field on the activity and are bound only for clicks, so
    // viewTvSave and viewTvSavePublish are the only references kept to them.
    view = Utils.findRequiredView(source, com.braberel.R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braberel.R.id.tv_save_publish, "method 'onViewClicked'");
    viewTvSavePublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddJobInfoActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the guard above rejects any later call.
    this.target = null;

    target.tvJobName = null;
    target.etJobName = null;
    target.tlNeedYear = null;
    target.tlNeedEducation = null;
    target.tlJobDesc = null;
    target.etJobMark = null;
    target.etJobMoney = null;
    target.rcvWelfareTag = null;
    target.tlNeedPrise = null;
    target.rlJobAll = null;
    target.tvBar = null;

    // Each listener captures the activity, so removing it stops the view from holding the activity
    // after unbind.
    viewTlNeedYear.setOnClickListener(null);
    viewTlNeedYear = null;
    viewTlNeedEducation.setOnClickListener(null);
    viewTlNeedEducation = null;
    viewTlJobDesc.setOnClickListener(null);
    viewTlJobDesc = null;
    viewTlNeedPrise.setOnClickListener(null);
    viewTlNeedPrise = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvSavePublish.setOnClickListener(null);
    viewTvSavePublish = null;
  }
}
