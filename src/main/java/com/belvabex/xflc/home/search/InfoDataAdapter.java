/*
 * Binds knowledge entries to list rows. The search key is highlighted in both the title and the
 * type tag, and the tag is wrapped in # marks. Tapping a row opens the page given by the entry's
 * skip data. The image is shown and loaded only when the entry has a picture URL.
 */
package com.belvabex.xflc.home.search;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.view.HighlightTextView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.life.home.finance.entity.RuleBean;

import java.util.List;

public class InfoDataAdapter extends BaseQuickAdapter<RuleBean> {

    /**
     * Text to highlight; fixed for the adapter's lifetime.
     */
    private String key;

    public InfoDataAdapter(List<RuleBean> data, String key) {
        super(R.layout.main_search_result_header_info_item, data);
        this.key = key;

    }

    @Override
    protected void convert(BaseViewHolder helper, final RuleBean item) {
        ((HighlightTextView)helper.getView(R.id.content)).setHighlightText(item.getTitle(), key);
        ((HighlightTextView)helper.getView(R.id.tag)).setHighlightText("#" + item.getType() + "#", key);
        helper.setText(R.id.count, item.getViewCount());
        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperateRouterUtils.goOperatePage(mContext, item.getSkipData());
            }
        });

        // Visibility is set on every bind, so a recycled row does not keep the image of an earlier
        // entry.
        helper.setVisible(R.id.img, !TextUtils.isEmpty(item.getPicUrl()));

        if (!TextUtils.isEmpty(item.getPicUrl())) {
            ((UamaImageView) helper.getView(R.id.img)).setImage(item.getPicUrl());
        }

    }

}
