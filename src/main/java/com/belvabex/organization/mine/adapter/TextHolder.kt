/*
 * Binds one OrgTypeOtherInfo to a row made of a label, a required marker and a length-limited text
 * field. Each edit is written back into that object's attributeValue. The holder keeps the watcher
 * from the previous bind, so a recycled row stops feeding the item it showed before.
 */
package com.belvabex.organization.mine.adapter

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.belvabex.common.kotlin.extension.dealVisible
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.OrgTypeOtherInfo

class TextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tx_input: TextView = itemView.findViewById(R.id.tx_input) as TextView
    private val tx_must: TextView = itemView.findViewById(R.id.tx_must) as TextView
    private val edit_input: EditText = itemView.findViewById(R.id.edit_input) as EditText
    /**
     * This is null until the first bind. After that it holds the watcher of the item this row
     * currently shows.
     */
    private var watcher: TextWatcher? = null

    fun bind(otherType: OrgTypeOtherInfo) {
        tx_input.text = otherType.attributeName
        // The marker shows only when required is exactly "1".
        tx_must.dealVisible("1" == otherType.required)
        edit_input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(otherType.attributeLength.toInt()))
        // The old watcher must be removed before setText. Otherwise the new text would fire it and
        // overwrite the previously bound item's attributeValue.
        watcher?.let { edit_input.removeTextChangedListener(it) }
        edit_input.setText(otherType.attributeValue)
        val newWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                otherType.attributeValue = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        edit_input.addTextChangedListener(newWatcher)
        watcher = newWatcher
    }
}
