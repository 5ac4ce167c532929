/*
 * Binds each IdentityBean row of the identity popup, showing a checked icon or a grey unchecked
 * icon based on the bean's flag, with the identity label beside it.
 */
package com.belvabex.organization.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.organization.R;

import java.util.List;

public class IdentityPopupWindowAdapter extends BaseQuickAdapter<IdentityPopupWindow.IdentityBean> {
    public IdentityPopupWindowAdapter(List<IdentityPopupWindow.IdentityBean> data) {
        super(R.layout.org_identity_pop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdentityPopupWindow.IdentityBean item) {
        // The background is set on every bind in both cases, so a recycled view never keeps a tick
        // left over from another row.
        helper.getView(R.id.status).setBackground(item.checked ?
                mContext.getResources().getDrawable(R.mipmap.checked_icon) : mContext.getResources().getDrawable(R.mipmap.unchecked_icon_grey));
        helper.setText(R.id.identity, item.identity);
    }
}
