/*
 * Binds RegisterActivity's views through ButterKnife helpers. The constructor looks up each
 * required view by id, casts it into the matching activity field, and gives the four clickable
 * views a debouncing listener that forwards to onViewClicked. unbind reverses this once, nulling
 * the activity fields, detaching the listeners and dropping the held views. A second call to
 * unbind throws.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.user.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * These clickable views are kept only so that unbind can remove their listeners.
     */
    private View txSendVerificationView;
    private View imgPasswordSeeView;
    private View txAgreementView;
    private View userRegisterSaveView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root, so the ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws if the id is missing; the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tx_send_verification, "field 'txSendVerification' and method 'onViewClicked'");
        target.txSendVerification = Utils.castView(view, R.id.tx_send_verification, "field 'txSendVerification'", TextView.class);
        txSendVerificationView = view;
        // DebouncingOnClickListener drops rapid repeated clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditTextWithDel.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditTextWithDel.class);
        view = Utils.findRequiredView(source, R.id.img_password_see, "field 'imgPasswordSee' and method 'onViewClicked'");
        target.imgPasswordSee = Utils.castView(view, R.id.img_password_see, "field 'imgPasswordSee'", ImageView.class);
        imgPasswordSeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditTextWithDel.class);
        // The agreement and save views are only click targets, so they are kept for unbinding but
        // not assigned to any activity field.
        view = Utils.findRequiredView(source, R.id.tx_agreement, "method 'onViewClicked'");
        txAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_register_save, "method 'onViewClicked'");
        userRegisterSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // This check makes unbind single-use: the first call clears target, so any later call
        // fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txSendVerification = null;
        target.editName = null;
        target.editCode = null;
        target.imgPasswordSee = null;
        target.editPassword = null;

        // Detaching the listeners stops the views from referring to the activity after unbinding.
        txSendVerificationView.setOnClickListener(null);
        txSendVerificationView = null;
        imgPasswordSeeView.setOnClickListener(null);
        imgPasswordSeeView = null;
        txAgreementView.setOnClickListener(null);
        txAgreementView = null;
        userRegisterSaveView.setOnClickListener(null);
        userRegisterSaveView = null;
    }
}
