/*
 * Shows a three-column grid of licence plates followed by a "+" cell, and lets the user delete or
 * add plates. In edit mode the backing list carNumbers ends with a "+" entry, so the methods that
 * read or insert work from its last index. Tapping a plate removes it. Tapping "+" asks the
 * CarlistClickListener to collect a new plate, which comes back through addCarNumber.
 * setUnEditCarNumbers switches to a read-only mode with no "+" cell.
 */
package com.braberel.activity.server.park;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ParkCarNumberView extends LinearLayout {

    /**
     * Shared by the adapter and this view; holds the plates plus, in edit mode, the trailing "+"
     * entry.
     */
    private List<String> carNumbers;
    Context context;
    private RecyclerView recyclerView;
    RecycleCommonAdapter mAdapter;
    CarlistClickListener listener;
    /**
     * Compared with the list size including "+". With 10 plates the size is 11, which exceeds it
     * and blocks adding, so at most 10 plates can be entered.
     */
    private static final int MAX_CAR_NUMBER = 10;
    /**
     * Set to false only by setUnEditCarNumbers; nothing in this class turns edit mode back on.
     */
    private boolean editAble=true;

    public ParkCarNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ParkCarNumberView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        View viewContain = LayoutInflater.from(context).inflate(R.layout.park_car_number_layout, this, false);
        recyclerView = (RecyclerView) viewContain.findViewById(R.id.recyclerView);
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        carNumbers = new ArrayList<>();
        // Starts with the "+" cell alone, so an empty list still offers adding.
        carNumbers.add("+");
        mAdapter = new RecycleCommonAdapter<String>(context, carNumbers, R.layout.park_car_numbers_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final String s, final int position) {
                TextView tvNumber = (TextView) holder.getView(R.id.tv_car_number);
                ImageView ivDelete = (ImageView) holder.getView(R.id.icon_delete);
                tvNumber.setText(s);
                // In edit mode the last cell is "+" and never shows a delete icon; in read-only
                // mode no cell shows one.
                if(position==carNumbers.size() -1|| editAble==false){
                    ivDelete.setVisibility(GONE);
                }else{
                    ivDelete.setVisibility(VISIBLE);
                }
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        if(editAble == false){
                            return;
                        }
                        // With no listener registered, taps do nothing, deletions included.
                        if (listener != null) {
                            // position is the index at bind time; notifyDataSetChanged rebinds
                            // every cell after a removal, so the captured indexes stay current.
                            if (position < carNumbers.size() - 1) {
                                ParkCarNumberView.this.carNumbers.remove(position);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                if (carNumbers.size() > MAX_CAR_NUMBER) {
                                    ToastUtil.show(mContext, R.string.max_cars_count);
                                    return;
                                }
                                listener.addCarNumber();
                            }
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        this.addView(viewContain);
    }

    public interface CarlistClickListener {
        void addCarNumber();
    }

    public void registerCarNoClickListener(CarlistClickListener listener) {
        this.listener = listener;
    }
    public void removeCarNoListener(){
        if(listener!=null){
            listener = null;
        }
    }
    public void addCarNumber(String number) {
        // Inserts before the "+" cell: from [A, +] the new plate lands at index 1, giving [A, new,
        // +]. No duplicate or limit check is made here.
        carNumbers.add(carNumbers.size() - 1, number);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list, so the caller can keep it after later edits. In edit mode the last entry
     * ("+") is left out; in read-only mode every entry is copied.
     */
    public List<String> getCarNumbers() {
        List<String> cars = new ArrayList<>();
        int count = editAble==true?carNumbers.size() - 1:carNumbers.size();
        for (int i = 0; i < count; i++) {
            cars.add(carNumbers.get(i));
        }
        return cars;
    }

    /**
     * Replaces the list without adding "+", which turns off deleting and adding.
     */
    public void setUnEditCarNumbers(List<String> items){
        carNumbers.clear();
        carNumbers.addAll(items);
        editAble = false;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * items must not be null; its entries are copied and "+" is appended. editAble is not reset.
     */
    public void setCarNumbers(List<String> items){
        carNumbers.clear();
        carNumbers.addAll(items);
        carNumbers.add("+");
        mAdapter.notifyDataSetChanged();
    }
}
