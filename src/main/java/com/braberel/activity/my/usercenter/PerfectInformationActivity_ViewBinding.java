/*
 * Wires PerfectInformationActivity's views and clicks. The constructor looks up each bound field
 * by id through the Utils.findRequired methods, which fail when a view is absent or of the wrong
 * type. It routes the five buttons to onViewClicked through DebouncingOnClickListener. The target
 * and each button are kept so unbind can null the fields and detach the listeners. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.braberel.activity.my.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.UamaImageView;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private PerfectInformationActivity target;

    /**
     * Buttons that received listeners, held so unbind can remove them.
     */
    private View view2131296573;
    private View view2131296568;
    private View view2131296574;
    private View view2131298443;
    private View view2131299682;

    @UiThread
    public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
        // The single-argument form binds against the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup passes a description used in the error message if the view is absent or not
        // of the given class.
        target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", UamaImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
        target.bornDay = Utils.findRequiredViewAsType(source, R.id.bornDay, "field 'bornDay'", TextView.class);
        target.userTag = Utils.findRequiredViewAsType(source, R.id.userTag, "field 'userTag'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ChooseTwoView.class);
        view = Utils.findRequiredView(source, R.id.choose_user_img_btn, "method 'onViewClicked'");
        view2131296573 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, and onViewClicked adds its own
        // Tool.isFastDoubleClick check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_born_day_btn, "method 'onViewClicked'");
        view2131296568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_user_tag_btn, "method 'onViewClicked'");
        view2131296574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
        view2131298443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_nickname_btn, "method 'onViewClicked'");
        view2131299682 = view;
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
        PerfectInformationActivity target = this.target;
        // Clearing target first makes a second call fail here rather than touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's bound fields are null, so any later use of them must not
        // happen.
        target.userImg = null;
        target.userName = null;
        target.userPhone = null;
        target.nickName = null;
        target.bornDay = null;
        target.userTag = null;
        target.sex = null;

        // Detaching each listener drops its reference to the target activity.
        view2131296573.setOnClickListener(null);
        view2131296573 = null;
        view2131296568.setOnClickListener(null);
        view2131296568 = null;
        view2131296574.setOnClickListener(null);
        view2131296574 = null;
        view2131298443.setOnClickListener(null);
        view2131298443 = null;
        view2131299682.setOnClickListener(null);
        view2131299682 = null;
    }
}
