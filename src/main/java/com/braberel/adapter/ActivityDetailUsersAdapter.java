/*
 * Lists the people who applied to an activity, showing each one's name and phone number plus
 * either a status label or a QR icon with an arrow. The status code picks the case: "1" shows the
 * awaiting-confirmation label, "2" hides the label and shows the QR icon and arrow, and "3" shows
 * the not-passed label. getCount treats a null list as empty.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ActivityDetailUsersBean;

import java.util.List;

public class ActivityDetailUsersAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<ActivityDetailUsersBean> users;

    public ActivityDetailUsersAdapter(List<ActivityDetailUsersBean> users, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.users = users;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        if (users != null) {
            return users.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder1 holder;
        if (view == null) {
            view = inflater.inflate(R.layout.activity_apply_user_item, null);
            holder = new ViewHolder1();
            holder.username = (TextView) view.findViewById(R.id.username);
            holder.telphone = (TextView) view.findViewById(R.id.telphone);
            holder.not_pass = (TextView) view.findViewById(R.id.not_pass);
            holder.user_qr = (ImageView) view.findViewById(R.id.user_qr);
            holder.arraw = (ImageView) view.findViewById(R.id.arraw);
            view.setTag(holder);
        } else {
            holder = (ViewHolder1) view.getTag();
        }
        // getView is only asked for positions below getCount, so the list is non-null when this
        // runs.
        ActivityDetailUsersBean detailUsersBean = users.get(position);
        holder.username.setText(detailUsersBean.getUserName());
        holder.telphone.setText(detailUsersBean.getTelephone());
        // getUserStatus must not be null, because equals is called on it. For a status other than
        // "1", "2" or "3" no branch runs, and a recycled row keeps the label text and visibility
        // of the user it showed before.
        if (detailUsersBean.getUserStatus().equals("1")) {
            holder.not_pass.setText(R.string.adapter_wait_confirmed);
            holder.not_pass.setVisibility(View.VISIBLE);
            holder.user_qr.setVisibility(View.GONE);
            holder.arraw.setVisibility(View.GONE);
        } else if (detailUsersBean.getUserStatus().equals("2")) {
            // The label text is set here even though the label is hidden in this case.
            holder.not_pass.setText(R.string.adapter_has_passed);
            holder.not_pass.setVisibility(View.GONE);
            holder.user_qr.setVisibility(View.VISIBLE);
            holder.arraw.setVisibility(View.VISIBLE);
        } else if (detailUsersBean.getUserStatus().equals("3")) {
            holder.not_pass.setText(R.string.adapter_not_pass);
            holder.not_pass.setVisibility(View.VISIBLE);
            holder.user_qr.setVisibility(View.GONE);
            holder.arraw.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds the row's five views so that recycled rows skip the findViewById lookups.
     */
    class ViewHolder1 {
        public TextView username;
        public TextView telphone;
        public TextView not_pass;
        public ImageView user_qr;
        public ImageView arraw;
    }
}
