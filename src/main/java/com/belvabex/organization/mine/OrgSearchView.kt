/*
 * Provides a search bar view that inflates a search layout into itself and applies an optional
 * hint and cancel label from XML attributes. It reports a non-blank search or a cancel tap to
 * inSearchListener.
 */
package com.belvabex.organization.mine

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.belvabex.common.view.EditTextWithDel
import com.belvabex.organization.R

class OrgSearchView : ConstraintLayout {

    /**
     * Receives searches and cancel taps; while it is null, both are dropped.
     */
    var inSearchListener: InSearchListener? = null

    constructor(context: Context) : super(context)

    /**
     * Delegates to the one-argument constructor, so super gets no attribute set and the attributes
     * are read only in initData; the one-argument constructor alone inflates nothing.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this(context){
        initData(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        initData(context, attributeSet)
    }

    fun clearSearch() {

    }

    private fun initData(context: Context, attributeSet: AttributeSet) {
        val view = LayoutInflater.from(context).inflate(R.layout.org_search_layout, this)
        val editSearch: EditTextWithDel = view.findViewById(R.id.edit_search)
        editSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only input is ignored, and the listener gets the trimmed
                    // text.
                    if (v.text.trim().toString().isNotEmpty()) {
                        inSearchListener?.onSearch(v.text.trim().toString())
                    }

                }
                return false
            }
        })
        val txCancel: TextView = view.findViewById(R.id.tx_cancel)
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.OrgSearchView)
        val hintString = ta.getString(R.styleable.OrgSearchView_org_search_hint)
        val cancelText = ta.getString(R.styleable.OrgSearchView_org_cancel_text)

        // TextUtils.isEmpty treats null as empty, so the assertion runs only on a non-empty
        // string; absent attributes keep the layout's own text.
        if (!TextUtils.isEmpty(hintString)) {
            editSearch.hint = hintString!!
        }
        if (!TextUtils.isEmpty(cancelText)) {
            txCancel.text = cancelText!!
        }

        // Recycled only after both strings are read, since a TypedArray must not be used once it
        // is recycled.
        ta.recycle()
        txCancel.setOnClickListener {
            inSearchListener?.cancelSearch()
        }
    }
}
