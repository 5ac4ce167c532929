/*
 * Fills a list view with the line items of one order, each row showing name, price, count, SKU
 * text and picture, plus an after-sales button or a status label. The constructor reads the item
 * list, order status, order id and after-sales flag from the ServerOrderInfo once, so later
 * changes to that object's status fields are not seen. getView inflates or recycles a row and
 * binds the item. It also wires two click handlers that open the return-goods and product-snapshot
 * screens through the hosting MyOrderDetailActivity, then sets button and label visibility from
 * order status and per-item service status.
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
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.my.customerServer.ReturnGoodsActivity;
import com.braberel.domain.MyOrderInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.order.MyOrderDetailActivity;

import java.util.List;

public class OrderDealAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	
	/**
	 * Taken by reference from the order; getCount and getItem treat null as an empty list.
	 */
	private List<MyOrderInfo> subList;
	
	private int orderStatus = 0;
	
	private Context context;
	private String serverOrderId;
	ServerOrderInfo orderInfo;
	/**
	 * Order-level flag read once in the constructor; an eligible item shows the after-sales button
	 * only when it is 0.
	 */
	int isAfterSales;
	public OrderDealAdapter(Context context, ServerOrderInfo serverOrderInfo) {
		inflater = LayoutInflater.from(context);
		this.orderInfo = serverOrderInfo;
		subList = serverOrderInfo.getOrderItem();
		orderStatus = serverOrderInfo.getOrderStatus() ;
		this.context = context;
		serverOrderId = serverOrderInfo.getOrderId();
		isAfterSales = serverOrderInfo.getIsAfterSales();
	}

	@Override
	public int getCount() {
		return subList == null  ? 0 : subList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return subList == null ? null : subList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder holder = null;
		// A null convertView means a fresh row is inflated and its child views are cached in a
		// ViewHolder stored as the tag; otherwise the holder from the earlier inflation is reused.
		if(arg1 == null){
			holder = new ViewHolder();
			arg1 = inflater.inflate(R.layout.my_order_product_item, null);
			holder.order_item_name = (TextView) arg1.findViewById(R.id.order_item_name);
			holder.order_item_price = (TextView) arg1.findViewById(R.id.order_item_price);
			holder.order_item_count = (TextView) arg1.findViewById(R.id.order_item_count);
			holder.tv_wait_deal = (TextView) arg1.findViewById(R.id.tv_wait_deal);
			holder.sdView_product_img = (UamaImageView) arg1.findViewById(R.id.sdView_product_img);
			holder.btnApplyAfterSale = (Button) arg1.findViewById(R.id.btn_apply_after_sale);
			holder.order_item_sku = (TextView) arg1.findViewById(R.id.order_item_sku);
			arg1.setTag(holder);
		}else{
			holder = (ViewHolder) arg1.getTag();
		}
		
		final MyOrderInfo specInfo = subList.get(arg0);
		if(specInfo != null) {
			holder.order_item_name.setText(specInfo.getItemName());
			holder.order_item_price.setText(specInfo.getItemPrice() + specInfo.getItemUnit());
			holder.order_item_count.setText("x" + specInfo.getItemNum());
		}
		holder.order_item_sku.setText(specInfo.getSkuProperties());
		holder.sdView_product_img.setImageURI(Uri.parse(specInfo.getItemPic()));
		// A new listener is set on every bind, replacing the one from the row's previous item so
		// the tap uses this row's specInfo.
		holder.btnApplyAfterSale.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The context is cast to MyOrderDetailActivity, so the adapter must be built with
				// that activity or the tap throws ClassCastException. The result returns to that
				// activity under request code 40.
				Intent intent = new Intent(context, ReturnGoodsActivity.class);
				intent.putExtra("goodsInfo", specInfo);
				intent.putExtra("serverOrderId", serverOrderId);
				((MyOrderDetailActivity)context).startActivityForResult(intent, 40);
			}
		});


		arg1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			// Opens the snapshot for this order id and item id, and logs the click event after
			// starting the activity; the same activity cast applies.
			Intent intent = new Intent(context, SkuProductDetailActivity.class);
			intent.putExtra("orderId", serverOrderId);
			intent.putExtra("productId", specInfo.getItemId());
				((MyOrderDetailActivity)context).startActivity(intent);
				LotuseeAndUmengUtils.onEvent(context, "OrderDetail_CommoditySnapshot_Click");
			}
		});

		// Every path below sets both views' visibility explicitly, because a recycled row still
		// carries the state of the item it last showed. Only order statuses 3 and 4 allow
		// after-sales controls; for example status 2 hides both.
		if (orderStatus == 3 || orderStatus == 4) {
			// Service statuses 0, 6 and 7 share one rule: the button is shown only if isAfterSales
			// is 0, and the label is hidden. Example: order status 3, service status 6,
			// isAfterSales 0 gives a visible button and no label.
			if (specInfo.getServiceStatus() == 0) {
				if (isAfterSales == 0) {
					holder.btnApplyAfterSale.setVisibility(View.VISIBLE);
				} else {
					holder.btnApplyAfterSale.setVisibility(View.GONE);
				}
				holder.tv_wait_deal.setVisibility(View.GONE);
			} else if (specInfo.getServiceStatus() == 1) {
				holder.btnApplyAfterSale.setVisibility(View.GONE);
				holder.tv_wait_deal.setVisibility(View.VISIBLE);
			} else if (specInfo.getServiceStatus() == 2) {
				holder.btnApplyAfterSale.setVisibility(View.GONE);
				holder.tv_wait_deal.setVisibility(View.VISIBLE);
			} else if (specInfo.getServiceStatus() == 3) {
				holder.btnApplyAfterSale.setVisibility(View.GONE);
				holder.tv_wait_deal.setVisibility(View.VISIBLE);
			} else if (specInfo.getServiceStatus() == 4) {
				holder.btnApplyAfterSale.setVisibility(View.GONE);
				holder.tv_wait_deal.setVisibility(View.VISIBLE);
			} else if (specInfo.getServiceStatus() == 5) {
				holder.btnApplyAfterSale.setVisibility(View.GONE);
				holder.tv_wait_deal.setVisibility(View.VISIBLE);
			} else if (specInfo.getServiceStatus() == 6) {
				if (isAfterSales == 0) {
					holder.btnApplyAfterSale.setVisibility(View.VISIBLE);
				} else {
					holder.btnApplyAfterSale.setVisibility(View.GONE);
				}
				holder.tv_wait_deal.setVisibility(View.GONE);
			} else if (specInfo.getServiceStatus() == 7) {
				if (isAfterSales == 0) {
					holder.btnApplyAfterSale.setVisibility(View.VISIBLE);
				} else {
					holder.btnApplyAfterSale.setVisibility(View.GONE);
				}
				holder.tv_wait_deal.setVisibility(View.GONE);
			} else {
				holder.btnApplyAfterSale.setVisibility(View.GONE);
				holder.tv_wait_deal.setVisibility(View.GONE);
			}
			// The label text is set for every service status, even when the label is hidden.
			holder.tv_wait_deal.setText(Utils.getAfterSale(specInfo.getServiceStatus()));
		}else{
			holder.btnApplyAfterSale.setVisibility(View.GONE);
			holder.tv_wait_deal.setVisibility(View.GONE);
		}
		
		
		return arg1;
	}

	/**
	 * Caches one row's child views so recycled rows skip findViewById.
	 */
	class ViewHolder{
		TextView order_item_name;
		TextView order_item_price;
		TextView order_item_count;
		TextView order_item_sku;
		UamaImageView sdView_product_img;
		TextView tv_wait_deal;
		Button btnApplyAfterSale;
	}
}
