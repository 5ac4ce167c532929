/*
 * Binds one image-type form row, whose grid of chosen images is run by a PhotoChoose created once
 * per holder. OrgInfoStepAdapter calls bind to fill the label, marker and image list, then
 * setItemClick so grid taps reach the caller with the row's position.
 */
package com.belvabex.organization.mine.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.TextView
import com.belvabex.common.kotlin.extension.dealVisible
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.OrgTypeOtherInfo
import uama.hangzhou.image.photochoose.PhotoChoose
import uama.hangzhou.image.photochoose.PublishImageGridVIewAdapter
import uama.hangzhou.image.widget.MyGridView

class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tx_input: TextView
    private val tx_must: TextView
    private val myGridView: MyGridView
    private val photoChoose: PhotoChoose

    init {
        tx_input = itemView.findViewById(R.id.tx_input) as TextView
        tx_must = itemView.findViewById(R.id.tx_must) as TextView
        myGridView = itemView.findViewById(R.id.grid_view_publish_photo) as MyGridView
        val context = this.myGridView.context
        // The grid's context is cast to Activity, so inflating this row from any other context
        // type throws a ClassCastException here.
        photoChoose = PhotoChoose(context as Activity, myGridView, 9, 3)


    }

    fun bind(otherType: OrgTypeOtherInfo) {
        tx_input.text = otherType.attributeName
        tx_must.dealVisible("1" == otherType.required)
        // An empty imgPath skips setChooseImageList, so the grid keeps whatever list PhotoChoose
        // already held.
        if (!otherType.imgPath.isEmpty()) {
            photoChoose.setChooseImageList(otherType.imgPath)
            Log.i("ImageHolder", otherType.imgPath.toString())
        }
    }

    fun setItemClick(chooseImageInter: ChooseImageInter, position: Int) {
        photoChoose.setItemClickListener(object : PublishImageGridVIewAdapter.ItemClickListener {
            // The tapped grid index i is ignored; the callback gets the PhotoChoose and the
            // adapter position captured when setItemClick was called.
            override fun itemClick(i: Int) {
                chooseImageInter.chooseImage(photoChoose, position)

            }
        })
    }
}
