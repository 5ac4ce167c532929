/*
 * Shows a bottom-anchored dialog with one number picker listing the entries
 * DayUtils.getNextMonthArray returns for a given date, and reports the chosen entry to the host.
 * The factory packs the start index and date into the arguments, onCreate reads them back, and
 * onViewCreated fills the picker and starts at that index. The picker's change listener keeps
 * positions current, so the confirm button sends whatever entry is showing. The host must
 * implement OnChooseDate, which onAttach enforces before any click can reach mListener.
 */
package com.braberel.activity.server.park;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.view.CustomNumberPicker;
import com.belvabex.common.utils.DayUtils;

import java.lang.reflect.Field;

/**
 * Expects its views to be bound by ParkTimeDialog_ViewBinding through ButterKnife.bind in
 * onCreateView.
 */
public class ParkTimeDialog extends DialogFragment {
    @BindView(R.id.number_hour)
    CustomNumberPicker numberHour;
    /**
     * Picker labels, and the strings handed back to the listener.
     */
    private String[] lists;
    /**
     * Index into lists. It starts at the index passed to the factory and tracks the picker after
     * each change.
     */
    private int positions;
    private long curDateLong;


    /**
     * The values go into the arguments Bundle rather than fields, so they survive when the system
     * recreates the fragment. onCreate reads them back under the same keys.
     */
    public static ParkTimeDialog getParkTimeDialog(int positions, long curDateLong) {
        ParkTimeDialog parkTimeDialog = new ParkTimeDialog();
        Bundle b = new Bundle();
        b.putInt("posi", positions);
        b.putLong("curDateLong", curDateLong);
        parkTimeDialog.setArguments(b);
        return parkTimeDialog;
    }

    @Override
    public void onAttach(Context activity) {
        // Fails at attach time if the host lacks the callback, instead of failing later on the
        // confirm click.
        if (!(activity instanceof OnChooseDate)) {
            throw new RuntimeException(activity.toString()
                    + " must implement ABC_Listener");
        }
        mListener = (OnChooseDate) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        positions = getArguments().getInt("posi");
        curDateLong = getArguments().getLong("curDateLong");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is non-null only when the fragment is shown as a dialog, so this method
        // relies on being shown that way.
        Window mWindow = getDialog().getWindow();
        View view = inflater.inflate(R.layout.part_add_time_dialog, container);
        ButterKnife.bind(this, view);
        // A transparent background and zero decor padding let the layout fill the full screen
        // width at the bottom edge.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.BOTTOM);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lists = DayUtils.getNextMonthArray(curDateLong);
        numberHour.setDisplayedValues(lists);
        numberHour.setMinValue(0);
        // The range covers every label, so a month array of 30 entries gives picker values 0 to
        // 29.
        numberHour.setMaxValue(lists.length - 1);
        numberHour.setValue(positions);
        // Blocks focus on the picker's inner text field, so values change only by scrolling and
        // not by typing.
        numberHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setNumberPickerDividerColor(numberHour);
        numberHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                positions = newVal;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private OnChooseDate mListener;

    public interface OnChooseDate {
        void onChooseDate(String date, int pos);
    }

    @OnClick({R.id.img_close, R.id.tx_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                getDialog().cancel();
                break;
            case R.id.tx_sure:
                // Guards the array access. An out-of-range index leaves the dialog open and calls
                // nothing.
                if (positions >= lists.length) {
                    return;
                }
                // Passes both the label and its index, so the host can reopen the dialog at the
                // same index later.
                mListener.onChooseDate(lists[positions], positions);
                dismiss();
                break;
        }
    }

    /**
     * Reaches NumberPicker's private divider fields through reflection, found by field name. If a
     * name is absent, that loop changes nothing, and failures are only printed.
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.divider_line));
                    pf.set(numberPicker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    int result = 2;
                    // Sets the divider height to a raw value of 2.
                    pf.set(numberPicker, result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }
}
