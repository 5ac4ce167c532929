/*
 * Fills each butler_repair_item row from a RepairBean. The image path, passed through
 * StringUtils.newString, is loaded into the icon view, and the service name becomes the title.
 */
package com.belvabex.butler.form.adapter;

import android.content.Context;

import com.belvabex.butler.R;
import com.belvabex.butler.form.bean.RepairBean;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class RepairAdapter extends ListCommonAdapter<RepairBean> {


    public RepairAdapter(Context context, List<RepairBean> datas) {
        super(context, datas, R.layout.butler_repair_item);
    }

    @Override
    public void convert(ListCommonViewHolder holder, RepairBean item, int position) {
        String imgUrl = StringUtils.newString(item.getImgPath());
        ((UamaImageView) holder.getView(R.id.img_icon)).setImage(imgUrl);
        holder.setText(R.id.tx_title, item.getServiceName());
    }
}
