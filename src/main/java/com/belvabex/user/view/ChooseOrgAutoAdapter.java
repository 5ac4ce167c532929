/*
 * Shows organizations by name as a single-choice list under one sticky header. Every row reports
 * header id 1, and the header shows the community name of its row. Tapping a row clears the check
 * flag on the constructor's list, checks the tapped row, redraws, and passes the row to
 * ChooseOrgAutoActivity.chooseHouse.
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
import com.belvabex.common.entity.Organization;
import com.belvabex.user.R;

import java.util.List;

public class ChooseOrgAutoAdapter extends BaseQuickAdapter<Organization> implements StickyRecyclerHeadersAdapter<ChooseOrgAutoAdapter.ItemHeaderViewHolder> {

    /**
     * Kept for the tap handler, which clears the check flag on each of its items.
     */
    private List<Organization> list;

    public ChooseOrgAutoAdapter(List<Organization> data) {
        super(R.layout.user_choose_org_item, data);
        this.list = data;
    }

    @Override
    public long getHeaderId(int i) {
        // A constant id puts every row under a single header.
        return 1;
    }

    @Override
    public ItemHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_org_head, parent, false);
        return new ItemHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(ItemHeaderViewHolder holder, int position) {
        // ChooseOrgAutoActivity sets the same community name on each row, so any position gives
        // the same header text.
        holder.header.setText(getItem(position).getCommunityName());
    }

    @Override
    protected void convert(BaseViewHolder helper, final Organization item) {
        helper.setText(R.id.tx_name, item.getOrgName());
        // The check mark is shown only on the row whose flag the last tap set.
        helper.setVisible(R.id.img_check, item.isCheck());
        helper.setOnClickListener(R.id.layout, view -> {
            for (Organization org : list) {
                org.setCheck(false);
            }
            item.setCheck(true);
            // A full refresh hides the mark on the row that was checked before, wherever it is.
            notifyDataSetChanged();
            ((ChooseOrgAutoActivity) mContext).chooseHouse(item);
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
