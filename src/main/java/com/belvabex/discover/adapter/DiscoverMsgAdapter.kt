/*
 * Renders RuleBean items in fragment_discover_knowledge_item rows through BaseQuickAdapter. A row
 * hides its picture when picUrl is empty. A tap on the row layout hands the item's skipData to
 * OperateRouterUtils, which needs the context given to this adapter.
 */
package com.belvabex.discover.adapter

import android.content.Context
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.R
import com.belvabex.common.utils.OperateRouterUtils
import com.belvabex.common.view.UamaImageView
import com.belvabex.life.home.finance.entity.RuleBean

class DiscoverMsgAdapter(val context: Context?, mutableList: MutableList<RuleBean>) : BaseQuickAdapter<RuleBean>(R.layout.fragment_discover_knowledge_item, mutableList) {
    override fun convert(helper: BaseViewHolder?, item: RuleBean) {
        helper?.apply {
            item.apply {
                val url = item.picUrl

                // An empty picUrl hides the image view rather than loading nothing into it. Rows
                // with and without pictures therefore differ in layout.
                if (url.isEmpty()) {
                    helper.setVisible(R.id.uiv_classroom_knowledge, false)
                } else {
                    helper.setVisible(R.id.uiv_classroom_knowledge, true)
                    getView<UamaImageView>(R.id.uiv_classroom_knowledge).setImage(this.picUrl)

                }
                // type is wrapped in hash marks, so "Tips" shows as "#Tips#". A null viewCount
                // shows "0".
                setText(R.id.ll_classroom_item_title, title ?: "")
                    .setText(R.id.ll_classroom_item_time, String.format("#%s#", type ?: ""))
                    .setText(R.id.view_count, viewCount ?: "0")
                getView<LinearLayout>(R.id.layout).setOnClickListener {
                    // A null context makes the click do nothing.
                    context?.let { context ->
                        OperateRouterUtils.goOperatePage(context, item.skipData)
                    }
                }
            }
        }
    }
}
