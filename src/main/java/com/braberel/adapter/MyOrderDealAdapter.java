/*
 * Lists the products inside a single order. Each row shows the name, price with unit, quantity,
 * SKU properties and image. MyOrderAdapter creates one of these for each mall order and passes the
 * order id. Tapping a row opens SkuProductDetailActivity with that order id and the product id,
 * then logs a click event. A null list is treated as an empty one.
 */
package com.braberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.R.id;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.domain.MyOrderInfo;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class MyOrderDealAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MyOrderInfo> subList;
    private int orderType = 0;
    private Context context;
    /**
     * Sent as the "orderId" extra when a product row is tapped.
     */
    private String serverOrderId;

    public MyOrderDealAdapter(Context context, List<MyOrderInfo> subList, String serverOrderId) {
        inflater = LayoutInflater.from(context);
        this.subList = subList;
        this.context = context;
        this.serverOrderId = serverOrderId;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a row of a null list.
        return subList == null ? 0 : subList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list; otherwise returns the MyOrderInfo at that position.
        return subList == null ? null : subList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final ViewHolder holder;
        // Inflates the row and caches its seven child views only when nothing is recycled;
        // otherwise it reads the holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.my_order_product_item, null);
            holder.order_item_name = (TextView) convertView.findViewById(id.order_item_name);
            holder.order_item_sku = (TextView) convertView.findViewById(id.order_item_sku);
            holder.order_item_price = (TextView) convertView.findViewById(id.order_item_price);
            holder.order_item_count = (TextView) convertView.findViewById(id.order_item_count);
            holder.tv_wait_deal = (TextView) convertView.findViewById(id.tv_wait_deal);
            holder.sdView_product_img = (UamaImageView) convertView.findViewById(id.sdView_product_img);
            holder.btnApplyAfterSale = (Button) convertView.findViewById(id.btn_apply_after_sale);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MyOrderInfo specInfo = subList.get(position);

        // A null entry in the list skips all text, image and click binding for that row.
        if (null != specInfo) {
            holder.order_item_name.setText(specInfo.getItemName());
            // Price and unit are joined with no separator, so a price "12.00" with unit "/kg"
            // shows as "12.00/kg".
            holder.order_item_price.setText(specInfo.getItemPrice() + specInfo.getItemUnit());
            // The quantity gets an "x" prefix, so 3 items show as "x3".
            holder.order_item_count.setText("x" + specInfo.getItemNum());
            holder.order_item_sku.setText(specInfo.getSkuProperties());
            holder.sdView_product_img.setImageURI(Uri.parse(specInfo.getItemPic()));
            // A new listener on each bind captures this row's product, so the intent carries the
            // id of the product now shown.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SkuProductDetailActivity.class);
                    intent.putExtra("orderId", serverOrderId);
                    intent.putExtra("productId", specInfo.getItemId());
                    context.startActivity(intent);
                    // The analytics event is logged after the activity start has been requested.
                    LotuseeAndUmengUtils.onEvent(context, "OrderDetail_CommoditySnapshot_Click");
                }
            });
        }
        // The after-sale button and the wait-deal label are hidden on every row, whatever the
        // entry holds.
        holder.btnApplyAfterSale.setVisibility(View.GONE);
        holder.tv_wait_deal.setVisibility(View.GONE);

        return convertView;
    }

    class ViewHolder {

        TextView order_item_name;
        TextView order_item_price;
        TextView order_item_count;
        TextView order_item_sku;
        UamaImageView sdView_product_img;
        TextView tv_wait_deal;
        Button btnApplyAfterSale;
    }

}
