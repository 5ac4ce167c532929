/*
 * Connects a BaseInfomationFragment's fields to views in its layout, sends clicks on eight of
 * those views to the fragment's onViewClicked, and undoes both in unbind. The constructor finds
 * each required view by id under source and casts it to the field's type. For clickable views it
 * also keeps the raw View in a private field, so unbind can detach the listener after the
 * fragment's own field is nulled. unbind may run only once after construction, and the fragment
 * must not use these fields afterwards, because they are null again.
 */
package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

public class BaseInfomationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as its "already cleared" flag.
   */
  private BaseInfomationFragment target;

  /**
   * The eight View fields like this one hold the clickable views apart from the fragment's fields,
   * so unbind can still reach them to remove their listeners.
   */
  private View cmiNationView;

  private View cmiMarriageView;

  private View cmiEducationView;

  private View cmiBirthdayView;

  private View cmiCountryView;

  private View cmiNativePlaceView;

  private View llUserNameGroupView;

  private View tvInfoSubmitView;

  /**
   * Every lookup is required: if source lacks any of these ids, the library throws with the quoted
   * description, so the layout must contain all of them.
   */
  @UiThread
  public BaseInfomationFragment_ViewBinding(final BaseInfomationFragment target, View source) {
    this.target = target;

    // Scratch reference, reassigned before each view that gets a listener.
    View view;
    target.cmiNowAddress = Utils.findRequiredViewAsType(source, R.id.cmi_now_address, "field 'cmiNowAddress'", CommonMenuItem.class);
    target.tvMineInfoName = Utils.findRequiredViewAsType(source, R.id.tv_mine_info_name, "field 'tvMineInfoName'", TextView.class);
    target.tvMineInfoRelName = Utils.findRequiredViewAsType(source, R.id.tv_mine_info_rel_name, "field 'tvMineInfoRelName'", TextView.class);
    target.llGoRealName = Utils.findRequiredViewAsType(source, R.id.ll_go_real_name, "field 'llGoRealName'", LinearLayout.class);
    // Finding and casting are two steps here because the same View is also stored for listener
    // removal; the description names both the field and the method, so an error shows what needed
    // the view.
    view = Utils.findRequiredView(source, R.id.cmi_nation, "field 'cmiNation' and method 'onViewClicked'");
    target.cmiNation = Utils.castView(view, R.id.cmi_nation, "field 'cmiNation'", CommonMenuItem.class);
    cmiNationView = view;
    // The debouncing wrapper drops a click that arrives before the previous one has been handled.
    // All eight views share onViewClicked, so the fragment must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_marriage, "field 'cmiMarriage' and method 'onViewClicked'");
    target.cmiMarriage = Utils.castView(view, R.id.cmi_marriage, "field 'cmiMarriage'", CommonMenuItem.class);
    cmiMarriageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_education, "field 'cmiEducation' and method 'onViewClicked'");
    target.cmiEducation = Utils.castView(view, R.id.cmi_education, "field 'cmiEducation'", CommonMenuItem.class);
    cmiEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_birthday, "field 'cmiBirthday' and method 'onViewClicked'");
    target.cmiBirthday = Utils.castView(view, R.id.cmi_birthday, "field 'cmiBirthday'", CommonMenuItem.class);
    cmiBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_country, "field 'cmiCountry' and method 'onViewClicked'");
    target.cmiCountry = Utils.castView(view, R.id.cmi_country, "field 'cmiCountry'", CommonMenuItem.class);
    cmiCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_native_place, "field 'cmiNativePlace' and method 'onViewClicked'");
    target.cmiNativePlace = Utils.castView(view, R.id.cmi_native_place, "field 'cmiNativePlace'", CommonMenuItem.class);
    cmiNativePlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four EditMenuItem views and the next two fields are only looked up and get no
    // listener.
    target.cmiAddress = Utils.findRequiredViewAsType(source, R.id.cmi_address, "field 'cmiAddress'", EditMenuItem.class);
    target.cmiBelong = Utils.findRequiredViewAsType(source, R.id.cmi_belong, "field 'cmiBelong'", EditMenuItem.class);
    target.cmiSos = Utils.findRequiredViewAsType(source, R.id.cmi_sos, "field 'cmiSos'", EditMenuItem.class);
    target.cmiSosPhone = Utils.findRequiredViewAsType(source, R.id.cmi_sos_phone, "field 'cmiSosPhone'", EditMenuItem.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.urv_base_info, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.scrBaseInfo = Utils.findRequiredViewAsType(source, R.id.scr_base_info, "field 'scrBaseInfo'", ScrollView.class);
    // ll_user_name_group and tv_info_submit have no field on the fragment, so the binding holds
    // the only reference needed to detach them later.
    view = Utils.findRequiredView(source, R.id.ll_user_name_group, "method 'onViewClicked'");
    llUserNameGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_submit, "method 'onViewClicked'");
    tvInfoSubmitView = view;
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
    BaseInfomationFragment target = this.target;
    // target is copied and cleared before any field is nulled, so a repeated unbind fails at once
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cmiNowAddress = null;
    target.tvMineInfoName = null;
    target.tvMineInfoRelName = null;
    target.llGoRealName = null;
    target.cmiNation = null;
    target.cmiMarriage = null;
    target.cmiEducation = null;
    target.cmiBirthday = null;
    target.cmiCountry = null;
    target.cmiNativePlace = null;
    target.cmiAddress = null;
    target.cmiBelong = null;
    target.cmiSos = null;
    target.cmiSosPhone = null;
    target.uamaRefreshView = null;
    target.scrBaseInfo = null;

    // Removing the listeners releases the anonymous classes that capture target; without this, a
    // view that outlives the fragment would keep it reachable and could still call onViewClicked.
    cmiNationView.setOnClickListener(null);
    cmiNationView = null;
    cmiMarriageView.setOnClickListener(null);
    cmiMarriageView = null;
    cmiEducationView.setOnClickListener(null);
    cmiEducationView = null;
    cmiBirthdayView.setOnClickListener(null);
    cmiBirthdayView = null;
    cmiCountryView.setOnClickListener(null);
    cmiCountryView = null;
    cmiNativePlaceView.setOnClickListener(null);
    cmiNativePlaceView = null;
    llUserNameGroupView.setOnClickListener(null);
    llUserNameGroupView = null;
    tvInfoSubmitView.setOnClickListener(null);
    tvInfoSubmitView = null;
  }
}
