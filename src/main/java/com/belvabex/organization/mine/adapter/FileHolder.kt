/*
 * Binds one file-type form row: the field name, a required marker and the chosen file's name taken
 * from the row's OrgTypeOtherInfo.
 */
package com.belvabex.organization.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.belvabex.common.kotlin.extension.dealVisible
import com.belvabex.common.kotlin.extension.getFileName
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.OrgTypeOtherInfo

class FileHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tx_input: TextView
    private val tx_must: TextView
    /**
     * Left public so OrgInfoStepAdapter can attach the click listener that asks for a file for
     * this row.
     */
    val tx_file_choose: TextView

    init {
        tx_input = itemView.findViewById(R.id.tx_input) as TextView
        tx_must = itemView.findViewById(R.id.tx_must) as TextView
        tx_file_choose = itemView.findViewById(R.id.tx_file_choose) as TextView
    }

    fun bind(otherType: OrgTypeOtherInfo) {
        tx_input.text = otherType.attributeName
        // The marker's visibility is driven only by required being exactly the string "1"; any
        // other value, including null, passes false.
        tx_must.dealVisible("1" == otherType.required)
        tx_file_choose.text = otherType.filePath.getFileName()
    }
}
