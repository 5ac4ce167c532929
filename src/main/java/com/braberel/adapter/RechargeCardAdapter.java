/*
 * Shows recharge amounts as selectable cards. Each card shows the amount followed by 元, plus a
 * red-packet label when the bonus amount is positive. Its background is the selected or unselected
 * style, chosen from the item's isSelected flag. A tap passes the card's position to the listener
 * registered through registerClickListener. The adapter never changes isSelected itself; that is
 * left to whatever handles the tap.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.domain.RechargeCardInfo;
import com.braberel.uamautil.datatype.StringUtils;

import java.util.List;

public class RechargeCardAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    private List<RechargeCardInfo.DataBean.ActivityListBean> infos;
    RootViewOnclickListenr listenr;

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void registerClickListener(RootViewOnclickListenr listenr){
        removeClickListener();
        this.listenr=listenr;
    }

    /**
     * Sets the listener to null; the card click handler calls it without a null check, so a
     * listener has to be registered whenever cards can be tapped.
     */
    public void removeClickListener() {
        if (listenr != null) {
            listenr = null;
        }
    }

    public interface RootViewOnclickListenr {
        void onclick(int position);
    }


    public RechargeCardAdapter(Context context, final List<RechargeCardInfo.DataBean.ActivityListBean> infos) {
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
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        RechargeCardInfo.DataBean.ActivityListBean info = infos.get(i);
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.wealth_recharge_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Appends the 元 unit to the amount string through concatString.
        holder.tvDenomination.setText(StringUtils.concatString(info.getRechargeMoney(),"元"));
        // The bonus label shows only when the red-packet amount converts to a value above 0.0;
        // zero hides it. The raw string, not the converted number, fills the adapter_send_redbag
        // template.
        if( StringUtils.stringToDouble(info.getRedPacketMoney())>0.0){
            holder.tvGiveRedPackage.setVisibility(View.VISIBLE);
            holder.tvGiveRedPackage.setText(String.format(context.getString(R.string.adapter_send_redbag),info.getRedPacketMoney()));
        }else{
            holder.tvGiveRedPackage.setVisibility(View.GONE);
        }
        // Selected cards get the normal button background with white label text, and unselected
        // ones get the gray background with the normal font colour. Both branches set both
        // properties so a recycled card does not keep another card's look.
        if(info.isSelected()){
            holder.rootView.setBackgroundResource(R.drawable.common_bg_btn_noraml);
            holder.tvGiveRedPackage.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.rootView.setBackgroundResource(R.drawable.common_bg_cancel_gray);
            holder.tvGiveRedPackage.setTextColor(context.getResources().getColor(R.color.common_font_normal));

        }

        // i is final so the listener captures this row's position; a new listener replaces the old
        // one on every bind.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenr.onclick(i);
            }
        });
        return view;
    }


    /**
     * Fields are filled by ButterKnife when the holder is constructed.
     */
    class ViewHolder {
        @BindView(R.id.tv_denomination)
        TextView tvDenomination;
        @BindView(R.id.tv_give_red_package)
        TextView tvGiveRedPackage;
        @BindView(R.id.root_view)
        LinearLayout rootView;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
