/*
 * Connects CommunityDetailActivity's view fields to the views under a root view and wires the call
 * and route buttons to its onViewClicked. unbind undoes both. The one-argument constructor uses
 * the activity window's decor view as the root. The two-argument constructor looks up each id
 * under source, and a lookup throws an exception naming the field or method if the id is missing
 * or has the wrong type. unbind can run only once.
 */
package com.belvabex.allapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.braberel.R;
import com.belvabex.common.view.BannerNumberIndicator;
import com.belvabex.common.view.TitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
    private CommunityDetailActivity target;

    /**
     * view0 and view1 keep the two click targets so that unbind can remove their listeners.
     */
    private View view0;

    private View view1;

    @UiThread
    public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
        this.target = target;

        // Reused as a temporary for each of the two buttons in turn.
        View view;
        target.communityDetailName = Utils.findRequiredViewAsType(source, R.id.community_detail_name, "field 'communityDetailName'", TextView.class);
        target.communityDetailPhone = Utils.findRequiredViewAsType(source, R.id.community_detail_phone, "field 'communityDetailPhone'", TextView.class);
        target.communityDetailAddress = Utils.findRequiredViewAsType(source, R.id.community_detail_address, "field 'communityDetailAddress'", TextView.class);
        target.communityDetailContent = Utils.findRequiredViewAsType(source, R.id.community_detail_content, "field 'communityDetailContent'", BridgeWebView.class);
        target.communityDetailPic = Utils.findRequiredViewAsType(source, R.id.community_detail_pic, "field 'communityDetailPic'", ImageView.class);
        // The title bar id comes from com.belvabex.update.R, not from the module's own R.
        target.titleBar = Utils.findRequiredViewAsType(source, com.belvabex.update.R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        target.bannerNumberIndicator = Utils.findRequiredViewAsType(source, R.id.banner_number_indicator, "field 'bannerNumberIndicator'", BannerNumberIndicator.class);
        view = Utils.findRequiredView(source, R.id.community_detail_makeCall, "method 'onViewClicked'");
        view0 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled. It then passes the clicked view on, and onViewClicked branches on that view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.community_detail_goWay, "method 'onViewClicked'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled first, so a second unbind call throws.
        this.target = null;

        target.communityDetailName = null;
        target.communityDetailPhone = null;
        target.communityDetailAddress = null;
        target.communityDetailContent = null;
        target.communityDetailPic = null;
        target.titleBar = null;
        target.convenientBanner = null;
        target.bannerNumberIndicator = null;

        // Removing the listeners stops the buttons from holding references back to the activity.
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
    }
}
