/*
 * Connects MainActivity to its layout. It looks up the view pager, the view stub and the four tab
 * TextViews by id and stores them in the activity's fields. Each tab's clicks are sent to
 * MainActivity.onClick through a debouncing listener. unbind reverses this: it nulls the activity
 * fields and detaches the listeners, and it may be called only once.
 */
package com.belvabex.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R.id;
import com.belvabex.common.view.UnScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The tab views are kept here so unbind can detach their listeners after the matching activity
   * fields are set to null.
   */
  private View viewTabFirst;

  private View viewTabSecond;

  private View viewTabThird;

  private View viewTabFourth;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, id.vp_main_content, "field 'mViewPager'", UnScrollViewPager.class);
    target.view_stub = Utils.findRequiredViewAsType(source, id.view_stub, "field 'view_stub'", ViewStub.class);
    view = Utils.findRequiredView(source, id.tab_first_txt, "field 'tabFirstTxt' and method 'onClick'");
    target.tabFirstTxt = Utils.castView(view, id.tab_first_txt, "field 'tabFirstTxt'", TextView.class);
    viewTabFirst = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the clicked view.
    // onClick then tells the tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, id.tab_second_txt, "field 'tabSecondTxt' and method 'onClick'");
    target.tabSecondTxt = Utils.castView(view, id.tab_second_txt, "field 'tabSecondTxt'", TextView.class);
    viewTabSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, id.tab_third_txt, "field 'tabThirdTxt' and method 'onClick'");
    target.tabThirdTxt = Utils.castView(view, id.tab_third_txt, "field 'tabThirdTxt'", TextView.class);
    viewTabThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, id.tab_fourth_txt, "field 'tabFourthTxt' and method 'onClick'");
    target.tabFourthTxt = Utils.castView(view, id.tab_fourth_txt, "field 'tabFourthTxt'", TextView.class);
    viewTabFourth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.view_stub = null;
    target.tabFirstTxt = null;
    target.tabSecondTxt = null;
    target.tabThirdTxt = null;
    target.tabFourthTxt = null;

    // Listeners are removed through the saved view references, since the activity's fields were
    // already nulled above.
    viewTabFirst.setOnClickListener(null);
    viewTabFirst = null;
    viewTabSecond.setOnClickListener(null);
    viewTabSecond = null;
    viewTabThird.setOnClickListener(null);
    viewTabThird = null;
    viewTabFourth.setOnClickListener(null);
    viewTabFourth = null;
  }
}
