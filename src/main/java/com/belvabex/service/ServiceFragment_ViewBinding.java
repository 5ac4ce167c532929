/*
 * Binds thirteen views of the service fragment's layout to the fragment's fields and clears them
 * again. The constructor stores the target, then looks each view up under the given source by id
 * and casts it to the field's declared type. Every lookup is required, so a missing id or a view
 * of the wrong type stops binding with an error naming the field from its description string.
 * unbind drops the stored target before nulling the same thirteen fields, so the fragment no
 * longer holds its views.
 */
package com.belvabex.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class ServiceFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.serviceSearchBar = Utils.findRequiredViewAsType(source, R.id.service_search_bar, "field 'serviceSearchBar'", TextView.class);
    target.rlLifeHomeCart = Utils.findRequiredViewAsType(source, R.id.rl_life_home_cart, "field 'rlLifeHomeCart'", RelativeLayout.class);
    target.recyclerViewHotServer = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot_server, "field 'recyclerViewHotServer'", RecyclerView.class);
    target.linearCard = Utils.findRequiredViewAsType(source, R.id.linear_card, "field 'linearCard'", LinearLayout.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", CardView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", BridgeWebView.class);
    // Field and id names differ here: loadingFooter is read from loading_view, and on the next
    // line observableScrollView from main_content.
    target.loadingFooter = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingFooter'", LoadingFooter.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'observableScrollView'", ObservableScrollView.class);
    target.mainRefreshView = Utils.findRequiredViewAsType(source, R.id.main_refresh_view, "field 'mainRefreshView'", UamaRefreshView.class);
    target.scPreloadingIndex = Utils.findRequiredViewAsType(source, R.id.sc_preloading_index, "field 'scPreloadingIndex'", NestedScrollView.class);
    target.tvLifeHomeCartNum = Utils.findRequiredViewAsType(source, R.id.tv_life_home_cart_num, "field 'tvLifeHomeCartNum'", TextView.class);
    target.btnH5cardRefresh = Utils.findRequiredViewAsType(source, R.id.btn_h5cardRefresh, "field 'btnH5cardRefresh'", Button.class);
    target.serviceTitleLayout = Utils.findRequiredViewAsType(source, R.id.service_title_layout, "field 'serviceTitleLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // Guards against a second call: after the first unbind the target is null, so a repeat throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding itself stops referencing the fragment.
    this.target = null;

    target.serviceSearchBar = null;
    target.rlLifeHomeCart = null;
    target.recyclerViewHotServer = null;
    target.linearCard = null;
    target.cardLayout = null;
    target.mWebview = null;
    target.loadingFooter = null;
    target.observableScrollView = null;
    target.mainRefreshView = null;
    target.scPreloadingIndex = null;
    target.tvLifeHomeCartNum = null;
    target.btnH5cardRefresh = null;
    target.serviceTitleLayout = null;
  }
}
