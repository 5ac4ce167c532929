/*
 * Binds a RecyclerView of service and mall orders. Each ServerOrderInfo fills a header with a
 * name, serial number and either a status or the remaining payment time. The body is either a
 * nested product list (subHandle "1") or an icon with a remark, followed by the amount, the
 * appointment time and the action buttons. Taps go to the registered OnItemViewClickListener along
 * with the row position, and the handlers call it without a null check, so registClickListener
 * must run before any row can be tapped. The bottom pay bar's visibility is decided last, from the
 * three controls inside it.
 */
package com.braberel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.R.id;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.squareup.picasso.Picasso;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.view.MyListView;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    Context context;
    private List<ServerOrderInfo> infos;
    /**
     * Set by registClickListener, which replaces any earlier listener, and cleared by
     * removeClickListener.
     */
    OnItemViewClickListener listener;

    /**
     * Callbacks are itemClick for a tap on the row or its product area, orderAssessClick for
     * status 3, orderPayClick for status 0, and deliveryButtonClick when hasLogistics is 1.
     */
    public interface OnItemViewClickListener{
        void itemClick(int position);
        void orderAssessClick(int position);
        void orderPayClick(int position);
        void deliveryButtonClick(int position);
    }
    public void registClickListener(OnItemViewClickListener listener) {
        removeClickListener();
        this.listener = listener;
    }

    public void removeClickListener() {
        if (listener != null) {
            listener = null;
        }
    }
    public MyOrderAdapter(Context cx, List<ServerOrderInfo> infos) {
        this.context = cx;
        inflater = LayoutInflater.from(cx);
        this.infos = infos;
    }

    /**
     * Only swaps the list reference and sends no change notification, so the caller has to tell
     * the RecyclerView to redraw.
     */
    public void setList(List<ServerOrderInfo> infos) {
        this.infos = infos;
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row RecyclerView layout
        // params while leaving attachment to the RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.my_order_list_product_item, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ServerOrderInfo info = infos.get(position);
        // The cast holds because onCreateViewHolder is the only place that creates holders, and it
        // always creates this ViewHolder type.
        final ViewHolder itemHolder = (ViewHolder) holder;

        int subCode = StringUtils.String2Int(info.getSubCode());
        if(subCode==100||subCode ==106){
            itemHolder.llPayLayout.setVisibility(View.GONE);
        }else {
            itemHolder.llPayLayout.setVisibility(View.VISIBLE);
        }
        int orderStatus = info.getOrderStatus();
        // Status 0 (awaiting payment) shows the remaining pay time in place of the status text.
        // Any other status shows Utils.getStatus for that status and business type. Both views are
        // toggled because the holder is recycled.
        if(orderStatus==0){
            itemHolder.tv_pay_remain_time.setVisibility(View.VISIBLE);
            itemHolder.tv_pay_remain_time.setText(info.getPayRemainingTimeStr());
            itemHolder.tv_order_status.setVisibility(View.GONE);
        }else {
            itemHolder.tv_order_status.setVisibility(View.VISIBLE);
            itemHolder.tv_pay_remain_time.setVisibility(View.GONE);
            itemHolder.tv_order_status.setText(Utils.getStatus(orderStatus, info.getOrderBusinessType()));
        }
        // Mall orders (subHandle "1") are headed by the store name; all other orders are headed by
        // the custom name.
        if("1".equals(info.getSubHandle())){
            itemHolder.tv_subject_name.setText(info.getStoreName());
        }else {
            itemHolder.tv_subject_name.setText(info.getCustomName());
        }
        // The serial number is wrapped in parentheses, so a serial of 1234 shows as "(1234)".
        itemHolder.tv_serial_number.setText("(" + info.getSerialNumber() + ")");
        info.getSubCode();
        if ("1".equals(info.getSubHandle()))// 商城类的商品列表显示
        {
            // A new MyOrderDealAdapter is built on every bind from this order's items. The order
            // id is passed along so that adapter can open a product snapshot for this order.
            MyOrderDealAdapter adapter = new MyOrderDealAdapter(context, info.getOrderItem(), info.getOrderId());
            itemHolder.lvOrderProducts.setAdapter(adapter);
            itemHolder.lvOrderProducts.setVisibility(View.VISIBLE);
            itemHolder.layoutFromContent.setVisibility(View.GONE);
        } else {
            itemHolder.lvOrderProducts.setVisibility(View.GONE);
            itemHolder.layoutFromContent.setVisibility(View.VISIBLE);
            // With an icon URL, Picasso loads it, showing a placeholder and falling back to the
            // failure image on error. Without one, any pending request on the recycled view is
            // cancelled so an older order's image cannot arrive late, the drawable is cleared and
            // the failure image is set as the background.
            if (!StringUtil.isNull(info.getIconUrl())) {
                Picasso.with(context).load(info.getIconUrl()).error(R.mipmap.icon_service_loading_fail).placeholder(R.drawable.icon_empty)
                        .into(itemHolder.iv_order_icon);
            } else {
                Picasso.with(context).cancelRequest(itemHolder.iv_order_icon);
                itemHolder.iv_order_icon.setImageDrawable(null);
                itemHolder.iv_order_icon.setBackgroundResource(R.mipmap.icon_service_loading_fail);
            }
            // The remark text passes through Utils.getSplitName before it is shown.
            itemHolder.tv_item_remark.setText(Utils.getSplitName(info.getOrderRemark()));
        }
        // The total is parsed as a double. Above 0 it is shown in the getPriceStyle format and
        // order_pay appears; at 0 or below the text is cleared and order_pay is hidden.
        if (StringUtils.stringToDouble(info.getOrderMoneyTotal()) > 0) {
            itemHolder.tv_order_money.setText(ProductUtils.getPriceStyle(info.getOrderMoneyTotal()));
            itemHolder.order_pay.setVisibility(View.VISIBLE);
        } else {
            itemHolder.tv_order_money.setText("");
            itemHolder.order_pay.setVisibility(View.GONE);
        }
        // 预约时间
        if (TextUtils.isEmpty(info.getOrderTime())) {
            itemHolder.orderRequireTime.setText("");
            itemHolder.orderRequireTime.setVisibility(View.GONE);
        } else {
            itemHolder.orderRequireTime.setVisibility(View.VISIBLE);
            itemHolder.orderRequireTime.setText(context.getString(R.string.server_time) +
                    info.getOrderDate() + " " + info.getOrderTime());
        }

        // 0 待支付 3已完成
        if (orderStatus == 3) {
            itemHolder.tv_btn.setVisibility(View.VISIBLE);
            itemHolder.tv_btn.setText(context.getResources().getString(R.string.asses));
            itemHolder.tv_btn.setOnClickListener(new MyOnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tool.isFastDoubleClick())
                        return;
                    listener.orderAssessClick(position);
                }
            });
        } else if (orderStatus == 0) {
            itemHolder.tv_btn.setVisibility(View.VISIBLE);
            itemHolder.tv_btn.setText(R.string.pay);
            itemHolder.tv_btn.setOnClickListener(new MyOnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tool.isFastDoubleClick())
                        return;
                    listener.orderPayClick(position);
                }
            });
        }  else {
            itemHolder.tv_btn.setVisibility(View.GONE);
        }
        // Both the whole row and the product area send itemClick with the same position.
        itemHolder.convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.itemClick(position);
            }
        });

        itemHolder.layout_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(position);
            }
        });

        //物流查询按钮：hasLogistics为1时显示查询按钮，否则不显示。
        if (info.getHasLogistics() == 1) {
            itemHolder.tvQueryDelivery.setVisibility(View.VISIBLE);
            itemHolder.tvQueryDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.deliveryButtonClick(position);
                }
            });
        } else {
            itemHolder.tvQueryDelivery.setVisibility(View.GONE);
        }
        // Runs after all three controls have been set, so it sees this bind's values. For example,
        // a status 2 order with a total of 0 and no logistics hides the bar, while the same order
        // with a total of 5 keeps it to show the amount.
        if (itemHolder.tvQueryDelivery.getVisibility() == View.GONE &&
                itemHolder.tv_btn.getVisibility() == View.GONE && itemHolder.order_pay.getVisibility() == View.GONE) {
            itemHolder.llPayLayout.setVisibility(View.GONE);
        } else {
            itemHolder.llPayLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the current list, so a list replaced by setList is counted here.
        return infos.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's child views once per created holder; convertView keeps the root view so a
     * row-wide click handler can be attached.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View convertView;
        TextView tv_subject_name;
        TextView tv_serial_number;
        TextView tv_order_status;
        TextView tv_pay_remain_time;
        ImageView iv_order_icon;
        TextView tv_item_remark;
        TextView tv_order_money;
        TextView order_pay;
        TextView tv_btn;
        TextView tvQueryDelivery;
        TextView orderRequireTime;
        LinearLayout layoutFromContent;
        LinearLayout llPayLayout;
        LinearLayout layout_products;
        MyListView lvOrderProducts;

        public ViewHolder(View view) {
            super(view);
            convertView = view;
            tv_subject_name = (TextView) view
                    .findViewById(id.tv_subject_name);
            tv_serial_number = (TextView) view
                    .findViewById(id.tv_serial_number);
            tv_pay_remain_time = (TextView) view
                    .findViewById(id.tv_pay_remain_time);
            tv_order_status = (TextView) view
                    .findViewById(id.tv_order_status);
            iv_order_icon = (ImageView) view.findViewById(id.iv_order_icon);
            tv_item_remark = (TextView) view.findViewById(id.tv_item_remark);
            tv_order_money = (TextView) view
                    .findViewById(id.tv_order_money);
            order_pay = (TextView) view
                    .findViewById(id.order_pay);
            tv_btn = (TextView) view.findViewById(id.tv_btn);
            tvQueryDelivery = (TextView) view.findViewById(id.tv_query_delivery);
            orderRequireTime = (TextView) view.findViewById(id.order_require_time);
            layoutFromContent = (LinearLayout) view.findViewById(id.layout_from_content);
            llPayLayout = (LinearLayout) view.findViewById(id.ll_pay_layout);
            layout_products = (LinearLayout) view
                    .findViewById(id.layout_products);
            // A MyListView nested inside the row that receives a MyOrderDealAdapter for mall
            // orders.
            lvOrderProducts = (MyListView) view
                    .findViewById(id.lv_order_item);

        }
    }
}
