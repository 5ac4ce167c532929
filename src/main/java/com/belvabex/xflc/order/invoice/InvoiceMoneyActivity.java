/*
 * Shows the details of one order invoice. initialized sets up the toolbar with a rules link, reads
 * the orderInvoiceId extra and, if it is there, requests the invoice detail. The success callback
 * stores the result in eInvoiceBean and calls setUI. setUI fills the header fields, picks the
 * recipient fields to show from the invoice type, and gives the list adapter the rows built by
 * splitInvoiceMoney. eInvoiceBean is the shared state: the download click reads its PDF URL and
 * does nothing until a response has arrived.
 */
package com.belvabex.xflc.order.invoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.adapter.SpaceItemDecoration;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/uama_main/InvoiceMoneyActivity")
public class InvoiceMoneyActivity extends BaseActivity {
    @BindView(com.belvabex.base.R.id.recycle_view)
    RecyclerView recycleView;


    @BindView(R.id.tx_money)
    TextView tx_money;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.order_submit_time)
    TextView orderSubmitTime;
    @BindView(R.id.layout_order_infomation)
    LinearLayout layoutOrderInfomation;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_email)
    TextView tvUserEmail;
    @BindView(R.id.layout_company_name)
    LinearLayout layoutCompanyName;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.bill_info)
    TextView bill_info;
    /**
     * Null until the detail request succeeds; setUI and onViewClicked both read it, and only
     * onViewClicked checks it for null.
     */
    LifeOrderInvoice eInvoiceBean;


    @Override
    protected int getLayoutId() {
        return R.layout.invoice_money_activity;
    }


    @Override
    protected void initialized() {
        String toolbarTitle = getString(R.string.invoice_details);
        String rightTitle = getString(R.string.invoice_rule);
        // The right-hand toolbar text opens the rules page through ARouter, passing type "6" in
        // the bundle.
        StyleUtil.customStyleWithRightText(this, toolbarTitle, rightTitle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "6");
                ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle);
            }
        });

        String orderInvoiceId = getIntent().getStringExtra("orderInvoiceId");
        // With no id in the intent no request is made, so every view keeps the state the layout
        // gave it.
        if (orderInvoiceId == null) {
            return;
        }
        getOrderInvoiceDetail(orderInvoiceId);
    }

    private void getOrderInvoiceDetail(String orderInvoiceId) {
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(EInvoiceService.class).queryOrderInvoiceDetail(orderInvoiceId), new SimpleRetrofitCallback<SimpleResp<LifeOrderInvoice>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<LifeOrderInvoice>> call, SimpleResp<LifeOrderInvoice> resp) {
                        super.onSuccess(call, resp);
                        // A null body or null data leaves eInvoiceBean unchanged and the screen
                        // unfilled.
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        eInvoiceBean = resp.getData();
                        setUI();
                    }
                });
    }

    private void setUI() {
        // bill_info is made visible first and hidden only for business type "7", so each call sets
        // it from the current data.
        bill_info.setVisibility(View.VISIBLE);
        if ("7".equalsIgnoreCase(eInvoiceBean.getBusinessType())) {
            bill_info.setVisibility(View.GONE);
        }

        // The status text and its background come from the same invoiceStatus value, so the label
        // and badge always match.
        orderState.setText(LifeOrderInvoice.getOrderInvoiceStatus(this, eInvoiceBean.getInvoiceStatus()));
        orderState.setBackgroundResource(LifeOrderInvoice.getOrderInvoiceStatusBg(eInvoiceBean.getInvoiceStatus()));
        tvOrderNo.setText(eInvoiceBean.getSerialNumber());
        orderSubmitTime.setText(eInvoiceBean.getReferTime());
        // Types "1" and "2" show the email line and hide the address, and only "2" shows the
        // company name. Type "3" swaps this to show the address and hide the email. Any other
        // value leaves these views as the layout set them.
        if ("1".equals(eInvoiceBean.getInvoiceType())) {
            tvInvoiceType.setText(R.string.electric_invoice_nomal);
            layoutCompanyName.setVisibility(View.GONE);
            tvUserAddress.setVisibility(View.GONE);
            tvUserEmail.setVisibility(View.VISIBLE);
            tvInvoiceTitle.setText(R.string.invoice_oneself);
        } else if ("2".equals(eInvoiceBean.getInvoiceType())) {
            tvInvoiceType.setText(R.string.electric_invoice_nomal);
            layoutCompanyName.setVisibility(View.VISIBLE);
            tvCompany.setText(eInvoiceBean.getCompanyName());
            tvUserAddress.setVisibility(View.GONE);
            tvUserEmail.setVisibility(View.VISIBLE);
            tvInvoiceTitle.setText(R.string.company);
        } else if ("3".equals(eInvoiceBean.getInvoiceType())) {
            tvInvoiceType.setText(R.string.electric_invoice_special);
            tvInvoiceTitle.setText(R.string.company);
            tvCompany.setText(eInvoiceBean.getCompanyName());
            tvUserAddress.setVisibility(View.VISIBLE);
            tvUserEmail.setVisibility(View.GONE);
        }

        tvUserPhone.setText(getString(R.string.invoice_receiver_phone_format, StringUtils.phoneNumDeal(eInvoiceBean.getUserPhone())));
        // An empty email or address shows the "not filled" text instead of a formatted value.
        tvUserEmail.setText(TextUtils.isEmpty(eInvoiceBean.getUserEmail()) ? getString(R.string.invoice_receiver_email_not_filled) : getString(R.string.invoice_receiver_email_format, StringUtils.settingEmail(eInvoiceBean.getUserEmail())));
        tvUserAddress.setText(TextUtils.isEmpty(eInvoiceBean.getUserAddress()) ? getString(R.string.mail_address_not_filled) : getString(R.string.mail_address_format, eInvoiceBean.getUserAddress()));

        tx_money.setText(String.format("¥ %s", eInvoiceBean.getInvoiceMoney()));
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dip2px(this, 15.0F)));
        // Rows come from splitInvoiceMoney, so they include the added service fee and red packet
        // rows as well as the server's items.
        recycleView.setAdapter(new RecycleCommonAdapter<LifeOrderInvoice.InvoiceItemBean>(this, splitInvoiceMoney(eInvoiceBean), R.layout.invoice_money_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, LifeOrderInvoice.InvoiceItemBean invoiceItemBean, int position) {
                // Only isInvoice "1" counts as invoiceable. Any other value grays both texts and
                // wraps the name in the not-available format.
                boolean isCanInvoice = "1".equalsIgnoreCase(invoiceItemBean.getIsInvoice());
                holder.setTextColor(InvoiceMoneyActivity.this, R.id.tx_good, isCanInvoice ? R.color.common_color_font_black : R.color.common_color_font_gray);
                holder.setTextColor(InvoiceMoneyActivity.this, R.id.tx_money, isCanInvoice ? R.color.common_color_money : R.color.common_color_font_gray);
                holder.setText(R.id.tx_good, isCanInvoice ? invoiceItemBean.getProductName() : InvoiceMoneyActivity.this.getString(R.string.invoice_not_available_format, invoiceItemBean.getProductName()));
                // Red packet rows get a leading "-", so a deduction of 3 shows as "- ¥ " followed
                // by the price string of 3. Other rows get an empty prefix.
                holder.setText(R.id.tx_money, String.format("%s ¥ %s", invoiceItemBean.getIsRedPackage() ? "-" : "", ProductUtils.getPriceString(invoiceItemBean.getInvoiceMoney())));
            }
        });
        // Download shows only for status "1" and is then hidden again for type "3". For example,
        // status "1" with type "2" shows it, but status "1" with type "3" hides it.
        tvDownload.setVisibility("1".equals(eInvoiceBean.getInvoiceStatus()) ? View.VISIBLE : View.GONE);
        if ("3".equals(eInvoiceBean.getInvoiceType())) {
            tvDownload.setVisibility(View.GONE);
        }
    }

    // Builds the item list, adding service fee and red packet deduction rows when present
    private List<LifeOrderInvoice.InvoiceItemBean> splitInvoiceMoney(LifeOrderInvoice eInvoiceBean) {
        // Returns an empty list, with no fee or red packet rows, when the invoice or its item list
        // is null or empty.
        List<LifeOrderInvoice.InvoiceItemBean> dataList = new ArrayList<>();
        if (eInvoiceBean == null || eInvoiceBean.getInvoiceItem() == null || eInvoiceBean.getInvoiceItem().size() == 0) {
            return dataList;
        }
        dataList.addAll(eInvoiceBean.getInvoiceItem());
        // The empty check runs before parsing, and the fee must parse above 0. A fee of "0" or ""
        // adds no row.
        if (!TextUtils.isEmpty(eInvoiceBean.getServiceFee()) && StringUtils.stringToDouble(eInvoiceBean.getServiceFee()) > 0) {
            LifeOrderInvoice.InvoiceItemBean itemBeanService = new LifeOrderInvoice.InvoiceItemBean();
            // Delivery type "1" labels the fee row as freight. Every other value labels it as a
            // service fee.
            if ("1".equals(eInvoiceBean.getDeliveryType())) {
                itemBeanService.setProductName(getString(R.string.business_freight));
            } else {
                itemBeanService.setProductName(getString(R.string.invoice_service_fee));
            }
            itemBeanService.setIsInvoice("1");
            itemBeanService.setIsRedPackage(false);
            itemBeanService.setInvoiceMoney(eInvoiceBean.getServiceFee());
            dataList.add(itemBeanService);
        }

        // Worked example: 2 items, serviceFee "5.00", deliveryType "1" and redpacketMoney "3" give
        // 4 rows: the 2 items, a freight row of 5.00 and a deduction row of 3 flagged as a red
        // packet.
        if (ConvertUtils.getDoubleByString(eInvoiceBean.getRedpacketMoney()) == 0) {
            return dataList;
        }
        LifeOrderInvoice.InvoiceItemBean itemBeanRed = new LifeOrderInvoice.InvoiceItemBean();
        itemBeanRed.setProductName(getString(R.string.invoice_red_package_deduction));
        itemBeanRed.setInvoiceMoney(eInvoiceBean.getRedpacketMoney());
        itemBeanRed.setIsInvoice("1");
        itemBeanRed.setIsRedPackage(true);
        dataList.add(itemBeanRed);
        return dataList;
    }

    @OnClick(R.id.tv_download)
    public void onViewClicked() {
        // Does nothing before the detail has loaded or when there is no PDF URL.
        if (eInvoiceBean == null || TextUtils.isEmpty(eInvoiceBean.getInvoicePdfUrl())) {
            return;
        }
        Uri uri = Uri.parse(eInvoiceBean.getInvoicePdfUrl());
        // Hands the URL to any app that can view it, such as a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
