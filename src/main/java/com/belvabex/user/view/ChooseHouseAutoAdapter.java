/*
 * Shows ImportedOwnersInfo rows as a single-choice list with sticky headers. Rows with equal group
 * ids share a header, which shows the community name of the row it is bound for. Tapping a row
 * clears the check flag on every item of the constructor's list, checks the tapped item, redraws,
 * and hands the item to the hosting ChooseHouseAutoActivity.
 */
package com.belvabex.user.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.belvabex.common.entity.ImportedOwnersInfo;
import com.belvabex.user.R;

import java.util.List;

public class ChooseHouseAutoAdapter extends BaseQuickAdapter<ImportedOwnersInfo>
        implements StickyRecyclerHeadersAdapter<ChooseHouseAutoAdapter.ItemHeaderViewHolder> {

    /**
     * Pushed into each item just before its label is read, so getItemStr can use it.
     */
    private String mixed;
    private List<ImportedOwnersInfo> list;

    public ChooseHouseAutoAdapter(String mixed, List<ImportedOwnersInfo> data) {
        super(R.layout.user_choose_org_item, data);
        // Kept for the tap handler, which clears the check flag on each of its items.
        this.list = data;
        this.mixed = mixed;
    }

    @Override
    public long getHeaderId(int i) {
        // The sticky header decoration compares these ids, so rows that return the same group id
        // sit under one header.
        return list.get(i).getGroupId();
    }

    @Override
    public ItemHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_org_head, parent, false);
        return new ItemHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(ItemHeaderViewHolder holder, int position) {
        holder.header.setText(getItem(position).getCommunityName());
    }

    @Override
    protected void convert(BaseViewHolder helper, final ImportedOwnersInfo item) {
        // Must run before getItemStr on the next line, since the label may depend on it.
        item.setMixed(mixed);
        helper.setText(R.id.tx_name, item.getItemStr());
        helper.setVisible(R.id.img_check, item.isCheck());
        helper.setOnClickListener(R.id.layout, view -> {
            for (ImportedOwnersInfo info : list) {
                info.setCheck(false);
            }
            item.setCheck(true);
            // A full refresh is needed because the row that was checked before can be anywhere in
            // the list and must hide its mark.
            notifyDataSetChanged();
            ((ChooseHouseAutoActivity) mContext).chooseHouse(item);
        });
    }

    class ItemHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView header;

        public ItemHeaderViewHolder(View itemView) {
            super(itemView);
            header = (TextView) itemView.findViewById(R.id.tx_org_head);
        }
    }
}
