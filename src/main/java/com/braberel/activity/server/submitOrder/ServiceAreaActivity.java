/*
 * Shows the store's service areas as a list of provinces with selectable cities and, when a
 * product spec list was passed in, submits a giving order built from it. initialized reads all
 * order parameters from the launching intent, chooses the button text and title from whether
 * specList is empty, wires the adapter, and starts requestQueryServiceRange to fill infos.
 * Province and city taps from ServiceAreaAdapter toggle selection state held in infos and refresh
 * the list. The continue button either closes the screen or calls
 * requestInsertGivingOrderWithSpec, whose result in payInfo sends insertSucces to a share screen
 * or to online payment.
 */
package com.braberel.activity.server.submitOrder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.GsonBuilder;
import com.lotuseed.android.Lotuseed;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.server.OnLinePayActivity;
import com.braberel.activity.server.give.GiveShareActivity;
import com.braberel.adapter.ServiceAreaAdapter;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ServiceAreaInfo;
import com.braberel.net.service.OrderService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

@Route(path = "/uama_main/ServiceAreaActivity")
public class ServiceAreaActivity extends BaseActivity implements ServiceAreaAdapter.OnItemClicklistener{
    String orderId;
    String deliveryType;
    /**
     * Spec list from the specList extra; when empty or null the screen only displays areas and the
     * continue button just closes it.
     */
    String itemList = "";
    /**
     * Parameters passed under the MAP extra; requestInsertGivingOrderWithSpec adds its own entries
     * to this same map before sending it.
     */
    HashMap<String, String> map;
    @BindView(R.id.listview_province_area)
    ListView listviewProvinceArea;
    @BindView(R.id.tv_continue)
    TextView tvContinue;

    String subjectName = "";
    /**
     * Shared with the adapter: the query callback replaces its contents and the click handlers
     * change selection state in place, so the list object itself must stay the same instance.
     */
    public List<ServiceAreaInfo> infos = new ArrayList<>();
    ServiceAreaAdapter adapter;// 分区地址信息
    /**
     * Set from the order response and read by insertSucces; it stays null until an order request
     * succeeds.
     */
    PayInfo payInfo;
    String storeId;
    LifeOrderInvoice invoiceInfo = null;
    ProductDetailInfo productBean;
    double totalMoney;//总金额
    double redPackMoney;//红包金额
    /**
     * Decides which request key carries redPacketId when the order is submitted.
     */
    boolean isAppRedpacket = false;//是否AppRedPacket
    String redPacketId;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_service_area;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        // getExtras returns null when the intent has no extras, and map is read from it directly,
        // so callers must supply extras including MAP.
        Bundle bundle = getIntent().getExtras();
        productBean= (ProductDetailInfo) getIntent().getSerializableExtra("productBean");
        invoiceInfo = (LifeOrderInvoice) getIntent().getSerializableExtra("invoiceInfo");
        storeId = getIntent().getStringExtra("storeId");
        map = (HashMap<String, String>) bundle.getSerializable("MAP");
        orderId = getIntent().getStringExtra("orderId");
        itemList = getIntent().getStringExtra("specList");
        subjectName = getIntent().getStringExtra("subjectName");
        // Both amounts default to 0 when absent; a red packet amount of 0 is later not forwarded
        // to payment.
        totalMoney = getIntent().getDoubleExtra("totalMoney", 0);
        redPackMoney = getIntent().getDoubleExtra("redPackMoney", 0);
        redPacketId = getIntent().getStringExtra("redPacketId");
        deliveryType = getIntent().getStringExtra("deliveryType");
        isAppRedpacket =getIntent().getBooleanExtra("isAppRedpacket",false);

