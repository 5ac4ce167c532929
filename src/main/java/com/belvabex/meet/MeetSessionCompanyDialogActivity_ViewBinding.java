/*
 * Finds the three text views of a MeetSessionCompanyDialogActivity and assigns them to its fields.
 * It then gives the close and phone views debounced click listeners that both forward to
 * target.onViewClicked(View). Those two views have no fields in the activity, so this binder keeps
 * them to detach their listeners in unbind(), which may run only once and then nulls every
 * reference.
 */
package com.belvabex.meet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class MeetSessionCompanyDialogActivity_ViewBinding implements Unbinder {
    private MeetSessionCompanyDialogActivity target;
    private View dialogCloseView;
    private View framePhoneView;

    @UiThread
    public MeetSessionCompanyDialogActivity_ViewBinding(MeetSessionCompanyDialogActivity target) {
        // Searches from the decor view, so this constructor is valid only after the activity's
        // layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeetSessionCompanyDialogActivity_ViewBinding(final MeetSessionCompanyDialogActivity target, View source) {
        this.target = target;
        target.txCompany = Utils.findRequiredViewAsType(source, R.id.tx_company, "field 'txCompany'", TextView.class);
        target.txSessionTime = Utils.findRequiredViewAsType(source, R.id.tx_session_time, "field 'txSessionTime'", TextView.class);
        // Every lookup is required: a missing id throws at once, naming the field or method in the
        // message, rather than leaving a null field.
        target.txSessionPeople = Utils.findRequiredViewAsType(source, R.id.tx_session_people, "field 'txSessionPeople'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onViewClicked'");
        this.dialogCloseView = view;
        // The listener captures the final target, which is why unbind() must remove it to release
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.frame_phone, "method 'onViewClicked'");
        this.framePhoneView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetSessionCompanyDialogActivity target = this.target;
        // A non-null target means the views are bound; it is null after the first unbind(), so a
        // second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txCompany = null;
        target.txSessionTime = null;
        target.txSessionPeople = null;
        this.dialogCloseView.setOnClickListener(null);
        this.dialogCloseView = null;
        this.framePhoneView.setOnClickListener(null);
        this.framePhoneView = null;
    }
}
