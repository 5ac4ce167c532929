/*
 * Connects a location-picking screen to its layout: each field is looked up by view id in the
 * given root and cast to its expected type, and the clear button gets a click listener that calls
 * the screen's clear method. unbind reverses this by nulling the fields and detaching the
 * listener, and it may run only once per binding.
 */
package com.belvabex.xflc.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.braberel.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  private SelectLocationActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was attached to.
   */
  private View viewClear;

  @UiThread
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocationActivity_ViewBinding(final SelectLocationActivity target,
                                            View source) {
    this.target = target;

    View view;
    target.mClearBtn = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mClearBtn'", ImageView.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'mSearchText'", EditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'mRecyclerView'", RecyclerView.class);
    target.mCityTextView = Utils.findRequiredViewAsType(source, R.id.city_view, "field 'mCityTextView'", TextView.class);
    // The clear id is looked up a second time as a plain View for the click binding, and it is the
    // same view that fills mClearBtn.
    view = Utils.findRequiredView(source, R.id.clear, "method 'clear'");
    viewClear = view;
    // The debouncing listener ignores clicks that follow too closely on an earlier one, so clear
    // is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SelectLocationActivity target = this.target;
    // The first call nulls target, so a second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearBtn = null;
    target.mSearchText = null;
    target.mMapView = null;
    target.mListView = null;
    target.mRecyclerView = null;
    target.mCityTextView = null;

    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
