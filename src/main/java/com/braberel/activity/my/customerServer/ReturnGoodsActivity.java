package com.braberel.activity.my.customerServer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.braberel.domain.MyOrderInfo;

/**
 * 商品退货申请页。写自它唯一的调用者（OrderDealAdapter）：订单详情以 requestCode 40 打开它，
 * 传入要退的商品 goodsInfo（MyOrderInfo）与订单号 serverOrderId。
 * 退货表单本身尚未写出（属“我的”部分），此处只接住这两个参数。
 */
public class ReturnGoodsActivity extends AppCompatActivity {
    MyOrderInfo goodsInfo;
    String serverOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsInfo = (MyOrderInfo) getIntent().getSerializableExtra("goodsInfo");
        serverOrderId = getIntent().getStringExtra("serverOrderId");
    }
}
