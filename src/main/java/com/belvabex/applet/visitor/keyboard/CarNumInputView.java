/*
 * Shows a plate as a province box plus seven character cells that mirror an external EditText.
 * That EditText is passed in through setCustomKeyboardListener, which must run before any cell
 * tap, edit or keyboard call, because mEditText and mCustomKeyboardListener stay null until then.
 * The cells share dataList with the adapter, and focusIndex marks the cell being typed. Each edit
 * rewrites the cells from the text and moves focus just past the edit. The delete key, cell taps
 * and the province box move focusIndex, while the province box or an empty field hands control to
 * the listener to show the province keyboard.
 */
package com.belvabex.applet.visitor.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.applet.R;

import java.util.ArrayList;
import java.util.List;

public class CarNumInputView extends RelativeLayout {
    private LinearLayout mProvinceView;
    private TextView mProvinceBottomView;
    private TextView mProvinceTxt;
    private Context mContext;
    private BaseQuickAdapter<CarNumInputItembean> mAdapter;
    private RecyclerView mRecyclerView;
    private EditText mEditText;
    private boolean isDel;
    private final int SIZE = 7;//最大输入数
    public static final String DEFAULT_TXT = "+新能源";
    /**
     * Also the EditText cursor position. A value of -1 leaves every cell unfocused, and values of
     * SIZE or more also close the soft keyboard.
     */
    int focusIndex = 0;//光标焦点位置
    CustomKeyboardListener mCustomKeyboardListener;
    /**
     * Holds SIZE beans once initData runs; the adapter holds this same list, so changes appear
     * after notifyDataSetChanged.
     */
    List<CarNumInputItembean> dataList;

    public interface CustomKeyboardListener {
        void openCustomKeyboard();

        void closeCustomKeyboard();
    }

    public CarNumInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        View view = View.inflate(context, R.layout.car_num_input_view, null);
        mProvinceView = (LinearLayout) view.findViewById(R.id.province_layout);
        mProvinceBottomView = (TextView) view.findViewById(R.id.province_bottom_layout);
        mProvinceTxt = (TextView) view.findViewById(R.id.province_txt);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Must run before the adapter is built, because initData replaces dataList and the adapter
        // keeps the reference it is given.
        initData();

