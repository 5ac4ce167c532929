/*
 * Shows an order summary bar with an item count, a red-packet discount row and the amount to pay,
 * plus a place-order button, and computes those amounts from order or product data. The attribute
 * constructor inflates order_account_view into itself and forwards button taps to a registered
 * OrderAtOnceListener. The computing methods total product money, freight and discount, clamp the
 * subtraction at zero, and write the texts. They store the results in totalMoney, orderMoney and
 * redPackgeCount for the getters and getOrderPrice. Once setPaymentData has run, the four-argument
 * setData ignores further calls.
 */
package com.braberel.activity.business;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.listen.OrderAtOnceListener;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProductUtils;

import java.util.ArrayList;

public class PayAccountView extends LinearLayout {

	TextView tvCounts;
	TextView tvAccountPay;
	LinearLayout layoutFavorable;
	TextView tvFavorableCount;
	TextView tvOrderAtOnce;
	OrderAtOnceListener orderAtOnceListener;
	/**
	 * Discount amount from the last computation; each computing method overwrites it.
	 */
	double redPackgeCount = 0;
	private double orderMoney;
	private double totalMoney;
	/**
	 * Set only by setPaymentData and never reset, after which the four-argument setData returns
	 * without touching the display.
	 */
	private boolean isPayment = false;

	/**
	 * Leaves the child views unset; only the attribute constructor below inflates them, so the
	 * methods that write text need an instance built from XML.
	 */
	public PayAccountView(Context context) {
		super(context);
	}

	public PayAccountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated without a parent and then added with addView, so the layout's children sit
		// inside this LinearLayout.
		View view = View.inflate(context, R.layout.order_account_view, null);
		tvCounts = (TextView) view.findViewById(R.id.tv_counts);
		tvAccountPay = (TextView) view.findViewById(R.id.tv_account_pay);
		layoutFavorable = (LinearLayout) view.findViewById(R.id.layout_favorable);
		tvFavorableCount = (TextView) view.findViewById(R.id.tv_favorable_count);
		tvOrderAtOnce = (TextView) view.findViewById(R.id.tv_order_at_once);
		tvOrderAtOnce.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Calls the listener without a null check, so registListener must run before the
				// button can be tapped.
				orderAtOnceListener.clickListener();
			}
		});
		addView(view);
	}

	public double getRedPackgeCount() {
		return redPackgeCount;
	}

	public void setRedPackgeCount(double redPackgeCount) {
		this.redPackgeCount = redPackgeCount;
	}


	public double getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(double orderMoney) {
		this.orderMoney = orderMoney;
	}

	public double getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public void registListener(OrderAtOnceListener orderListener) {
		orderAtOnceListener = orderListener;
	}

	public void removeListener() {
		if (orderAtOnceListener != null) {
			orderAtOnceListener = null;
		}
	}

	/**
	 * Payment-screen mode: shows the given count and amount as they are, leaves the discount row
	 * untouched, stores amount as totalMoney and locks out the four-argument setData.
	 */
	public void setPaymentData(int ProductCount, Double amount) {
		isPayment = true;
		tvCounts.setText(String.format(getContext().getString(R.string.payment_total_count),  ProductCount + ""));
		setTotalMoney(amount);
		tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(amount, ""));
	}

