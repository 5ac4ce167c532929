/*
 * Carries the fields of a payment order submission: the chosen bill ids, the community, the paid,
 * total and discount amounts as strings, the pay category, the money type and the invoice info.
 * Every value except houseId comes in through the constructor and has a getter and setter. houseId
 * is read from stored preferences when the object is built, and this class gives it no accessor.
 */
package com.braberel.activity.business.entity;

import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.List;

public class PaymentSubmitBean {
	private List<String> billIdList;
	private String communityId;
	//支付金额（实付金额）
	private String orderMoney;
	//缴费总金额
	private String orderMoneyTotal;
	private String payCategory;
	private String moneyType;
	private LifeOrderInvoice invoiceInfo;
	private String orderMoneyDiscount;
	private String houseId;//房子ID

	/**
	 * The arguments are stored as given, so the bill id list is shared with the caller, not
	 * copied.
	 */
	public PaymentSubmitBean(List<String> billIdList,
	                         String communityId, String orderMoney, String orderMoneyTotal,
	                         String payCategory,
	                         String moneyType, LifeOrderInvoice invoiceInfo, String orderMoneyDiscount) {
		this.billIdList = billIdList;
		this.communityId = communityId;
		this.orderMoney = orderMoney;
		this.orderMoneyTotal = orderMoneyTotal;
		this.payCategory = payCategory;
		this.moneyType = moneyType;
		this.invoiceInfo = invoiceInfo;
		this.orderMoneyDiscount = orderMoneyDiscount;
		// The room id is read once here, so a room change stored later is not reflected in an
		// object that already exists.
		houseId = PreferenceUtils.getRoomId();
	}

	public List<String> getBillIdList() {
		return billIdList;
	}

	public void setBillIdList(List<String> billIdList) {
		this.billIdList = billIdList;
	}

	public String getCommunityId() {
		return communityId;
	}

	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}

	public String getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(String orderMoney) {
		this.orderMoney = orderMoney;
	}

	public String getOrderMoneyTotal() {
		return orderMoneyTotal;
	}

	public void setOrderMoneyTotal(String orderMoneyTotal) {
		this.orderMoneyTotal = orderMoneyTotal;
	}

	public String getPayCategory() {
		return payCategory;
	}

	public void setPayCategory(String payCategory) {
		this.payCategory = payCategory;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public LifeOrderInvoice getInvoiceInfo() {
		return invoiceInfo;
	}

	public void setInvoiceInfo(LifeOrderInvoice invoiceInfo) {
		this.invoiceInfo = invoiceInfo;
	}

	public String getOrderMoneyDiscount() {
		return orderMoneyDiscount;
	}

	public void setOrderMoneyDiscount(String orderMoneyDiscount) {
		this.orderMoneyDiscount = orderMoneyDiscount;
	}
}