        String toobarTitle;
        // An empty itemList selects display mode, where the button reads select_again; otherwise
        // the button is shown as the order button.
        if (TextUtils.isEmpty(itemList)) {
            tvContinue.setText(R.string.select_again);
            toobarTitle = getString(R.string.check_service_area);
        } else {
            toobarTitle = getString(R.string.service_goods_delivery_area);
            // 立即订购
            tvContinue.setVisibility(View.VISIBLE);
        }
        StyleUtil.customStyleWithLeft(this, toobarTitle);
        adapter = new ServiceAreaAdapter(infos, mContext);
        listviewProvinceArea.setAdapter(adapter);
        // Registering this activity routes onProvinceClick and onCityClick from list rows;
        // onDestroy removes it again.
        adapter.registOnitemClickListener(this);
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(itemList)) {
                    finish();
                } else {
                    tvContinue.setVisibility(View.VISIBLE);
                    requestInsertGivingOrderWithSpec();
                }
            }
        });
        // The area list starts empty and is filled asynchronously by this request.
        requestQueryServiceRange();
    }

    /**
     * 提交带规格的赠送订单，参数在传入的 map 基础上补充
     */
    private void requestInsertGivingOrderWithSpec() {
        // Progress is shown first and both callbacks cancel it.
        ProgressDialogUtils.showProgress(mContext);
        OrderService orderService = RetrofitManager.createService(OrderService.class);

        // These puts change the intent-supplied map itself, so a repeated tap sends it again with
        // the same keys overwritten.
        map.put("storeId", storeId);
        map.put("productInfo", this.itemList);
        // The red packet id goes under one of two keys depending on isAppRedpacket, and is left
        // out entirely when empty or null.
        if (!TextUtils.isEmpty(redPacketId)) {
            if (isAppRedpacket) {
                map.put("subjectCommonRedPacketId", redPacketId);
            } else {
                map.put("redPacketId", redPacketId);
            }
        }

        // Freight money and delivery type come from productBean, so the productBean extra must be
        // present; totalMoney is formatted as orderPrice.
        map.put("freightMoney",StringUtils.doubleToString(productBean.getRealFreightMoney()));
        map.put("orderPrice", StringUtils.doubleToString(totalMoney));
        map.put("deliveryType",productBean.getSelectDeliveryType());


        // The invoice is sent as a JSON string built by Gson; with no invoiceInfo extra Gson
        // writes the text null.
        String invoiceInfoStr = new GsonBuilder().create().toJson(invoiceInfo);
        map.put("invoiceInfoStr", invoiceInfoStr);

        AdvancedRetrofitHelper.enqueue(
                this,
                orderService.insertGivingOrderWithSpec(map),
                new SimpleRetrofitCallback<SimpleResp<PayInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PayInfo>> call, SimpleResp<PayInfo> response) {
                        super.onSuccess(call, response);
                        ProgressDialogUtils.cancelProgress();
                        // The response data becomes payInfo, and its order id and money are
                        // reported to Lotuseed for the current user before navigating on.
                        payInfo = response.getData();
                        Lotuseed.onOrder(DataConstants.getCurrentUser().getUserId(), payInfo.getOrderId(), StringUtils.stringToDouble(payInfo.getOrderMoney()));
                        insertSucces();
                    }

                    @Override
                    public void onError(Call<SimpleResp<PayInfo>> call, String errorCode, String errorMessage) {
                        super.onError(call, errorCode, errorMessage);
                        // An error only dismisses progress; the map keeps the added keys for a
                        // retry.
                        ProgressDialogUtils.cancelProgress();
                    }
                }
        );
    }

    private void requestQueryServiceRange() {
        // Uses a fresh local map, separate from the map field, holding storeId and, when present,
        // orderId.
        Map<String, String> map = new HashMap<>();
        OrderService orderService = RetrofitManager.createService(OrderService.class);
        map.put("storeId", storeId);
        if (!StringUtil.isNull(orderId)) {
            map.put("orderId", orderId);
        }
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(
                this,
                orderService.queryServiceRange(map),
                new SimpleRetrofitCallback<SimpleListResp<ServiceAreaInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleListResp<ServiceAreaInfo>> call, SimpleListResp<ServiceAreaInfo> response) {
                        super.onSuccess(call, response);
                        // Clearing and refilling keeps infos the same list instance the adapter
                        // holds.
                        infos.clear();
                        infos.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call<SimpleListResp<ServiceAreaInfo>> call, String errorCode, String errorMessage) {
                        super.onError(call, errorCode, errorMessage);
                    }

                    @Override
                    public void onEnd(Call<SimpleListResp<ServiceAreaInfo>> call) {
                        super.onEnd(call);
                        // Progress is cancelled in onEnd so it closes after both success and
                        // error.
                        ProgressDialogUtils.cancelProgress();
                    }
                }
        );
    }

    private void insertSucces() {
        ToastUtil.show(getContext(), R.string.insert_order_success);
        // An order money of zero or less means nothing is left to pay, so "0.00" goes to
        // GiveShareActivity while "12.50" goes to OnLinePayActivity; Double.valueOf throws on null
        // or non-numeric text.
        if (Double.valueOf(payInfo.getOrderMoney()) <= 0) {
            // 赠送订单
            Intent intent = new Intent(this, GiveShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderInfo", payInfo);
            bundle.putString("subjectName", subjectName);
            intent.putExtras(bundle);
            // CLEAR_TOP with SINGLE_TOP reuses a GiveShareActivity already in the task, closing
            // the screens above it, instead of stacking a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("payInfo", payInfo);
            bundle.putString("subjectName", subjectName);
            bundle.putDouble("totalMoney", totalMoney);
            if (redPackMoney > 0) {
                //只有红包不为0，才传递
                bundle.putDouble("redPackMoney", redPackMoney);
            }
            bundle.putBoolean("isGiveOrder", true);
            qStartActivity(OnLinePayActivity.class, bundle);
            // Unlike the giving path, this branch does not finish, so this screen stays on the
            // back stack behind payment.
            HashMap<String, String> lotuseMap1 = new HashMap<>();
            lotuseMap1.put("serviceName", subjectName);
            lotuseMap1.put("serviceId", "subjectId");
            lotuseMap1.put("orderId", payInfo.getOrderId());
            LotuseeAndUmengUtils.onMapEvent(mContext, "Pay_order", lotuseMap1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before the adapter was created; removing the listener
        // drops the adapter's reference to this activity.
        if (adapter != null) {
            adapter.remveItemClickListener();
        }
    }

    @Override
    public void onProvinceClick(int position) {
        // Flips the selected flag of the row at position only, so several provinces can be
        // selected at once; a position outside infos changes nothing but still refreshes.
        if (CollectionUtils.hasData(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                if (position == i) {
                    if (infos.get(i).isSelected()) {
                        infos.get(i).setSelected(false);
                    }else {
                        infos.get(i).setSelected(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCityClick(int position,String city) {
        // Toggles city in that row's selected-city list: it is removed if present and added
        // otherwise, so tapping the same city twice leaves the list as it was.
        if (CollectionUtils.hasData(infos)){
            for (int i=0;i<infos.size();i++){
                if (position==i){
                    if (CollectionUtils.hasData(infos.get(position).getCitySelectStr()) && infos.get(position).getCitySelectStr().contains(city)) {
                        infos.get(position).getCitySelectStr().remove(city);
                    }else {
                        infos.get(position).getCitySelectStr().add(city);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
