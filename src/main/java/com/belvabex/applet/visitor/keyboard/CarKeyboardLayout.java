/*
 * Embeds a province-key grid in a RelativeLayout. The two-argument constructor inflates the
 * keyboard layout, loads the province string array, lays it out ten per row with spacing, and adds
 * the result as a child. A tap on a key looks up that key's string and passes it to the listener
 * set through setProvinceSelectListener. The other two constructors only call super, so they build
 * no grid and leave context and mRecyclerView null.
 */
package com.belvabex.applet.visitor.keyboard;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.applet.R;

import java.util.Arrays;
import java.util.List;

public class CarKeyboardLayout extends RelativeLayout {

    RecyclerView mRecyclerView;
    interface ProvinceSelectListener {
        void select(String province);
    }
    private ProvinceSelectListener mProvinceSelectListener;
    Context context;

    public CarKeyboardLayout(Context context) {
        super(context);
    }

    public CarKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CarKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View  view = View.inflate(context, R.layout.car_keyboard_view, null);
        final List<String> dataList = Arrays.asList(context.getResources().getStringArray(R.array.province));
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Ten columns matches the decoration, which assumes ten keys per row when deciding which
        // cells get a right or bottom gap.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 10));
        CarKeyboardSpaceItemDecoration decoration = new CarKeyboardSpaceItemDecoration(context, dataList.size());
        mRecyclerView.addItemDecoration(decoration);
        CarKeyboardAdapter adapter = new CarKeyboardAdapter(dataList);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Taps made before a listener is set are ignored.
                if (mProvinceSelectListener != null)
                    mProvinceSelectListener.select(dataList.get(position));
            }
        });
        mRecyclerView.setAdapter(adapter);
        addView(view);
    }

    public void setProvinceSelectListener(ProvinceSelectListener listener) {
        this.mProvinceSelectListener = listener;
    }
}
