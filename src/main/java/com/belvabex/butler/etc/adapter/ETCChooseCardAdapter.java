/*
 * Shows ETC card types as a single-choice list. The chosen card is held as a type id in cardId_,
 * and each bind compares a row against it to pick the checked or unchecked icon and to record that
 * row's index. Tapping a row's checkbox area swaps the id and rebinds every row. The more-info
 * link opens a card detail screen for a result, with request code 100.
 */
package com.belvabex.butler.etc.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belvabex.butler.ButlerAdapter;
import com.belvabex.butler.R;
import com.belvabex.butler.etc.bean.EtcCardInfo;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;

import java.util.List;

public class ETCChooseCardAdapter extends ButlerAdapter<EtcCardInfo> {

    /**
     * Must be set through setCardId_ before any row binds, since convert calls equals on it.
     */
    String cardId_;
    /**
     * Stays -1 until a row whose type id equals cardId_ binds; while it is -1, getEtcCardInfo
     * returns null.
     */
    int position_ = -1;
    public void setCardId_(String cardId_) {
        this.cardId_ = cardId_;
    }

    public int getPosition_() {
        return position_;
    }

    public EtcCardInfo getEtcCardInfo() {
        return position_>=0?mDatas.get(position_):null;
    }
    Activity context;
    public ETCChooseCardAdapter(Context context, List<EtcCardInfo> datas) {
        super(context, datas, R.layout.butler_etc_card_activity_list);
        // The context must be an Activity: it is cast here and later used to start the detail
        // screen for a result.
        this.context = (Activity) context;
    }
    @Override
    public void convert(RecycleCommonViewHolder holder, final EtcCardInfo item, final int position) {
        holder.setText(R.id.card, item.getTypeName())
                .setImageResource(R.id.checkbox, cardId_.equals(item.getTypeId())? R.mipmap.checked_icon :R.mipmap.unchecked_icon_grey);
        if(cardId_.equals(item.getTypeId())){
            position_ = position;
        }
        holder.getView(R.id.checkbox_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardId_ = item.getTypeId();
                notifyDataSetChanged();
            }
        });
        holder.getView(R.id.more_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("content", item.getContent());
                bundle.putString("cardName", item.getTypeName());
                bundle.putString("cardId", item.getTypeId());
                ArouterUtils.startActivityForResult("/uama_bulter/CardInfoActivity", bundle, context,100);
            }
        });
    }
}
