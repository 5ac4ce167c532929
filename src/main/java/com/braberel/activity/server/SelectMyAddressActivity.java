/*
 * Lists the owner's addresses and returns the index of the row the user taps. The starting
 * selection arrives as the "position" extra. It is used only to mark which row's text matches the
 * name stored at that index in DataConstants' name list. Rows come from DataConstants' bean list,
 * and a tap finishes the screen with that row's position as the "position" result extra.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.StringFormatUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.OwnerAssetBean;

@Route(path = "/uama_bulter/SelectMyAddressActivity")
public class SelectMyAddressActivity extends NormalBigTitleActivity {
    @Override
    public String getBigTitle() {
        return getString(R.string.choose_serve_address);
    }

    @BindView(com.belvabex.base.R.id.recycle_view)
    RecyclerView recycle_view;
    /**
     * Index into the shared address-name list of the address currently chosen; 0 when the caller
     * passes none.
     */
    int pos = 0;

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_select_my_address;
    }

    @Override
    protected void initialized() {
        pos = getIntent().getIntExtra("position", 0);
        // The name list is checked because the highlight test indexes it with pos. For example,
        // with two names and pos 2 the screen returns early, no adapter is set, and the list stays
        // empty.
        if (DataConstants.getPassAddressName() == null || DataConstants.getPassAddressName().size() <= pos)
            return;
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        recycle_view.setAdapter(new RecycleCommonAdapter<OwnerAssetBean>(this, DataConstants.getPassAddressBean(), R.layout.shop_list_sort_content) {
            @Override
            public void convert(RecycleCommonViewHolder holder, OwnerAssetBean item, final int position) {
                ((TextView) holder.getView(R.id.shop_list_sort_text)).setText(item.toStringWithCommName());
                // A row is marked as chosen by comparing text, not index. Every row whose combined
                // name equals the name at pos gets the orange check, and String.valueOf turns a
                // null result into "null" instead of throwing.
                ImageView choose = (ImageView) holder.getView(R.id.choose);
                if (String.valueOf(item.toStringWithCommName()).equals(DataConstants.getPassAddressName().get(pos))) {
                    choose.setImageResource(R.mipmap.checkadd_icon_orange);
                } else {
                    choose.setImageResource(R.mipmap.unchecked_icon_grey);
                }
                holder.setText(R.id.tx_type, StringFormatUtils.getUserIdentity(mContext, item.getUserType()));
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Intent intent = new Intent();
                        // The tapped row's adapter position is returned, not pos; the final
                        // parameter is what lets the listener capture it.
                        intent.putExtra("position", position);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }
}
