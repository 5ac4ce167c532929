/*
 * Wires ScrollHomeFragment to its layout. The constructor looks up each required view in source
 * and stores it in the matching fragment field. For seven of those views it also attaches a
 * debounced click listener that forwards to target.onViewClicked. unbind reverses this by clearing
 * the fragment's fields, detaching those listeners and dropping the held references, and it may be
 * called only once per binding.
 */
package com.belvabex.xflc.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;
import com.braberel.view.ObservableScrollView;
import com.braberel.view.recyclerview.LoadingFooter;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class ScrollHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null first, which is how a second
     * unbind is detected.
     */
    private ScrollHomeFragment target;

    /**
     * These seven references are kept only so that unbind can remove the click listeners,
     * including the one on tx_main_search, which has no fragment field.
     */
    private View viewImgScan;
    private View viewImgMessage;
    private View viewBtnH5cardRefresh;
    private View viewTxMainSearch;
    private View viewTxProjectName;
    private View viewCardUnRead;
    private View viewTextTitle;

    @UiThread
    public ScrollHomeFragment_ViewBinding(final ScrollHomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or has another type, using the quoted
        // text to name the field in the message. A layout that drops one of these ids therefore
        // fails at bind time rather than later through a null field.
        target.mainRefreshView = Utils.findRequiredViewAsType(source, R.id.main_refresh_view, "field 'mainRefreshView'", UamaRefreshView.class);
        target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_notice_count, "field 'tvNoticeCount'", TextView.class);
        // Views that also take clicks are looked up as plain Views first and then cast into the
        // field, so the same reference can be stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.img_scan, "field 'imgScan' and method 'onViewClicked'");
        target.imgScan = Utils.castView(view, R.id.img_scan, "field 'imgScan'", ImageView.class);
        viewImgScan = view;
        // DebouncingOnClickListener ignores a further click until the main thread has processed
        // the previous one, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same onViewClicked, which has to tell the sources apart
                // by the View passed in.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
        target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
        viewImgMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_title, "field 'textTitle' and method 'onViewClicked'");
        target.textTitle = Utils.castView(view, R.id.text_title, "field 'textTitle'", TextView.class);
        viewTextTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are bound without listeners and need no extra reference.
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner_main, "field 'convenientBanner'", ConvenientBanner.class);
        target.recyclerViewHotServer = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot_server, "field 'recyclerViewHotServer'", RecyclerView.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", BridgeWebView.class);
        view = Utils.findRequiredView(source, R.id.btn_h5cardRefresh, "field 'btnH5cardRefresh' and method 'onViewClicked'");
        target.btnH5cardRefresh = Utils.castView(view, R.id.btn_h5cardRefresh, "field 'btnH5cardRefresh'", Button.class);
        viewBtnH5cardRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loadingFooter = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingFooter'", LoadingFooter.class);
        target.scPreloadingIndex = Utils.findRequiredViewAsType(source, R.id.sc_preloading_index, "field 'scPreloadingIndex'", NestedScrollView.class);
        target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'observableScrollView'", ObservableScrollView.class);
        target.linear_card = Utils.findRequiredViewAsType(source, R.id.linear_card, "field 'linear_card'", LinearLayout.class);
        target.card_layout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'card_layout'", CardView.class);
        view = Utils.findRequiredView(source, R.id.tx_project_name, "field 'tx_project_name' and method 'onViewClicked'");
        target.tx_project_name = Utils.castView(view, R.id.tx_project_name, "field 'tx_project_name'", TextView.class);
        viewTxProjectName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.frame_banner = Utils.findRequiredViewAsType(source, R.id.frame_banner, "field 'frame_banner'", FrameLayout.class);
        target.img_place = Utils.findRequiredViewAsType(source, R.id.img_place, "field 'img_place'", SimpleDraweeView.class);
        target.tx_un_read = Utils.findRequiredViewAsType(source, R.id.tx_un_read, "field 'tx_un_read'", TextView.class);
        // card_un_read is stored as a plain View without a cast, so the fragment field accepts
        // whatever view type the layout uses.
        view = Utils.findRequiredView(source, R.id.card_un_read, "field 'card_un_read' and method 'onViewClicked'");
        target.card_un_read = view;
        viewCardUnRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tx_main_search has no field on the fragment; only its click is bound, so
        // viewTxMainSearch is its only reference.
        view = Utils.findRequiredView(source, R.id.tx_main_search, "method 'onViewClicked'");
        viewTxMainSearch = view;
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
        // Copying target to a local lets the fields be cleared after this.target has been set to
        // null.
        ScrollHomeFragment target = this.target;
        // A second call throws instead of passing silently, because the fields were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainRefreshView = null;
        target.tvNoticeCount = null;
        target.imgScan = null;
        target.imgMessage = null;
        target.textTitle = null;
        target.convenientBanner = null;
        target.recyclerViewHotServer = null;
        target.mWebview = null;
        target.btnH5cardRefresh = null;
        target.loadingFooter = null;
        target.scPreloadingIndex = null;
        target.observableScrollView = null;
        target.linear_card = null;
        target.card_layout = null;
        target.tx_project_name = null;
        target.frame_banner = null;
        target.img_place = null;
        target.tx_un_read = null;
        target.card_un_read = null;

        // Detaching the listeners matters because each anonymous listener captures the fragment,
        // and leaving them on the views could keep the fragment reachable after unbind.
        viewImgScan.setOnClickListener(null);
        viewImgScan = null;
        viewImgMessage.setOnClickListener(null);
        viewImgMessage = null;
        viewTextTitle.setOnClickListener(null);
        viewTextTitle = null;
        viewBtnH5cardRefresh.setOnClickListener(null);
        viewBtnH5cardRefresh = null;
        viewTxProjectName.setOnClickListener(null);
        viewTxProjectName = null;
        viewCardUnRead.setOnClickListener(null);
        viewCardUnRead = null;
        viewTxMainSearch.setOnClickListener(null);
        viewTxMainSearch = null;
    }
}
