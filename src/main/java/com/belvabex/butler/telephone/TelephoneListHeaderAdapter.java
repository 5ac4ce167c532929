/*
 * Adapts the telephone list for a RecyclerView with sticky section headers. Items are stored by
 * TelephoneListItemAdapter, each row shows a number's remark and the number, and tapping a row
 * starts a call through PhoneUtils. Header grouping follows getHeaderId, which returns the item's
 * class id, and each header shows that item's class name. StickyRecyclerHeadersDecoration in
 * TelephoneActivity drives the header methods.
 */
package com.belvabex.butler.telephone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.belvabex.butler.R;
import com.belvabex.common.utils.PhoneUtils;

public class TelephoneListHeaderAdapter extends TelephoneListItemAdapter<TelephoneListHeaderAdapter.TelephoneItemViewHolder> implements StickyRecyclerHeadersAdapter<TelephoneListHeaderAdapter.TelephoneHeaderViewHolder> {
    /**
     * Context used to build PhoneUtils when a row is tapped.
     */
    Context context;

    public TelephoneListHeaderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TelephoneItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.butler_telephone_activity_list_item, parent, false);
        return new TelephoneItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TelephoneItemViewHolder holder, final int position) {
        final TextView property_name = holder.name;
        final TextView property_phone = holder.phone;
        property_name.setText(getItem(position).getNumRemark());
        property_phone.setText(getItem(position).getNum());
        // The listener looks up the item at the bound position when clicked, so the call uses that
        // row's remark and number.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PhoneUtils(context).makeCall(getItem(position).getNumRemark(), getItem(position).getNum());
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // Neighbouring items with equal ids fall under one header. For example, class ids 3, 3, 5
        // give two headers: one over the first two rows and one over the third.
        return getItem(position).getClassId();
    }

    @Override
    public TelephoneHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.butler_telephone_activity_list_header, parent, false);
        return new TelephoneHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(TelephoneHeaderViewHolder holder, int position) {
        // The header text comes from the class name of the item at the given position.
        holder.header.setText(getItem(position).getClassName());
    }

    class TelephoneHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView header;

        public TelephoneHeaderViewHolder(View itemView) {
            super(itemView);
            header = (TextView) itemView.findViewById(R.id.header);
        }
    }

    class TelephoneItemViewHolder extends RecyclerView.ViewHolder {
        TextView name,phone;
        LinearLayout layout;

        public TelephoneItemViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            phone = (TextView) itemView.findViewById(R.id.phone);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
}
