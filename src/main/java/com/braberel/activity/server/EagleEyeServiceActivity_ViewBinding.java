/*
 * Connects EagleEyeServiceActivity's annotated fields to views in its layout and sends ll_apply
 * clicks to onViewClicked; unbind reverses this. The one-argument constructor searches the
 * activity window's decor view. Each required lookup throws if its id is missing or the view has
 * the wrong type.
 */
package com.braberel.activity.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UMTabLayout;

public class EagleEyeServiceActivity_ViewBinding implements Unbinder {
    private EagleEyeServiceActivity target;

    /**
     * Kept so unbind can remove the click listener after the target's fields are cleared.
     */
    private View llApplyView;

    @UiThread
    public EagleEyeServiceActivity_ViewBinding(EagleEyeServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EagleEyeServiceActivity_ViewBinding(final EagleEyeServiceActivity target, View source) {
        this.target = target;

        View view;
        target.umTab = Utils.findRequiredViewAsType(source, R.id.um_tab, "field 'umTab'", UMTabLayout.class);
        target.tvApplyEagles = Utils.findRequiredViewAsType(source, R.id.tv_apply_eagles, "field 'tvApplyEagles'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_apply, "field 'llApply' and method 'onViewClicked'");
        target.llApply = Utils.castView(view, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
        llApplyView = view;
        // DebouncingOnClickListener ignores a further click until the main thread re-enables
        // clicks, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EagleEyeServiceActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.umTab = null;
        target.tvApplyEagles = null;
        target.llApply = null;
        target.vpContent = null;

        llApplyView.setOnClickListener(null);
        llApplyView = null;
    }
}
