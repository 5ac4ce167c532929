/*
 * Builds a popup that lists account strings and reports the tapped one to a ChooseAccountListener.
 * showAccountWindow inflates the layout, fills the list with one row per string, sizes the window
 * from the list length, and returns it without showing it. The caller therefore decides where to
 * display the popup and when to dismiss it.
 */
package com.belvabex.mine.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.R;

import java.util.List;

public class ToCashAccountWindow {

    public static PopupWindow showAccountWindow(View view, final Context context, final List<String> dataList, final ChooseAccountListener accountListener) {
        // 加载弹出框的布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.account_popup, null);
        final RefreshRecyclerView rcvList = (RefreshRecyclerView) contentView.findViewById(R.id.rcv_account_history);
        rcvList.setLayoutManager(new RefreshLinearLayoutManager(context));
        rcvList.setAdapter(new RecycleCommonAdapter<String>(context, dataList, R.layout.account_choose_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final String text, int position) {
                // The separator line is visible on every row except the last; with three accounts,
                // positions 0 and 1 show it and position 2 hides it.
                holder.setText(R.id.tv_account_name, text)
                        .setViewVisible(R.id.view_account_line, position != dataList.size() - 1)
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // Passes the row's text to the listener; the popup is not
                                // dismissed here.
                                accountListener.select(text);
                            }
                        });
            }
        });
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The width is the display width minus 30dp, and the height is 50dp per account: four
        // accounts give 200dp, and an empty list gives height 0.
        final PopupWindow popWindow = new PopupWindow(contentView, DeviceUtils.getDisplayWidth(context) - PixelUtils.dp2px(context, 30), PixelUtils.dp2px(context, 50) * dataList.size());
        //设置PopupWindow是否能响应外部点击事件
        popWindow.setOutsideTouchable(false);
        return popWindow;
    }

    /**
     * Callback the caller supplies to receive the chosen account string.
     */
    public interface ChooseAccountListener {

        void select(String account);
    }
}
