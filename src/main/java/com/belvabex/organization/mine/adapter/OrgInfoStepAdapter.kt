/*
 * Renders a form whose rows are text, image or file inputs, one per OrgTypeOtherInfo.
 * getItemViewType maps each entry's input type enum to a code, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the holder and wires image and file taps to the two
 * callbacks, passing the row position.
 */
package com.belvabex.organization.mine.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.OrgInputTypeEnum
import com.belvabex.organization.mine.di.OrgTypeOtherInfo

class OrgInfoStepAdapter
(private val orgTypeOtherInfoList: List<OrgTypeOtherInfo>, private val chooseFileInter: ChooseFileInter,
 private val chooseImageInter: ChooseImageInter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    // An unknown view type falls back to the text row layout, so a holder always exists.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            Text_Type -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_step_two_text_item, parent, false)
                holder = TextHolder(view)
            }
            Image_Type -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_step_two_image_item, parent, false)
                holder = ImageHolder(view)
            }
            File_Type -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_step_two_file_item, parent, false)
                holder = FileHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.org_step_two_text_item, parent, false)
                holder = TextHolder(view)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return orgTypeOtherInfoList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Bound holders are never reused for another position, so a row's PhotoChoose state and
        // listeners stay with that row instead of being rebound elsewhere.
        holder.setIsRecyclable(false)
        when (holder.itemViewType) {
            Text_Type -> {
                val textHolder = holder as TextHolder
                textHolder.bind(orgTypeOtherInfoList[position])
            }
            Image_Type -> {
                val imageHolder = holder as ImageHolder
                imageHolder.bind(orgTypeOtherInfoList[position])
                imageHolder.setItemClick(chooseImageInter, position)
            }
            File_Type -> {
                val fileHolder = holder as FileHolder
                fileHolder.bind(orgTypeOtherInfoList[position])
                // A new listener replaces the previous one on each bind, so the captured position
                // is the latest one bound.
                fileHolder.tx_file_choose.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        chooseFileInter.readFile(position)
                    }
                })
            }
            else -> {

            }
        }
    }

    // Example: an entry whose enum is Image returns 2, which onCreateViewHolder turns into an
    // ImageHolder.
    override fun getItemViewType(position: Int): Int {
        val orgInputType: Int
        val orgInputTypeEnum = orgTypeOtherInfoList[position].getOrgInputTypeEnum()
        when (orgInputTypeEnum) {
            OrgInputTypeEnum.Text -> orgInputType = Text_Type
            OrgInputTypeEnum.Image -> orgInputType = Image_Type
            OrgInputTypeEnum.File -> orgInputType = File_Type
        }
        return orgInputType
    }
}
