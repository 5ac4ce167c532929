/*
 * Shows a selectable list of one of three item kinds, chosen by the type given at construction: 0
 * shows address beans, 1 project beans and 2 class beans. Each row shows the item's name and a
 * check image, which is visible only when that item reports itself selected. Rows are recycled
 * through a holder stored in the view's tag, so each bind sets both the text and the check
 * visibility again.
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
import com.braberel.domain.ActivityAddressBean;
import com.braberel.domain.ActivityClassBean;
import com.braberel.domain.ActivityProjectBean;

import java.util.List;

public class ActivieItemSelectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Each element must be of the bean class that mType implies, because getView casts without
     * checking and a mismatch throws ClassCastException.
     */
    List<? extends Object> infos;
    private Context context;
    /**
     * Expected to be 0, 1 or 2. For any other value none of the branches in getView run, so a
     * row's name and check are left as they were.
     */
    private int mType;

    public ActivieItemSelectAdapter(Context context, List<? extends Object> infos, int mType) {
        this.inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
        this.mType = mType;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root layout parameters from the XML are not
            // applied to the row.
            view = inflater.inflate(R.layout.activity_item_select_item, null);
            holder.iv_right = (ImageView) view.findViewById(R.id.iv_right);
            holder.name = (TextView) view.findViewById(R.id.username);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (mType == 0) {//选择的 活动地点
            ActivityAddressBean addressBean = (ActivityAddressBean) infos.get(position);
            holder.name.setText(addressBean.getAddressName());
            if (addressBean.isSelect()) {
                holder.iv_right.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the check image's space, so names line up
                // whether or not a row is selected.
                holder.iv_right.setVisibility(View.INVISIBLE);
            }
        } else if (mType == 1) {//选择的 活动社区
            ActivityProjectBean addressBean = (ActivityProjectBean) infos.get(position);
            holder.name.setText(addressBean.getProject());
            if (addressBean.isSelect()) {
                holder.iv_right.setVisibility(View.VISIBLE);
            } else {
                holder.iv_right.setVisibility(View.INVISIBLE);
            }
        } else if (mType == 2) {//选择的 活动分类
            ActivityClassBean addressBean = (ActivityClassBean) infos.get(position);
            holder.name.setText(addressBean.getClassesName());
            if (addressBean.isSelect()) {
                holder.iv_right.setVisibility(View.VISIBLE);
            } else {
                holder.iv_right.setVisibility(View.INVISIBLE);
            }
        }
        return view;

    }

    class ViewHolder {
        TextView name;
        ImageView iv_right;

    }
}
