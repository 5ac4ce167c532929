/*
 * Looks up the views of a MeetRoomListActivity layout and stores them in the activity's fields. It
 * then attaches debounced click listeners to three views, and all three call the same
 * target.onViewClicked(View), so the activity tells the clicks apart by view id. The constructor
 * must run after the activity's content view is set, because every lookup is required and fails
 * when an id is absent. The three clickable views are kept in fields of this binder so unbind()
 * can detach their listeners; unbind() then nulls everything and may be called only once.
 */
package com.belvabex.meet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hangzhou.jin.customview.LoadView;
import com.braberel.R;

public class MeetRoomListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); a null value marks the bindings as cleared.
     */
    private MeetRoomListActivity target;
    private View imgBackView;
    private View relativeRoomView;
    private View rightRelativeView;

    @UiThread
    public MeetRoomListActivity_ViewBinding(MeetRoomListActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeetRoomListActivity_ViewBinding(final MeetRoomListActivity target, View source) {
        this.target = target;
        target.txMeetRoom = Utils.findRequiredViewAsType(source, R.id.tx_meet_room, "field 'txMeetRoom'", TextView.class);
        // This id and the swipe layout id come from R classes of other packages; the view must
        // still exist under source, or the lookup throws with the quoted field name in its
        // message.
        target.recycleView = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        // Found once as a plain View so the same instance can be both cast into the field and
        // given the listener below.
        View view = Utils.findRequiredView(source, R.id.relative_room, "field 'relativeRoom' and method 'onViewClicked'");
        target.relativeRoom = Utils.castView(view, R.id.relative_room, "field 'relativeRoom'", RelativeLayout.class);
        this.relativeRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgPop = Utils.findRequiredViewAsType(source, R.id.img_pop, "field 'imgPop'", ImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.belvabex.mine.R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
        target.tx_hint = Utils.findRequiredViewAsType(source, R.id.tx_hint, "field 'tx_hint'", TextView.class);
        // Bound without a type check, since the field takes any View.
        target.view_red = Utils.findRequiredView(source, R.id.view_red, "field 'view_red'");
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        // Only a listener is attached here and no activity field receives this view, so the binder
        // keeps it itself for unbind().
        View view2 = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        this.imgBackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.right_relative, "method 'onViewClicked'");
        this.rightRelativeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetRoomListActivity target = this.target;
        // A second call fails here instead of detaching listeners from views that were already
        // released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txMeetRoom = null;
        target.recycleView = null;
        target.relativeRoom = null;
        target.imgPop = null;
        target.swipeRefreshLayout = null;
        target.loadView = null;
        target.tx_hint = null;
        target.view_red = null;
        target.textTitle = null;
        // Removing the listeners drops the anonymous classes' captured references to the activity,
        // which would otherwise stay reachable through the views.
        this.relativeRoomView.setOnClickListener(null);
        this.relativeRoomView = null;
        this.imgBackView.setOnClickListener(null);
        this.imgBackView = null;
        this.rightRelativeView.setOnClickListener(null);
        this.rightRelativeView = null;
    }
}