//包含平台红包的订单设置
	public void setData(ArrayList<OrderListInfo> orderList, boolean isRed,MyRedPacketInfo ProductRedInfo,boolean isAppRed) {
		//支付时候的订单金额页面
		if (!CollectionUtils.hasData(orderList) || isPayment) {
			// An empty list or payment mode leaves the current display unchanged.
			return;
		}
		// With both flags set but no red-packet info nothing is recomputed; every other flag
		// combination goes to the two-argument form.
		if(isRed && isAppRed){
			//平台红包确认订单
           if(ProductRedInfo != null){
			setAppRedpackUseData(orderList,ProductRedInfo);
		}
		}else{
			//大礼包或者未使用红包
			setData(orderList, isRed);
		}
	}

	/**
	 * Per order, money is the products' pay price times buy count, plus freight, plus insurance,
	 * and that order's red packet counts only up to that money. Example: order A at 2 × 10 with
	 * freight 5 has money 25, and a packet of 30 adds 25; order B at 1 × 50 with a packet of 10
	 * adds 10; discount 35, total 75, pay 40 when isRed.
	 */
	public void setData(ArrayList<OrderListInfo> orderList, boolean isRed) {
		int productCount = 0;
		double favorableCount = 0;
		double orderTotal = 0;
		double payMoneyTotal = 0;
		for (OrderListInfo orderListInfo : orderList) {
			double money = 0;
			if (CollectionUtils.hasData(orderListInfo.getProductList())) {
				for (ProductDetailInfo productInfo : orderListInfo.getProductList()) {
					productCount += productInfo.getBuyCount();
					money = StringUtils.add(StringUtils.multiply(productInfo.getProductPayPrice(), String.valueOf
							(productInfo.getBuyCount())), money);
				}
			}
			money = StringUtils.add(orderListInfo.getRealFreightMoney(), money);
			money = StringUtils.add(orderListInfo.getInsuranceMoney(), money);
			//红包金额必须小于商品实付金额
			if (StringUtils.stringToDouble(orderListInfo.getRedPacketMoney()) > money) {
				// Caps this order's discount at its own money, so a surplus packet on one order
				// cannot lower another order's amount.
				favorableCount = StringUtils.add(money, favorableCount);
			} else {
				//计算所有的使用的红包金额
				favorableCount = StringUtils.add(orderListInfo.getRedPacketMoney(), StringUtils.doubleToString
						(favorableCount));
			}
			//计算所有的商品总金额
			orderTotal = StringUtils.add(money, orderTotal);
		}
		tvCounts.setText(String.format(getContext().getString(R.string.business_total_count), productCount + ""));
		//判断红包金额是否大于0，红包金额是否超过商品总额
		if (favorableCount > 0 && isRed) {
			layoutFavorable.setVisibility(View.VISIBLE);
			if (favorableCount > orderTotal) {
				tvFavorableCount.setText("¥" + ProductUtils.getPriceString(orderTotal));
			} else {
				tvFavorableCount.setText("¥" + ProductUtils.getPriceString(favorableCount));
			}
		} else {
			layoutFavorable.setVisibility(View.GONE);
		}
		// Without isRed the discount is still computed and stored in redPackgeCount, but it is
		// neither shown nor subtracted.
		if (isRed) {
			if (StringUtils.sub(orderTotal, favorableCount) > 0) {
				payMoneyTotal = StringUtils.sub(orderTotal, favorableCount);
			} else {
				payMoneyTotal = 0;
			}
		} else {
			payMoneyTotal = orderTotal;
		}
		setTotalMoney(payMoneyTotal);
		setOrderMoney(orderMoney);
		setRedPackgeCount(favorableCount);
		tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(payMoneyTotal, ""));

	}

	/**
	 * 保存红包抵用掉的金额和剩余实付款金额
	 */
	public void setGiveOthersData(ProductDetailInfo product, MyRedPacketInfo  giftPacketInfo,
								  boolean isRed) {
		// For one product: with isRed and a gift packet, the discount is the gift money, and
		// freight stays out of the total and is added after the discount; otherwise freight is in
		// the total and the product's own red packet is the discount. Example: 2 × 30 with freight
		// 8 and a gift of 80 gives total 60, shown discount 60, pay 0 + 8 = 8, stored discount
		// min(80, 60) = 60.
		int productCount = 0;
		double favorableCount = 0;
		double orderTotal = 0;
		double payMoneyTotal = 0;
		//计算商品数量
		productCount += product.getBuyCount();
		//计算所有的商品实付总金额
		double money = StringUtils.multiply(product.getProductPayPrice(), String.valueOf(product.getBuyCount()));
		//计算商品总金额
		orderTotal = StringUtils.add(money, orderTotal);
		//判断是否使用大礼包红包
		if (isRed && giftPacketInfo != null) {
			//使用的大礼包红包金额
			favorableCount = StringUtils.stringToDouble(giftPacketInfo.getMoney());
		} else {
			//累加总的订单金额
			orderTotal = StringUtils.add(product.getRealFreightMoney(), orderTotal);
			//取商品的红包金额
			favorableCount = StringUtils.stringToDouble(product.getRedPacketMoney());
		}
		tvCounts.setText(String.format(getContext().getString(R.string.business_total_count), productCount + ""));
		//判断红包金额是否大于0，红包金额是否超过商品总额
		if (favorableCount > 0) {
			// The row shows whenever the discount is positive, without the isRed condition that
			// setData applies.
			layoutFavorable.setVisibility(View.VISIBLE);
			if (favorableCount > orderTotal) {
				tvFavorableCount.setText("¥" + ProductUtils.getPriceString(orderTotal));
			} else {
				tvFavorableCount.setText("¥" + ProductUtils.getPriceString(favorableCount));
			}
		} else {
			layoutFavorable.setVisibility(View.GONE);
		}

		if (StringUtils.sub(orderTotal, favorableCount) > 0) {
			payMoneyTotal = StringUtils.sub(orderTotal, favorableCount);
		} else {
			payMoneyTotal = 0;
		}
		if (isRed) {
			//累加运费金额
			payMoneyTotal = StringUtils.add(payMoneyTotal, product.getRealFreightMoney());
		}
		setTotalMoney(payMoneyTotal);
		// Unlike the list-based methods, this path updates orderMoney, to the total before
		// discount.
		setOrderMoney(orderTotal);
		// The stored discount is capped at the total, matching the amount shown in the discount
		// row.
		setRedPackgeCount(Math.min(favorableCount, orderTotal));
		tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(payMoneyTotal, ""));
	}
