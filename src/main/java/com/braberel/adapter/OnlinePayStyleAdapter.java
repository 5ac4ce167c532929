/*
 * Inflates pay_type rows and, on each bind, picks the icon, name and hint from the row's
 * PayStyleInfo type, with unrecognized types shown as unsupported. The check mark only mirrors
 * each item's isSelect. A tap reports the row position to the registered PayStyleSelectListener,
 * if any, and the adapter changes no selection itself. The listener must update isSelect and
 * refresh the list for the mark to move.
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
import com.braberel.domain.PayStyleInfo;

import java.util.List;

/**
 * 在线支付方式列表：每行一种第三方支付方式，选中的行打勾，点一行交给 PayStyleSelectListener。
 */
public class OnlinePayStyleAdapter extends BaseAdapter {

    public interface PayStyleSelectListener {
        /**
         * payIndex is the row's position in the list, not its payment type code.
         */
        void select(int payIndex);
    }

    private Context context;
    private LayoutInflater inflater;
    private List<PayStyleInfo> list;
    /**
     * Null until registPaySelectListener is called, and again after removePaySelectListener.
     */
    private PayStyleSelectListener listener;

    public OnlinePayStyleAdapter(Context context, List<PayStyleInfo> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void registPaySelectListener(PayStyleSelectListener listener) {
        this.listener = listener;
    }

    public void removePaySelectListener() {
        this.listener = null;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New rows are inflated once, while a recycled row is reused and its four views are looked
        // up again on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pay_type, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_pay_icon);
        TextView name = (TextView) convertView.findViewById(R.id.tv_pay_name);
        TextView tip = (TextView) convertView.findViewById(R.id.tv_pay_tip);
        ImageView choose = (ImageView) convertView.findViewById(R.id.iv_choose);
        PayStyleInfo info = list.get(position);
        // The type alone chooses the icon, name and hint, and each branch sets all three so a
        // reused row keeps none of its old look.
        switch (info.getType()) {
            case 1:
                icon.setBackgroundResource(R.drawable.pay_style_alipay);
                name.setText(R.string.pay_style_alipay);
                tip.setText(R.string.checkout_counter_payment_hint_alipay);
                break;
            // Types 12 and 3 fall through to the same icon, name and hint.
            case 12:
            case 3:
                icon.setBackgroundResource(R.drawable.order_pay_wx);
                name.setText(R.string.pay_style_weixin);
                tip.setText(R.string.checkout_counter_payment_hint_wechatpay);
                break;
            case 6:
                icon.setBackgroundResource(R.drawable.order_pay_tl);
                name.setText(R.string.pay_style_tonglian);
                tip.setText(R.string.bank_card_fast_payment);
                break;
            case 7:
                icon.setBackgroundResource(R.drawable.order_pay_nl);
                name.setText(R.string.checkout_counter_payment_name_abcpay);
                tip.setText(R.string.checkout_counter_payment_hint_abcpay);
                break;
            // Any other type shows the launcher icon with the unknow and unsupport_payment
            // strings, and the row can still be tapped.
            default:
                icon.setBackgroundResource(R.mipmap.ic_launcher);
                name.setText(R.string.unknow);
                tip.setText(R.string.unsupport_payment);
                break;
        }
        // Driven only by the item's own isSelect flag, so several rows can show as checked if
        // several items carry it.
        choose.setBackgroundResource(info.isSelect() ? R.mipmap.checked_icon : R.mipmap.unchecked_icon_grey);
        // position is final so the listener can use it, and the same position is reported even for
        // an unsupported type.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a removed listener stops taps on rows already shown.
                if (listener != null) {
                    listener.select(position);
                }
            }
        });
        return convertView;
    }
}
