/*
 * Lists recharge reward red packets, each row showing the amount with a currency sign, a type
 * label and an explanation. Row views come from a ViewHolder whose fields ButterKnife fills in its
 * constructor. A recycled row reuses the holder stored in its tag.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.domain.RechargeRedPacketsInfo;

import java.util.List;

public class RechargeBackRedPackageAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    private List<RechargeRedPacketsInfo.DataBean> infos;

    public RechargeBackRedPackageAdapter(Context context, final List<RechargeRedPacketsInfo.DataBean> infos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int i) {
        // Always returns null; only getCount and getView read the list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RechargeRedPacketsInfo.DataBean info = infos.get(i);
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.recharge_back_red_package, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The amount gets the yuan sign prefixed as given, with no number formatting.
        holder.tvRedPackageCounts.setText("¥" + info.getRedPacketMoney());
        // Type "1" uses fixed platform-wide texts, and type "2" puts subName into both templates.
        // getType must be non-null since equals is called on it. Any other type leaves both texts
        // untouched, so a recycled row keeps the previous item's text.
        if (info.getType().equals("1")) { //平台通用红包
            holder.tvType.setText(R.string.adpter_platform_common_redp_pack);
            holder.tvIntroduce.setText(R.string.apapter_unlimited_tips);
        } else if (info.getType().equals("2")) {
            holder.tvType.setText(String.format(context.getString(R.string.adapter_redbag), info.getSubName()));
            holder.tvIntroduce.setText(String.format(context.getString(R.string.adapter_tvIntroduce_str), info.getSubName()));
        }
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_red_package_counts)
        TextView tvRedPackageCounts;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;

        /**
         * Binding in the constructor sets the fields before getView uses them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
