/*
 * Lists the after-sale forms of one order, whose id comes in the intent extra orderId, and opens
 * the progress screen of the form that is tapped. The list view's adapter is built over the
 * afterSales field, and the single network call fills that same list in place before telling the
 * adapter to redraw. Tapping a row passes both the form's id and the whole form object on to the
 * progress screen. The empty-state text is set and shown only after an answer has arrived, and
 * only when that answer holds no forms.
 */
package com.braberel.activity.my.customerServer;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.domain.AfterSaleLists;
import com.braberel.net.service.AfterSalesService;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.utils.ArouterUtils;

import java.util.ArrayList;
import java.util.List;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import retrofit2.Call;

/**
 * 一张订单的售后单：订单详情页给 orderId；点一张售后单看它的进度（CustomerScheduleActivity）。
 */
@Route(path = "/uama_main/SingleCustomerListActivity")
public class SingleCustomerListActivity extends BaseActivity {

    /**
     * The adapter's backing list. It is emptied and refilled in place rather than replaced,
     * because the adapter keeps a reference to this exact list object.
     */
    final List<AfterSaleLists> afterSales = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.order_progress_activity;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.single_customer_title));
        final ListCommonAdapter<AfterSaleLists> adapter = new ListCommonAdapter<AfterSaleLists>(this, afterSales, R.layout.single_customer_item) {
            @Override
            public void convert(ListCommonViewHolder holder, final AfterSaleLists item, int position) {
                // Each row shows the form's own serial number and the serial number of the order
                // it belongs to, each set into a formatted string resource.
                holder.setText(R.id.tv_after_sale_no, getString(R.string.apply_form_serial, item.getSerialNumber()));
                holder.setText(R.id.tv_after_sale_order_no, getString(R.string.apply_form_order, item.getOrderSerialNumber()));
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        // The id goes under customerId and the full form under afterSaleInfo, so
                        // the progress screen gets both the key and the data already loaded here.
                        bundle.putString("customerId", item.getId());
                        bundle.putSerializable("afterSaleInfo", item);
                        ArouterUtils.startActivity("/uama_main/CustomerScheduleActivity", bundle);
                    }
                });
            }
        };
        ((ListView) findViewById(R.id.lv_progress)).setAdapter(adapter);
        // The order is chosen by the orderId extra the caller supplied. Nothing on this screen is
        // shown until this call answers.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).afterSalesList(getIntent().getStringExtra("orderId")),
                new SimpleRetrofitCallback<SimpleListResp<AfterSaleLists>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<AfterSaleLists>> call, SimpleListResp<AfterSaleLists> resp) {
                        // The list is cleared before it is filled, so a repeated answer does not
                        // add its forms twice. A null data field leaves the list empty.
                        afterSales.clear();
                        if (resp.getData() != null) {
                            afterSales.addAll(resp.getData());
                        }
                        adapter.notifyDataSetChanged();
                        // The empty text is set here rather than in the layout, and it is visible
                        // only while afterSales holds no forms, for example when data was null.
                        TextView empty = findViewById(R.id.tv_progress_empty);
                        empty.setText(R.string.single_customer_empty);
                        empty.setVisibility(afterSales.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
