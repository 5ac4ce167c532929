/*
 * Shows the same province-key grid as a full-width popup. The constructor inflates the keyboard
 * layout, sizes the popup to fit it, loads the province strings and binds them ten per row with
 * spacing. A tap on a key hands that key's string to the listener given to the constructor and
 * then dismisses the popup, so each opening yields at most one selection. The constructor does not
 * show the popup; that takes the usual PopupWindow show calls.
 */
package com.belvabex.applet.visitor.keyboard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.applet.R;

import java.util.Arrays;
import java.util.List;

public class CarKeyboardPopupWindow extends PopupWindow {
    interface ProvinceSelectListener {
        void select(String province);
    }
    private ProvinceSelectListener mProvinceSelectListener;
    RecyclerView mRecyclerView;
    View view;
    Context context;
    public CarKeyboardPopupWindow(final Context context, ProvinceSelectListener listener) {
        this.context=context;
        this.mProvinceSelectListener = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.car_keyboard_view, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A zero color gives a fully transparent background, so only the inflated layout is
        // visible.
        setBackgroundDrawable(new ColorDrawable(0000000000));
        final List<String> dataList = Arrays.asList(context.getResources().getStringArray(R.array.province));
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 10));
        CarKeyboardSpaceItemDecoration decoration = new CarKeyboardSpaceItemDecoration(context, dataList.size());
        mRecyclerView.addItemDecoration(decoration);
        CarKeyboardAdapter adapter = new CarKeyboardAdapter(dataList);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The listener is called without a null check, so the constructor must receive a
                // non-null one.
                mProvinceSelectListener.select(dataList.get(position));
                dismiss();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }
}
