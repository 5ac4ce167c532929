/*
 * Collects and submits a return request for one ordered product. initialized reads the two extras,
 * shows the product's name, sku, price with unit, and count, and wires two taps. The reason field
 * opens a bottom menu of return_reason strings. Submit checks the chosen reason and any required
 * explanation before calling apply. apply shows a progress dialog, builds the form map and posts
 * it. On error it only closes the dialog.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.MyOrderInfo;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.view.MessageDialog;
import com.braberel.view.myprogress.XProgressDialog;
import com.belvabex.common.event.EventUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * A product's return. Opened by OrderDealAdapter from an order's detail with request code 40: the
 * product to return ("goodsInfo", a MyOrderInfo) and its order ("serverOrderId"). The reason is
 * picked as on ApplyCancelOrderActivity (the last one needs an explanation); the application is the
 * after-sale form of type "2". Once applied for, the order's detail reloads, this screen answers
 * RESULT_OK and the request's progress (CustomerScheduleActivity) opens.
 */
public class ReturnGoodsActivity extends BaseActivity {
    MyOrderInfo goodsInfo;
    String serverOrderId;
    private List<String> reasonList;
    /**
     * -1 means no reason picked yet. It is passed to the menu as the current choice.
     */
    private int index = -1;
    private TextView tvReason;
    private EditText etExplain;
    private XProgressDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.return_goods_activity;
    }

    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.apply_customer_return_product));
    }

    @Override
    protected void initialized() {
        // goodsInfo is a required extra: the lines below dereference it immediately.
        goodsInfo = (MyOrderInfo) getIntent().getSerializableExtra("goodsInfo");
        serverOrderId = getIntent().getStringExtra("serverOrderId");
        reasonList = Arrays.asList(getResources().getStringArray(R.array.return_reason));
        tvReason = findViewById(R.id.return_goods_reason);
        etExplain = findViewById(R.id.return_goods_explain);
        ((TextView) findViewById(R.id.return_goods_name)).setText(goodsInfo.getItemName());
        ((TextView) findViewById(R.id.return_goods_sku)).setText(goodsInfo.getSkuProperties());
        ((TextView) findViewById(R.id.return_goods_price)).setText(goodsInfo.getItemPrice() + goodsInfo.getItemUnit());
        ((TextView) findViewById(R.id.return_goods_count)).setText(getString(R.string.return_goods_count, goodsInfo.getItemNum()));
        tvReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog.showQuestionBottomText(mContext, reasonList, index, new MessageDialog.MenuDialogOnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        index = i;
                        // Both the index and the shown text are updated; submit checks the text,
                        // not the index.
                        tvReason.setText(reasonList.get(i));
                    }
                });
            }
        });
        findViewById(R.id.return_goods_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit checks the shown reason text, so a blank reason field stops the request
                // with a toast.
                String reason = tvReason.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.show(mContext, R.string.choose_return_reason);
                    return;
                }
                // Only the last reason in the array needs an explanation, matched by string.
                // Example: with four reasons, picking the fourth and leaving the explanation blank
                // shows the toast, while the first three pass.
                if (reason.equals(reasonList.get(reasonList.size() - 1)) && TextUtils.isEmpty(etExplain.getText().toString().trim())) {
                    ToastUtil.show(mContext, R.string.please_input_return_intro);
                    return;
                }
                apply(reason);
            }
        });
    }

    private void apply(String reason) {
        // Created once and reused on later submits.
        if (dialog == null) {
            dialog = new XProgressDialog(mContext, getString(R.string.return_goods_submitting), 2);
        }
        dialog.show();
        Map<String, String> map = new HashMap<>();
        // explain is sent, trimmed, only when it is not blank.
        if (!TextUtils.isEmpty(etExplain.getText().toString().trim())) {
            map.put("explain", etExplain.getText().toString().trim());
        }
        map.put("orderId", serverOrderId);
        map.put("itemId", goodsInfo.getItemId());
        // Always the whole quantity of the item, sent as a string.
        map.put("itemNum", String.valueOf(goodsInfo.getItemNum()));
        map.put("reason", reason);
        // Fixed after-sale type for a return.
        map.put("type", "2");
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).returnGoodsApplyFrom(map),
                new SimpleRetrofitCallback<SimpleResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                        super.onSuccess(call, response);
                        dialog.dismiss();
                        ToastUtil.show(mContext, R.string.apply_return_goods_success);
                        // Posted so that screens subscribed to MyOrderDetailEvent reload.
                        EventBus.getDefault().post(new EventUtils.MyOrderDetailEvent());
                        // Set before finish so the caller receives RESULT_OK.
                        setResult(RESULT_OK);
                        // The reply's data string is passed on as customerId to the progress
                        // screen.
                        startActivity(new Intent(mContext, CustomerScheduleActivity.class).putExtra("customerId", response.getData()));
                        finish();
                    }

                    @Override
                    public void onError(Call<SimpleResp<String>> call, String code, String msg) {
                        super.onError(call, code, msg);
                        // On error only the dialog closes; the screen and its inputs stay, so the
                        // user can submit again.
                        dialog.dismiss();
                    }
                });
    }
}
