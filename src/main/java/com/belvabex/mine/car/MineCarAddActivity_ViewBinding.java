/*
 * Connects MineCarAddActivity to its layout: it finds each required view, casts it into the
 * activity's fields and wires six click areas to the activity's handler methods. Each clicked view
 * is kept in a field so unbind can detach its listener and drop the reference. unbind clears the
 * target first, so a second call throws.
 */
package com.belvabex.mine.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class MineCarAddActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind treats null as already cleared.
     */
    private MineCarAddActivity target;

    /**
     * Click views kept only so unbind can remove their listeners.
     */
    private View view2131427434;
    private View view2131427378;
    private View view2131427430;
    private View view2131427789;
    private View view2131427472;
    private View view2131427796;

    @UiThread
    public MineCarAddActivity_ViewBinding(MineCarAddActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineCarAddActivity_ViewBinding(final MineCarAddActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the given description if the id is missing or the view has
        // another type, so layout ids and field types must match.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mPlate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'mPlate'", EditTextWithDel.class);
        target.mBrand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'mBrand'", TextView.class);
        target.mCommunity = Utils.findRequiredViewAsType(source, R.id.community, "field 'mCommunity'", TextView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", EditTextWithDel.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
        target.mColor = Utils.findRequiredViewAsType(source, R.id.color, "field 'mColor'", TextView.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.community_layout, "method 'chooseCommunity'");
        view2131427434 = view;
        // The debouncing listener drops rapid repeat clicks, so a handler such as submit is not
        // run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseCommunity();
            }
        });
        view = Utils.findRequiredView(source, R.id.brand_layout, "method 'chooseBrand'");
        view2131427378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseBrand();
            }
        });
        view = Utils.findRequiredView(source, R.id.color_layout, "method 'chooseColor'");
        view2131427430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseColor();
            }
        });
        view = Utils.findRequiredView(source, R.id.start_time_layout, "method 'chooseStartTime'");
        view2131427789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseStartTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time_layout, "method 'chooseEndTime'");
        view2131427472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseEndTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
        view2131427796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineCarAddActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the views be released while the activity object still
        // exists.
        target.mTitleBar = null;
        target.mPlate = null;
        target.mBrand = null;
        target.mCommunity = null;
        target.mType = null;
        target.mNumber = null;
        target.mColor = null;
        target.mStartTime = null;
        target.mEndTime = null;

        // Removing each listener breaks the link from the view back to the target before the
        // reference is dropped.
        view2131427434.setOnClickListener(null);
        view2131427434 = null;
        view2131427378.setOnClickListener(null);
        view2131427378 = null;
        view2131427430.setOnClickListener(null);
        view2131427430 = null;
        view2131427789.setOnClickListener(null);
        view2131427789 = null;
        view2131427472.setOnClickListener(null);
        view2131427472 = null;
        view2131427796.setOnClickListener(null);
        view2131427796 = null;
    }
}
