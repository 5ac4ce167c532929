/*
 * Binds the screenshot image view to the target's field and routes clicks on the share and
 * feedback views to onViewClicked. On unbind it clears the field and detaches both listeners. Any
 * missing id makes the constructor throw.
 */
package com.belvabex.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvabex.setting.R;

public class ScreenshotActivity_ViewBinding implements Unbinder {
    private ScreenshotActivity target;

    private View view2131427835;
    private View view2131427794;

    @UiThread
    public ScreenshotActivity_ViewBinding(ScreenshotActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScreenshotActivity_ViewBinding(final ScreenshotActivity target, View source) {
        this.target = target;

        View view;
        // The field is assigned before the click wiring, so it is set by the time any click can
        // arrive.
        target.imgScreenshot = Utils.findRequiredViewAsType(source, R.id.img_screenshot, "field 'imgScreenshot'", SimpleDraweeView.class);
        // The quoted text names the method in the exception thrown when the id is absent.
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        view2131427835 = view;
        // Debouncing drops a rapid second tap, so one tap cannot open the share menu twice or
        // start the feedback screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
        view2131427794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScreenshotActivity target = this.target;
        // Unbinding a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgScreenshot = null;

        // The listeners hold the activity through the anonymous classes, so detaching them
        // releases it.
        view2131427835.setOnClickListener(null);
        view2131427835 = null;
        view2131427794.setOnClickListener(null);
        view2131427794 = null;
    }
}