//平台红包使用数据设置
	public void setAppRedpackUseData(ArrayList<OrderListInfo> orderList, MyRedPacketInfo  giftPacketInfo) {
		// Platform red packet across orders: only products whose id is in the packet's product ids
		// count toward giftTotalMoney. The discount is the packet money capped at that sum and
		// comes off product money only; all freight is added back afterwards, and insurance is not
		// read here. Example: eligible 3 × 20 = 60, other products 40, freight 10 and a packet of
		// 100 give discount 60 and pay 40 + 10 = 50.
		int productCount = 0;
		double favorableCount = 0;
		double payMoneyTotal = 0;
		//累加运费总金额
		double freightCount = 0;
		//累加商品总金额
		double productsCount = 0;
		//使用大礼包红包的商品实付总金额
		double giftTotalMoney = 0;
		for (OrderListInfo orderListInfo : orderList) {
			double money = 0;
			if (CollectionUtils.hasData(orderListInfo.getProductList())) {
				for (ProductDetailInfo productInfo : orderListInfo.getProductList()) {
					productCount += productInfo.getBuyCount();
					//计算所有的使用大礼包红包商品的总金额
					if(CollectionUtils.hasData(giftPacketInfo.getProductIds())){
					// With no listed product ids nothing is eligible and giftTotalMoney stays 0,
					// so a positive packet gives a zero discount and the row is hidden.
					if(giftPacketInfo.getProductIds().contains(productInfo.getProductId())){
						giftTotalMoney += StringUtils.multiply(productInfo.getProductPayPrice(), String.valueOf
								(productInfo.getBuyCount()));
					}}
					//计算所有的商品实付总金额
					money = StringUtils.add(StringUtils.multiply(productInfo.getProductPayPrice(), String.valueOf
							(productInfo.getBuyCount())), money);
				}
			}
			//累加所有商品总金额(不包含运费)
			productsCount = StringUtils.add(money,productsCount);
			//累加运费总金额
			freightCount = StringUtils.add(freightCount,orderListInfo.getRealFreightMoney().doubleValue());
		}
		//累加使用的大礼包红包金额
		if (StringUtils.stringToDouble(giftPacketInfo.getMoney()) > giftTotalMoney) {
			favorableCount = giftTotalMoney;
		} else {
			favorableCount = StringUtils.stringToDouble(giftPacketInfo.getMoney());
		}
		tvCounts.setText(String.format(getContext().getString(R.string.business_total_count), productCount + ""));
		//判断红包金额是否大于0，红包金额是否超过商品总额
		if (favorableCount > 0) {
			layoutFavorable.setVisibility(View.VISIBLE);
			if (favorableCount > productsCount) {
				tvFavorableCount.setText("¥" + ProductUtils.getPriceString(productsCount));
			} else {
				tvFavorableCount.setText("¥" + ProductUtils.getPriceString(favorableCount));
			}
		} else {
			layoutFavorable.setVisibility(View.GONE);
		}
//减去大礼包红包使用的商品的金额
		if (StringUtils.sub(productsCount, favorableCount) > 0) {
			payMoneyTotal = StringUtils.sub(productsCount, favorableCount);
		} else {
			payMoneyTotal = 0;
		}
			//加上所有商品总的运费
		payMoneyTotal = StringUtils.add(payMoneyTotal,freightCount);
		setTotalMoney(payMoneyTotal);
		setOrderMoney(orderMoney);
		setRedPackgeCount(favorableCount);
		tvAccountPay.setText(ProductUtils.getShopCartPriceStyle(payMoneyTotal, ""));
	}

	/**
	 * Returns the payable amount from the last set call as text, not the order money before
	 * discount.
	 */
	public String getOrderPrice() {
		return StringUtils.doubleToString(totalMoney);
	}

	/**
	 * Only recolours the button; its click listener stays active either way.
	 */
	public void setOrderAtOnceEnable(boolean isEnable) {
		if (isEnable) {
			tvOrderAtOnce.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_color_main));
			tvOrderAtOnce.setTextColor(ContextCompat.getColor(getContext(), R.color.font_color_black));
		} else {
			tvOrderAtOnce.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_divide_line));
			tvOrderAtOnce.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_back_white));
		}
	}
}
