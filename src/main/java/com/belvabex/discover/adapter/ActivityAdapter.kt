/*
 * Binds each MyActivityInfo to one row of fragment_discover_activity_item through the convert hook
 * of RecycleCommonAdapter. Null text and image fields fall back to empty strings. The fee line is
 * shown only when joinType is 1. A tap on the row opens the activity's H5 detail page by route,
 * passing the activity id and the detail URL.
 */
package com.belvabex.discover.adapter

import android.content.Context

import com.braberel.R
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.constant.H5UrlConstant
import com.belvabex.common.entity.MyActivityInfo
import com.belvabex.common.utils.ArouterUtils

import android.os.Bundle

class ActivityAdapter(private val context: Context?, private val mDatas: List<MyActivityInfo>) : RecycleCommonAdapter<MyActivityInfo>(context, mDatas, R.layout.fragment_discover_activity_item) {

   /**
    * The base adapter calls this once per visible row. If either the holder or the bean is null,
    * neither apply block runs, and the row keeps whatever it showed before.
    */
   override fun convert(helper: RecycleCommonViewHolder?, bean: MyActivityInfo?, position: Int) {
       helper?.apply {
           bean?.apply {
               // Each setter returns the holder, so the whole row is filled in one chain. The fee
               // text is formatted from "¥" and joinMoney, so joinMoney "20" is passed as two
               // arguments into neighbours_activity_fee.
               helper.setUamaImage(R.id.user_img, userInfo?.headPicName ?: "")
                   .setUamaImage(R.id.uiv_activity_item, activityPicture ?: "")
                   .setText(R.id.user_name, userInfo?.userName ?: "")
                   .setText(R.id.neighbour_activity_end_tag, endTimeTag ?: "")
                   .setText(R.id.publish_time, intime)
                   .setText(R.id.comment_count, commentCount)
                   .setText(R.id.neighbour_content, activityName
                   ?: "")
                   .setText(R.id.neighbour_time, mContext.getString(R.string.neighbours_activity_start_time, startDate
                       ?: ""))
                   .setText(R.id.neighbour_address, mContext.getString(R.string.neighbours_activity_place, activityAddress
                       ?: ""))
                   .setText(R.id.tv_join, applyUserCount ?: "")
                   .setText(R.id.neighbour_money, mContext.getString(R.string.neighbours_activity_fee, "¥", joinMoney
                       ?: ""))
                   .setViewVisible(R.id.neighbour_money, joinType == 1)
                   .setOnItemClickListener(object : OnRecycleItemClickListener {
                       // Builds a Bundle holding the activity id and the ActivityDetail URL.
                       // ArouterUtils then starts the H5ActiveListActivity route with it, and a
                       // missing activityId is sent as an empty string.
                       override fun itemClick() {
                           Bundle().apply {
                               putString("ActivityId", bean?.activityId ?: "")
                               putString("URL", H5UrlConstant.ActivityDetail)
                               ArouterUtils.startActivity("/uama_neighbour/H5ActiveListActivity", this)
                           }
                       }
                   })
           }
       }

    }

}
