/*
 * A full-width popup that lists doors. It dims the host window as soon as it is built. It
 * dismisses when a touch is released above the pop_layout panel or when the close area is tapped.
 * Tapping a door passes that door to RemoteDoorOpenActivity.resetView. The context must therefore
 * be an Activity for the dimming, and a RemoteDoorOpenActivity for item clicks.
 */
package com.belvabex.applet.remote_door;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.applet.R;
import com.belvabex.applet.remote_door.bean.RemoteDoorInfo;

import java.util.List;

public class DoorListPopupWindow extends PopupWindow {
    RecyclerView mRecyclerView;
    RelativeLayout mNoMoreLayout, mCloseLayout;
    Context context;
    View view;

    public DoorListPopupWindow(Context context, List<RemoteDoorInfo> list) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.door_list_window, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Passing false sets the host window alpha to 0.4, so the screen behind the popup dims
        // while the popup is built and shown.
        setBackground(false);

        // Dismiss when the touch is released above the popup content
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // pop_layout's top edge and the event's y are both measured in the root view's
                // coordinates. For example, if the panel starts at 600 px, releasing at y=400
                // dismisses the popup, while y=700 does not. Returning true consumes every touch
                // on the root view.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y < height){
                        dismiss();
                    }
                }
                return true;
            }
        });

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        DoorListAdapter doorListAdapter = new DoorListAdapter(list);
        // The clicked position indexes the same list the adapter shows, so the door passed on is
        // the one in that row.
        doorListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ((RemoteDoorOpenActivity)context).resetView(list.get(position));
            }
        });
        mRecyclerView.setAdapter(doorListAdapter);
        mNoMoreLayout = (RelativeLayout) view.findViewById(R.id.no_more_layout);
        // With exactly one door, the "no more" area is shown; otherwise it is hidden.
        if(list.size() == 1){
            mNoMoreLayout.setVisibility(View.VISIBLE);
        }else {
            mNoMoreLayout.setVisibility(View.GONE);
        }

        mCloseLayout = (RelativeLayout) view.findViewById(R.id.close_layout);
        mCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * true restores full window opacity (alpha 1); false dims the window to 0.4. The context is
     * cast to Activity, so any other context type fails here.
     */
    public void setBackground(boolean isHide) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = isHide ? 1f : 0.4f;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
