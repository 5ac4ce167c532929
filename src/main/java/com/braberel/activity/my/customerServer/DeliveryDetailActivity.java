/*
 * Reuses MyOrderDealDetailActivity's layout, records list, row adapter and load method, but
 * replaces initialized without calling super, so the order deal request is never made. It shows a
 * header built from expNum and productName, then loads the express trace for expCode and expNum,
 * with collecting_delivery as the empty text.
 */
package com.braberel.activity.my.customerServer;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.net.service.OrderService;
import com.braberel.utils.StyleUtil;

import cn.com.uama.retrofitmanager.RetrofitManager;

/**
 * 物流详情：订单详情页的一条物流给 expCode、expNum、orderId、productName，列出这件快递的物流轨迹。
 */
@Route(path = "/uama_main/DeliveryDetailActivity")
public class DeliveryDetailActivity extends MyOrderDealDetailActivity {

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.delivery_detail_title));
        TextView head = findViewById(R.id.tv_progress_head);
        head.setVisibility(View.VISIBLE);
        head.setText(getString(R.string.delivery_detail_head, getIntent().getStringExtra("expNum"),
                getIntent().getStringExtra("productName")));
        ((android.widget.ListView) findViewById(R.id.lv_progress)).setAdapter(adapter = progressAdapter(this, records));
        load(RetrofitManager.createService(OrderService.class).getExpressDetails(getIntent().getStringExtra("expCode"),
                getIntent().getStringExtra("expNum")), getString(R.string.collecting_delivery));
    }
}