        mAdapter = new BaseQuickAdapter<CarNumInputItembean>(R.layout.car_num_input_item, dataList) {

            @Override
            protected void convert(BaseViewHolder helper, final CarNumInputItembean itembean) {
                CarNumInputItemView itemView = helper.getView(R.id.item_view);
                itemView.setFocusView(itembean.isHasFocus());
                itemView.setContent(itembean.getNum());
                itemView.setItemViewClickListener(new CarNumInputItemView.ItemViewClickListener() {
                    @Override
                    public void itemClick() {
                        //如果已输入为空
                        requestEditFocus();
                        // With no text and no province yet, a tap opens the province keyboard
                        // instead of focusing a cell.
                        if (mEditText.getText().length() == 0 && mProvinceTxt.getText().length() == 0) {
                            openCustomKeyboard();
                        } else {
                            //如果已经有选中的省
                            closeCustomKeyboard();
                            // A tap past the typed text focuses the first empty cell: with two
                            // characters typed, tapping cell 5 focuses cell 2.
                            if (helper.getAdapterPosition() <= mEditText.getText().length()) {
                                clearFocusList(helper.getAdapterPosition());
                            } else {
                                clearFocusList(mEditText.getText().length());
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        addView(view);
        init();
    }

    /**
     * 更新车牌
     */
    public void updatePlate(String txt) {
        // Only 7- or 8-character strings are taken; the first character is the province and the
        // rest fill the cells.
        if (txt != null && (txt.length() == 7 || txt.length() == 8)) {
            mProvinceTxt.setText(txt.substring(0, 1));
            updateData(txt.substring(1));
            // For "X123456", focusIndex becomes 5, so the watcher fired by setText trims nothing
            // and focuses cell 6; an 8-character plate ends at 7, leaving every cell unfocused.
            focusIndex = txt.substring(1).length() - 1;
            mEditText.setText(txt.substring(1));
        }
    }

    /***
     * 更新输入框分布内容
     */
    public void updateData(String txt) {
        // Characters past SIZE are ignored, and cells past the end of the text get their default
        // text.
        char[] chars = txt.toCharArray();
        for (int i = 0; i < SIZE; i++) {
            //有内容进行赋值，无内容设置默认值
            if (i < chars.length) {
                dataList.get(i).setNum(String.valueOf(chars[i]));
            } else {
                dataList.get(i).setNum(getDefaultTxt(i));
            }
        }
    }

    /**
     * 获取省份和车牌字符串
     */
    public String getPlate() {
        return mProvinceTxt.getText() + mEditText.getText().toString().toUpperCase();
    }

    private void requestEditFocus() {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        // Skipped for -1, since setSelection rejects a negative index.
        if (focusIndex >= 0) {
            mEditText.setSelection(focusIndex);
        }
        showKeyboard();
    }

    private void initData() {
        List<CarNumInputItembean> list = new ArrayList<>();

        if (dataList == null) {
            for (int i = 0; i < SIZE; i++) {
                CarNumInputItembean itembean = new CarNumInputItembean();
                itembean.setNum(getDefaultTxt(i));
                itembean.setHasFocus(false);
                list.add(itembean);
            }
        } else {
            for (int i = 0; i < SIZE; i++) {
                CarNumInputItembean itembean = new CarNumInputItembean();
                itembean.setHasFocus(false);
                if (dataList.size() > i) {
                    itembean.setNum(dataList.get(i).getNum());
                } else {
                    itembean.setNum(getDefaultTxt(i));
                }
                list.add(itembean);
            }
        }

        dataList = list;
    }

    /**
     * 定位到一开始位置
     */
    private void locationFirst() {
        clearFocusList(0);
        requestEditFocus();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 清除（重置）焦点list
     *
     * @param index 当前需要输入的位置
     */
    private void clearFocusList(int index) {
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setHasFocus(false);
        }
        // The EditText cursor follows the focused cell, so the next typed character lands at that
        // position.
        focusIndex = index;
        if (focusIndex >= 0) {
            mEditText.setSelection(focusIndex);
        }
        // Out of range means no cell takes focus, as after the province keyboard opens (-1) or
        // once all seven cells are filled (7).
        if (focusIndex < SIZE && focusIndex > -1) {
            dataList.get(index).setHasFocus(true);
        } else {
            closeKeyboard();
        }
    }

    /**
     * 关闭键盘
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * 打开键盘
     */
    private void showKeyboard() {
        //开启一个0.2秒的定时器等待UI更新，再弹出键盘
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, 1);
            }
        }, 200);
    }

    private void init() {
        // Tapping the province box opens the province keyboard even when characters are already
        // typed.
        mProvinceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openCustomKeyboard();
            }
        });
    }

    public void openCustomKeyboard() {
        // -1 unfocuses every cell and hides the soft keyboard before the province keyboard is
        // shown; closeCustomKeyboard restores the bottom bar's other color.
        clearFocusList(-1);
        mAdapter.notifyDataSetChanged();
        mCustomKeyboardListener.openCustomKeyboard();
        mProvinceBottomView.setBackgroundColor(Color.parseColor("#FF6C00"));
    }

    public void closeCustomKeyboard() {
        mProvinceBottomView.setBackgroundColor(Color.parseColor("#D8D8D8"));
        mCustomKeyboardListener.closeCustomKeyboard();
    }

    /**
     * 设置软键盘文本改变监听
     */
    public void setCustomKeyboardListener(CustomKeyboardListener mCustomKeyboardListener, EditText editText) {
        this.mCustomKeyboardListener = mCustomKeyboardListener;
        mEditText = editText;

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // A character typed onto a filled cell makes the text longer than focusIndex + 1,
                // and the character after it is deleted, so typing overwrites. For "AB" with focus
                // on cell 0, typing C gives "CAB"; the A is removed, and the nested call for "CB"
                // updates the cells and focuses cell 1.
                if (s.length() > focusIndex + 1 && !isDel) {
                    isDel = true;
                    s.replace(focusIndex + 1, focusIndex + 2, "");
                } else {
                    updateData(s.toString());
                    clearFocusList(focusIndex + 1);
                    mAdapter.notifyDataSetChanged();
                }
                // Reset after both branches, including inside the nested call that s.replace
                // triggers, so the next edit is checked again.
                isDel = false;
            }
        });

        mEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Delete on an empty field clears the province and returns to the province
                        // keyboard.
                        if (TextUtils.isEmpty(mEditText.getText())) {
                            mProvinceTxt.setText("");
                            openCustomKeyboard();
                        } else {
                            // On a filled cell, that cell and every later character are removed
                            // and the key is consumed. For "ABC" with focus 1, the text becomes
                            // "A" and focusIndex 0, and the watcher then focuses cell 1.
                            if (focusIndex < mEditText.getText().length()) {
                                String str = mEditText.getText().toString().substring(0, focusIndex);
                                focusIndex--;
                                mEditText.setText(str);
                                mEditText.setSelection(str.length());
                                return true;
                            } else {
                                // At the end of the text the key is not consumed, so the EditText
                                // deletes the last character itself. For "ABC" with focus 3,
                                // focusIndex becomes 1, and the watcher focuses cell 2, the cell
                                // just emptied.
                                focusIndex -= 2;
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * 设置省份
     */
    public void setProvinceTxt(String txt) {
        mProvinceTxt.setText(txt);
        // After a province is set, focus returns to the first cell and the soft keyboard opens.
        locationFirst();
    }

    /**
     * 空位默认字符
     */
    private String getDefaultTxt(int i) {
        // Only the last cell, index 6, shows the placeholder when empty; every other cell is
        // blank.
        return i == SIZE - 1 ? DEFAULT_TXT : "";
    }
}
