/*
 * A compound row that inflates choose_edit_menu_layout into itself and configures a title, an
 * optional value label, an optional edit box and an optional chosen-menu text from cem_* XML
 * attributes. Every constructor funnels into init, which reads the attributes, looks up the child
 * views and sets their visibility, hints, input type and length limit. The child views are exposed
 * as public fields. The setters and getters read or change their text, and the setters ignore null
 * values.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * 标题行，可选显示输入框和选择菜单
 */
public class ChooseEditMenu extends LinearLayout {

    /**
     * References to the inflated children, assigned in init; each stays null if the layout lacks
     * the matching id.
     */
    public TextView title;
    public TextView tvValue;
    public EditTextWithDel editTextWithDel;
    public LinearLayout menuGroup;
    public TextView tvChosenMenu;
    public LinearLayout llEditGroup;

    public ChooseEditMenu(Context context) {
        this(context, null);
    }

    public ChooseEditMenu(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass defStyleAttr 0 here, so init runs exactly once per instance.
     */
    public ChooseEditMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Inflation must come first because the findViewById calls below need the children
        // attached to this view.
        LayoutInflater.from(context).inflate(R.layout.choose_edit_menu_layout, this);
        // With a null AttributeSet, as when the view is built in code, every attribute below falls
        // back to its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChooseEditMenu);
        try {
            String titleStr = typedArray.getString(R.styleable.ChooseEditMenu_cem_title);
            boolean showEditText = typedArray.getBoolean(R.styleable.ChooseEditMenu_cem_editText, false);
            String editHint = typedArray.getString(R.styleable.ChooseEditMenu_cem_editText_hint);
            boolean showMenu = typedArray.getBoolean(R.styleable.ChooseEditMenu_cem_textView, false);
            String textHint = typedArray.getString(R.styleable.ChooseEditMenu_cem_textView_hint);
            String titleValue = typedArray.getString(R.styleable.ChooseEditMenu_cem_title_value);
            // Defaults: the edit box and menu are hidden, the edit group is shown, and -1 for size
            // or input type means keeping the layout's own setting.
            boolean showEditGroup = typedArray.getBoolean(R.styleable.ChooseEditMenu_cem_show_edit, true);
            int maxSize = typedArray.getInt(R.styleable.ChooseEditMenu_cem_edit_max_size, -1);
            int inputType = typedArray.getInt(R.styleable.ChooseEditMenu_cem_edit_input_type,-1);
            title = findViewById(R.id.tv_choose_menu_title);
            tvValue = findViewById(R.id.tv_choose_menu_title_value);
            editTextWithDel = findViewById(R.id.et_choose_menu);
            menuGroup = findViewById(R.id.ll_choose_menu_group);
            tvChosenMenu = findViewById(R.id.tv_choose_menu_chosen);
            llEditGroup = findViewById(R.id.ll_edit_group);
            if(inputType != -1){
                editTextWithDel.setInputType(inputType);
            }
            // Only a positive size installs a filter. For example, cem_edit_max_size=11 caps input
            // at 11 characters, and setFilters replaces any filters already on the view.
            if (maxSize > 0) {
                editTextWithDel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSize)});
            }
            editTextWithDel.setVisibility(showEditText ? VISIBLE : GONE);
            menuGroup.setVisibility(showMenu ? VISIBLE : GONE);
            title.setText(titleStr);
            editTextWithDel.setHint(editHint);
            tvChosenMenu.setHint(textHint);
            // The value label is shown only for non-empty text and is otherwise removed from the
            // layout.
            if(!TextUtils.isEmpty(titleValue)) {
                tvValue.setText(titleValue);
                tvValue.setVisibility(View.VISIBLE);
            } else {
                tvValue.setVisibility(GONE);
            }
            llEditGroup.setVisibility(showEditGroup ? VISIBLE : GONE);
        } finally {
            // Recycling in finally releases the TypedArray even if a lookup above throws.
            typedArray.recycle();
        }

    }

    /**
     * A null title is ignored rather than clearing the text, so pass an empty string to clear it.
     */
    public void setTextStr(String title) {
        if (title != null && tvChosenMenu != null) {
            tvChosenMenu.setText(title);
        }

    }

    public void setTitleStr(String titleStr) {
        if (titleStr != null && title != null) {
            title.setText(titleStr);
        }
    }

    public void setEditTextStr(String titleStr) {
        if (titleStr != null && editTextWithDel != null) {
            editTextWithDel.setText(titleStr);
        }
    }

    /**
     * Returns an empty string when the view reference is null instead of throwing.
     */
    public String getEditTextStr() {
        return editTextWithDel != null ? editTextWithDel.getText().toString() : "";
    }

    public String getTextStr() {
        return tvChosenMenu != null ? tvChosenMenu.getText().toString() : "";
    }

    /**
     * Unlike init, any non-null value here, even an empty one, makes the label visible; null
     * leaves the label as it is.
     */
    public void setTitleValue(String value) {
        if (value != null && tvValue != null) {
            tvValue.setText(value);
            tvValue.setVisibility(View.VISIBLE);
        }
    }

    public String getTitleValue() {
        return tvValue != null ? tvValue.getText().toString() : "";
    }

    /**
     * Toggles the whole edit group at runtime, overriding the cem_show_edit value applied in init.
     */
    public void showEditGroup(boolean show) {
        if(null != llEditGroup) {
            llEditGroup.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
