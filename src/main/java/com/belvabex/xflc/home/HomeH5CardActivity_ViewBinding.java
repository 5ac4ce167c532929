/*
 * Connects HomeH5CardActivity's seven @BindView fields to views found by id, and clears them in
 * unbind. The one-argument constructor searches from the activity window's decor view, so views
 * are found only once the activity's layout is in the window; the two-argument form searches any
 * given view. Each lookup uses findRequiredViewAsType, which fails when a view is missing or has
 * another type. The title bar id comes from the update module's R class imported here, and the
 * other ids come from com.braberel.R, matching the annotations in the activity.
 */
package com.belvabex.xflc.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.update.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class HomeH5CardActivity_ViewBinding implements Unbinder {
  private HomeH5CardActivity target;

  @UiThread
  public HomeH5CardActivity_ViewBinding(HomeH5CardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeH5CardActivity_ViewBinding(HomeH5CardActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, com.braberel.R.id.mWebview, "field 'mWebview'", BridgeWebView.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, com.braberel.R.id.main_content, "field 'observableScrollView'", ObservableScrollView.class);
    target.mainRefreshView = Utils.findRequiredViewAsType(source, com.braberel.R.id.main_refresh_view, "field 'mainRefreshView'", UamaRefreshView.class);
    target.btnH5cardRefresh = Utils.findRequiredViewAsType(source, com.braberel.R.id.btn_h5cardRefresh, "field 'btnH5cardRefresh'", Button.class);
    target.allLayout = Utils.findRequiredViewAsType(source, com.braberel.R.id.all_layout, "field 'allLayout'", RelativeLayout.class);
    target.loadingFooter = Utils.findRequiredViewAsType(source, com.braberel.R.id.loading_footer, "field 'loadingFooter'", LoadingFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeH5CardActivity target = this.target;
    // A second unbind fails here because target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mWebview = null;
    target.observableScrollView = null;
    target.mainRefreshView = null;
    target.btnH5cardRefresh = null;
    target.allLayout = null;
    target.loadingFooter = null;
  }
}
