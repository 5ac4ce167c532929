/*
 * Renders the payment confirmation list in two levels. Each SubjectEntity row shows its name and
 * formatted total, then hosts a nested list of its houses. Each house row fills a container with
 * one inflated view per bill, showing the billing period, the amount and, only when it is
 * positive, the late fee. convert builds a new inner adapter on every bind, and that adapter calls
 * createItemView, which inflates with the outer adapter's mContext.
 */
package com.braberel.activity.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.BillEntity;
import com.belvabex.common.entity.HouseEntity;
import com.belvabex.common.entity.SubjectEntity;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.view.MyListView;

import java.util.List;

//缴费确认适配器
public class PaymentOrderAdapter extends ListCommonAdapter<SubjectEntity> {
	public PaymentOrderAdapter(Context context, List<SubjectEntity> datas) {
		super(context, datas, R.layout.payment_order_sure_item);
	}

	@Override
	public void convert(final ListCommonViewHolder helper, SubjectEntity item, int position) {
		helper.setText(R.id.tx_type, item.getSubjectName());
		helper.setText(R.id.tx_total_money, ProductUtils.getShopCartPriceStyle(item.getSubjectTotalMoney(), ""));
		MyListView listView = helper.getView(R.id.list_items);

		// A fresh inner adapter is built on each bind, so a recycled row always shows the current
		// subject's houses and never the previous one's.
		ListCommonAdapter<HouseEntity> adapter = new ListCommonAdapter<HouseEntity>(mContext, item.getHouseList(),
				R.layout.payment_order_sure_address_item) {
			@Override
			public void convert(ListCommonViewHolder helper, HouseEntity item, int position) {
				helper.setText(R.id.tx_address, item.getHouseAddRess());
				ViewGroup linearLayout = helper.getView(R.id.linear_content);
				// The house row view may be recycled, so it is emptied first; without this, bills
				// from an earlier house would stay above the new ones.
				linearLayout.removeAllViewsInLayout();
				// Inserting at index i keeps the bills in list order; the size is read once before
				// the loop starts.
				for (int i = 0, count = item.getBillList().size(); i < count; i++) {
					BillEntity billEntity = item.getBillList().get(i);
					linearLayout
							.addView(createItemView(billEntity), i);
				}
			}
		};

		listView.setAdapter(adapter);
	}

	private View createItemView(BillEntity billEntity) {
		// Inflating with a null parent means the root layout parameters from the XML are not
		// applied to the returned view.
		View itemView = LayoutInflater.from(mContext).inflate(R.layout.payment_order_sure_last_item, null);
		TextView txTime = (TextView) itemView.findViewById(R.id.tx_time);
		txTime.setText(String.format("%s—%s", billEntity.getStrBillingStartTime(), billEntity.getStrBillingEndTime()));
		TextView txPrice = (TextView) itemView.findViewById(R.id.tx_price);
		txPrice.setText(ProductUtils.getShopCartPriceStyle(StringUtils.stringToDouble(billEntity.getShowMoney()),
				""));
		TextView txOverdue = (TextView) itemView.findViewById(R.id.tx_overdue_money);
		// The late fee line is hidden unless the parsed fee is above zero, so a fee of "0" or
		// "0.00" leaves only the period and amount visible.
		txOverdue.setVisibility(StringUtils.toFloat(billEntity.getLateFee()) > 0 ? View.VISIBLE : View.GONE);
		// The text is set even when the line is hidden, so the view always holds the current
		// bill's fee.
		txOverdue.setText(String.format("%s%s", mContext.getString(R.string.overdue_moner), StringUtils.stringToDoubleStr(billEntity.getLateFee())));
		return itemView;
	}

}
