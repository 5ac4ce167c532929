/*
 * Shows a popup that dims the host screen and lets the user pick one of five fixed identity labels
 * for the named organization, then confirm it. The constructor inflates the layout, wires the
 * cancel, OK and outside-touch handlers, and fills a RecyclerView through
 * IdentityPopupWindowAdapter. The selection is kept both as checkedPosition and as the checked
 * flag inside dataList, and on OK the chosen label is sent to the KeyEvent callback.
 */
package com.belvabex.organization.mine;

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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.organization.R;

import java.util.ArrayList;
import java.util.List;

public class IdentityPopupWindow extends PopupWindow {
    Context context;
    RecyclerView mRecyclerView;
    View view;
    private IdentityPopupWindowAdapter mAdapter;
    List<IdentityBean> dataList;
    /**
     * Index of the selected row; -1 means nothing has been chosen yet, and while it stays -1 the
     * OK button will not confirm.
     */
    private int checkedPosition = -1;
    KeyEvent mKeyEvent;

    /**
     * Receives the chosen identity label after the popup has been dismissed through the OK button.
     */
    interface KeyEvent {
        void clickOK(String name);
    }

    public IdentityPopupWindow(final Context context, final KeyEvent mKeyEvent, String orgName) {
        this.context = context;
        this.mKeyEvent = mKeyEvent;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(
                R.layout.org_identity_pop, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims the host window to 0.4 opacity while the popup is shown; context must be an
        // Activity, or the cast inside setBackground throws.
        this.setBackground(false);
        // Dismiss when the touch is released above the popup content
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch y is compared with the top of pop_layout inside the root view: a
                // release at y=50 with the card starting at y=300 dismisses, while a release on
                // the card does not. Returning true consumes every touch that reaches the root.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        dataList = getData();
        TextView org_name = view.findViewById(R.id.org_name);
        // The fixed prefix is joined directly to orgName with no separator.
        org_name.setText("您已选择关联" + orgName);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection only a toast appears, and the popup stays open.
                if (checkedPosition == -1) ToastUtil.show(context, "请选择身份");
                else {
                    // The popup is dismissed before the callback runs, so the callback sees it
                    // already closed.
                    dismiss();
                    mKeyEvent.clickOK(dataList.get(checkedPosition).identity);
                }
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new IdentityPopupWindowAdapter(dataList);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                checkedPosition = i;
                // Each tap rebuilds the list from getData, so every other row is unchecked, then
                // puts a checked copy at index i. For example, tapping row 2 and then row 0 leaves
                // only row 0 checked. The adapter gets this new list, and OK reads its label from
                // it.
                IdentityBean bean = new IdentityBean(dataList.get(i).identity, true);
                dataList = getData();
                dataList.set(i,bean);
                mAdapter.setNewData(dataList);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Returns a fresh list of five unchecked entries on every call; the item-click handler depends
     * on this to clear earlier ticks.
     */
    private List<IdentityBean> getData() {
        List<IdentityBean> list = new ArrayList<>();
        list.add(new IdentityBean("业主", false));
        list.add(new IdentityBean("家属", false));
        list.add(new IdentityBean("租客", false));
        list.add(new IdentityBean("嘉宾", false));
        list.add(new IdentityBean("伙伴", false));

        return list;
    }

    /**
     * Row model holding the label text and whether the row shows the checked icon.
     */
    class IdentityBean {

        public IdentityBean(String identity, boolean checked) {
            this.identity = identity;
            this.checked = checked;
        }

        String identity;
        boolean checked;
    }


    /**
     * true sets opacity back to 1.0, false dims it to 0.4; the Activity's window attributes are
     * changed and then set again so the change takes effect.
     */
    public void setBackground(boolean alpha) {
        WindowManager.LayoutParams lp;
        lp = ((Activity) context).getWindow().getAttributes();
        if (alpha) {
            lp.alpha = 1.0f;
        } else {
            lp.alpha = 0.4f;
        }
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
