/*
 * Wires both language rows so that a click calls the activity's click method, and removes those
 * listeners on unbind. The constructor throws if either row id is absent from the root view.
 */
package com.belvabex.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.setting.R;

public class MultiLanguageActivity_ViewBinding implements Unbinder {
    private MultiLanguageActivity target;

    /**
     * These keep the two clickable views so that unbind can detach their listeners without another
     * lookup.
     */
    private View view2131427399;
    private View view2131427440;

    @UiThread
    public MultiLanguageActivity_ViewBinding(MultiLanguageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiLanguageActivity_ViewBinding(final MultiLanguageActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.chinese, "method 'click'");
        view2131427399 = view;
        // The debouncing listener drops a click that follows another too quickly. This stops a
        // double tap from saving the language and restarting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both rows go to the same method, which tells them apart by the view id.
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.english, "method 'click'");
        view2131427440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiLanguageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener also drops the anonymous class's reference to the activity.
        view2131427399.setOnClickListener(null);
        view2131427399 = null;
        view2131427440.setOnClickListener(null);
        view2131427440 = null;
    }
}
