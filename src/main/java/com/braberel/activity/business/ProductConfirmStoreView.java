/*
 * A LinearLayout for one store's section of an order confirmation screen. setData binds an
 * OrderListInfo, totals its product prices, fills the insurance row, and decides which delivery,
 * fee, visit-time and pickup rows are visible. The bound OrderListInfo is shared state: the view
 * writes the chosen delivery type, visit date and time, insurance flag and insurance count back
 * into it. A delivery change flows from the choice dialog through changeLogistics to
 * changeLogisticInfo, which updates the rows, notifies the OnDataChangeListener and refreshes the
 * optional adapter. Tapping the time row loads serve-time options once, then opens a date-time
 * picker for the entry that matches the current delivery type.
 */
package com.braberel.activity.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.view.DateTimePickerDialog;
import com.belvabex.common.entity.InsuranceProductInfo;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.switch_button.SwitchButton;
import com.belvabex.log.LMLog;
import com.belvabex.xflc.bean.ShopServeTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * Description：用来管理商城订单确认页面每个商家的配送方式、上门时间、保险等
 * <br>
 */
public class ProductConfirmStoreView extends LinearLayout {

    /**
     * Set only by the five-argument setData; the other overload leaves it unchanged. When true it
     * hides the delivery-type row, and the visit-time row in the work-order and door-visit cases.
     */
    private boolean isGiveOthers = false;
    TextView logisticsTv;
    LinearLayout logisticsLayout;
    TextView freightTv;
    TextView freightChargeTv;
    LinearLayout freightLayout;
    TextView orderRequireTimeTv;
    LinearLayout layoutSelf;
    TextView tvSelfView;
    RelativeLayout insuranceLayout;
    TextView insurancePriceTv;
    TextView insuranceNumTv;
    TextView insuranceProductNameTv;
    LinearLayout serverTimeLayout;
    SwitchButton switchBtn;
    View lineFreight;
    View lineLogistics;
    View lineServerTime;
    /**
     * Delivery codes behind the choice dialog, reloaded each time selectLogistics opens.
     * changeLogistics indexes into this array with selectIndex, so both must come from the same
     * dialog.
     */
    private String[] typeArray;
    /**
     * Display labels parallel to typeArray, built with getLogisticStr; an unknown code gets an
     * empty label.
     */
    private String[] logisticsArray;
    private OrderListInfo orderListInfo;
    /**
     * Selects the work-order serve-time endpoint and lets checkServeTime accept any entry without
     * comparing delivery types.
     */
    private boolean isWorkOrder = false;
    /**
     * Filled by the first successful serve-time query and reused on later taps, so the server is
     * asked only while this list is empty.
     */
    private List<ShopServeTime> serveTimeList;
    /**
     * The entry chosen by checkServeTime; while it is null, showDialog does nothing.
     */
    private ShopServeTime serveTime;
    /**
     * Index into typeArray for the delivery-type dialog. It is set from the selected delivery type
     * each time the dialog opens, or 0 when none matches.
     */
    private int selectIndex = 0;
    /**
     * Sum of pay price times buy count, rebuilt on each setData and compared against the
     * free-freight and free-service thresholds in changeLogisticInfo.
     */
    private double orderMoney;
    private OnDataChangeListener onDataChangeListener;
    /**
     * storeId and position are only passed on to the pickup-address screen.
     */
    private String storeId;
    private int position;
    /**
     * Optional; notified after every delivery-type change so a list that holds this view can
     * redraw.
     */
    ListCommonAdapter adapter;
    /**
     * The insurance info of the last insured product found by handleInsurance.
     */
    private InsuranceProductInfo insuranceProductInfo;
    /**
     * Total units of insured products; see handleInsurance.
     */
    private int countInsurance = 0;

    /**
     * Callbacks to the host: onChangeInsurance gets the switch state, onChangeLogistics gets the
     * delivery code that was applied.
     */
    public interface OnDataChangeListener{
        void onChangeInsurance(boolean flag);

        void onChangeLogistics(String type);
    }

    public OnDataChangeListener getOnDataChangeListener() {
        return onDataChangeListener;
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    public ProductConfirmStoreView(Context context) {
        super(context);
        initView();
    }

    public ProductConfirmStoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public ProductConfirmStoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors call this, so every view field is set before setData or any click
     * handler runs.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_product_confirm_store, this);
        logisticsLayout = (LinearLayout) findViewById(R.id.layout_logistics);
        logisticsTv = (TextView) findViewById(R.id.tv_logistics);
        freightLayout = (LinearLayout) findViewById(R.id.layout_freight_charge);
        freightTv = (TextView) findViewById(R.id.tv_freight);
        freightChargeTv = (TextView) findViewById(R.id.tv_freight_charge);
        layoutSelf = (LinearLayout) findViewById(R.id.layout_self);
        tvSelfView = (TextView) findViewById(R.id.tv_self_view);
        serverTimeLayout = (LinearLayout) findViewById(R.id.server_time);
        orderRequireTimeTv = (TextView) findViewById(R.id.order_require_time);
        insuranceProductNameTv = (TextView) findViewById(R.id.insurance_product_name_tv);
        insuranceLayout = (RelativeLayout) findViewById(R.id.insurance_layout);
        insurancePriceTv = (TextView) findViewById(R.id.single_price_tv);
        insuranceNumTv = (TextView) findViewById(R.id.insurance_number_tv);
        switchBtn = (SwitchButton) findViewById(R.id.switch_button);
        // The order's insurance flag is written only when a listener is set; with no listener,
        // toggling the switch leaves orderListInfo unchanged.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (onDataChangeListener != null) {
                    if(orderListInfo != null){
                        orderListInfo.setBuyInsurance(checked);
                    }
                    onDataChangeListener.onChangeInsurance(checked);
                }
            }
        });
        lineFreight = findViewById(R.id.line_freight_charge);
        lineLogistics = findViewById(R.id.line_logistics);
        lineServerTime = findViewById(R.id.line_server_time);
        // The first tap fetches serve times from the server; once the list is cached, later taps
        // go straight to the picker.
        orderRequireTimeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CollectionUtils.hasData(serveTimeList)){
                    checkServeTime();
                }else {
                    queryServerTime();
                }
            }
        });
        // Passes storeId, the current pickup address and position in a Bundle to the route. The
        // handler reads the bound order, so setData must have run first.
        tvSelfView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("storeId",storeId);
                bundle.putString("info", orderListInfo.getPickUpAddress());
                bundle.putInt("position", position);
                ArouterUtils.startActivity("/uama_main/ProductSelfAddressActivity", bundle);
            }
        });
    }

    /**
     *
     * @param context   当前页面的context
     * @param info  订单页面的数据Bean
     */

    public void setData(Context context,boolean isWorkOrder, final OrderListInfo info,String storeId,int position){
        // The fields are stored before anything else because the helpers read them. orderMoney is
        // reset and summed before showLogistic, since changeLogisticInfo compares it with the
        // thresholds. Example: a price of "12.50" times 2 plus "5" times 1 gives 30.0.
        this.isWorkOrder = isWorkOrder;
        this.orderListInfo = info;
        this.storeId = storeId;
        this.position = position;
        orderMoney = 0;
        handleInsurance(info);
        for (ProductDetailInfo productInfo : info.getProductList()){
           orderMoney = orderMoney + (StringUtils.stringToDouble(productInfo.getProductPayPrice())
                    * productInfo.getBuyCount());
        }
        showLogistic(context, isWorkOrder,this.orderListInfo);
    }

    /**
     * Records the give-others flag, then binds the order as a non-work order.
     */
    public void setData(Context context,OrderListInfo info, boolean isGiveOthers,String storeId,int position) {
        this.isGiveOthers = isGiveOthers;
        setData(context,false,info,storeId,position);
    }

    /**
     * Adds up buy counts of products that carry insurance info; price and name come from the last
     * such product. Example: insured counts of 2 and 3 show "x5" and store 5 in the order. A null
     * or empty product list returns early and leaves the row's visibility as it was.
     */
    private void handleInsurance(OrderListInfo info){
        if (info == null || !CollectionUtils.hasData(info.getProductList())) {
            return;
        }
        countInsurance = 0;
        for(int i = 0; i < info.getProductList().size();i++){
            ProductDetailInfo detailInfo = info.getProductList().get(i);
            if(detailInfo.getmLifeInsuranceProductInfoV() != null){
                insuranceProductInfo = detailInfo.getmLifeInsuranceProductInfoV();
                countInsurance += detailInfo.getBuyCount();
            }
        }
        if(countInsurance > 0){
            insuranceLayout.setVisibility(View.VISIBLE);
            if(insuranceProductInfo != null){
                insurancePriceTv.setText(StringUtils.getRMBSymbol() + " " + ProductUtils.getPriceString(insuranceProductInfo.getProductPrice()));
                insuranceNumTv.setText("x" + countInsurance);
                insuranceProductNameTv.setText(insuranceProductInfo.getProductName());
                info.setCountInsurance(countInsurance);
                info.setInsuranceProductInfo(insuranceProductInfo);
            }
        }else{
            insuranceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Work orders fetch a single entry by sub-community id and wrap it in a one-item list; other
     * orders fetch a list by store id. The list is cached and the picker opened only on success
     * with non-null data, so a failed call leaves the list empty and the next tap tries again.
     */
    private void queryServerTime(){
        if (orderListInfo == null){
            return;
        }
        BusinessApiService service = RetrofitManager.createService(BusinessApiService.class);
        if (isWorkOrder){
            Call<SimpleResp<ShopServeTime>> call = service.getWorkServeTime(orderListInfo.getSubCommunityId());
            AdvancedRetrofitHelper.enqueue(ProductConfirmStoreView.this, call, new SimpleRetrofitCallback<SimpleResp<ShopServeTime>>() {
                @Override
                public void onSuccess(Call<SimpleResp<ShopServeTime>> call, SimpleResp<ShopServeTime> response) {
                    super.onSuccess(call, response);
                    if (response.getData() != null){
                        serveTimeList = new ArrayList<>();
                        serveTimeList.add(response.getData());
                       checkServeTime();
                    }
                }
            });
        }else {
            Call<SimpleListResp<ShopServeTime>> call = service.getShopServeTime(orderListInfo.getStoreId());
            AdvancedRetrofitHelper.enqueue(ProductConfirmStoreView.this, call, new SimpleRetrofitCallback<SimpleListResp<ShopServeTime>>() {
                @Override
                public void onSuccess(Call<SimpleListResp<ShopServeTime>> call, SimpleListResp<ShopServeTime> response) {
                    super.onSuccess(call, response);
                    if (response.getData() != null){
                        serveTimeList = response.getData();
                        checkServeTime();
                    }
                }
            });
        }

    }

    /**
     * A non-work order with no selected delivery type returns without a picker, because no entry
     * could be matched.
     */
    private void checkServeTime(){
        if (CollectionUtils.hasData(serveTimeList)){
            if (TextUtils.isEmpty(orderListInfo.getSelectDeliveryType()) && !isWorkOrder){
                return;
            }
            // Cleared first so that an entry matched for an earlier delivery type cannot be
            // reused.
            serveTime = null;
            for (ShopServeTime serveTime1 : serveTimeList) {
                // The last matching entry wins. If nothing matches, serveTime stays null and no
                // picker is shown.
                if (isWorkOrder || orderListInfo.getSelectDeliveryType().equals(serveTime1.getDeliveryType())) {
                    serveTime = serveTime1;
                }
            }
            showDialog();
        }
    }

    /**
     * Builds the picker from the matched entry's days, timeZero and timeNormal. On confirm it
     * writes the date and time into the order and shows them joined by a space.
     */
    public void showDialog(){
        if (serveTime == null){
            return;
        }
        DateTimePickerDialog pickerDialog = new DateTimePickerDialog(getContext(),serveTime.getDays(),serveTime.getTimeZero(), serveTime.getTimeNormal());
        pickerDialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, String date, String time) {
                orderListInfo.setOrderDate(date);
                orderListInfo.setOrderTime(time);
                orderRequireTimeTv.setText(orderListInfo.getOrderDate() + " " + orderListInfo.getOrderTime());
            }
        });
        pickerDialog.show();
    }

    /**
     * The isWorkOrder parameter shadows the field with the same value. Delivery rows appear only
     * for a delivery setting of "2"; any other setting hides every delivery, fee, time and pickup
     * row.
     */
    private void showLogistic(final Context context,boolean isWorkOrder, final OrderListInfo orderListInfo) {
        if (orderListInfo == null) {
            return;
        }
        //配送方式：1表示快递，2表示上门，3表示自提，可为多种组合
        if ("2".equals(orderListInfo.getDeliverySetting())) {
            if(isGiveOthers){
                logisticsLayout.setVisibility(View.GONE);
                lineLogistics.setVisibility(View.GONE);
            }else{
                logisticsLayout.setVisibility(View.VISIBLE);
                lineLogistics.setVisibility(View.VISIBLE);
            }
            // A one-character code such as "1" is the only option, so it is applied at once with
            // no arrow. A longer code such as "13" gets an arrow and a click handler that opens
            // the choice dialog, and the type already selected is reapplied.
            if (!TextUtils.isEmpty(orderListInfo.getDeliveryType())) {
                if(orderListInfo.getDeliveryType().length() == 1){
                    logisticsTv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    this.orderListInfo.setSelectDeliveryType(orderListInfo.getDeliveryType());
                    changeLogisticInfo(orderListInfo.getDeliveryType());
                }else if(orderListInfo.getDeliveryType().length() > 1){
                    logisticsTv.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.arrow,0);
                    changeLogisticInfo(this.orderListInfo.getSelectDeliveryType());
                    logisticsTv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectLogistics(context);
                        }
                    });
                }
            }
        } else {
            logisticsLayout.setVisibility(View.GONE);
            freightLayout.setVisibility(View.GONE);
            serverTimeLayout.setVisibility(View.GONE);
            lineServerTime.setVisibility(View.GONE);
            lineFreight.setVisibility(View.GONE);
            lineLogistics.setVisibility(View.GONE);
            layoutSelf.setVisibility(View.GONE);

        }
        // For work orders the visit-time row depends only on the onsite-time flag being 1 and on
        // isGiveOthers, not on the delivery type.
        if (isWorkOrder) {
            if(isGiveOthers || orderListInfo.getOnsiteIsOpenTime() != 1){
                serverTimeLayout.setVisibility(View.GONE);
                lineServerTime.setVisibility(View.GONE);
            }else{
                serverTimeLayout.setVisibility(View.VISIBLE);
                lineServerTime.setVisibility(View.VISIBLE);
                //是否开启上门时间(0否；1是)
                if(TextUtils.isEmpty(orderListInfo.getOrderDate())){
                    orderRequireTimeTv.setText(R.string.please_choose);
                }else{
                    orderRequireTimeTv.setText(orderListInfo.getOrderDate() + " " + orderListInfo.getOrderTime());
                }
            }
        }
    }

    /**
     * The listener is told first, then the rows change. For "1" and "2", a fee that is null or
     * zero shows the no-fee text. Otherwise the fee is struck through when the threshold is 0 or
     * the order meets it. The paint flags are set on every branch because the same TextView is
     * reused across delivery changes.
     */
    private void changeLogisticInfo(String deliveryType){
        if(onDataChangeListener != null){
            onDataChangeListener.onChangeLogistics(deliveryType);
        }
        // 1=快递, 2=上门, 3=自提
        if ("1".equals(deliveryType)) {
            logisticsTv.setText(R.string.express);
            freightLayout.setVisibility(View.VISIBLE);
            layoutSelf.setVisibility(View.GONE);
            serverTimeLayout.setVisibility(View.GONE);
            lineServerTime.setVisibility(View.GONE);
            freightTv.setText(R.string.freight);
            // Example: threshold 50 and order 62.5 give a struck-through fee; order 30 shows it
            // plain.
            if (orderListInfo.getFreightMoney() == null ||  orderListInfo.getFreightMoney().doubleValue() == 0) {
                freightChargeTv.setText(R.string.business_no_fee);
                freightChargeTv.getPaint().setFlags(0);
            } else {
                LMLog.i("orderListInfo.getMinMoney()："+orderListInfo.getMinMoney());
                LMLog.i("orderListInfo.orderMoney："+orderMoney);
                if(orderListInfo.getMinMoney().doubleValue() == 0 || (orderListInfo.getMinMoney()>0 && orderMoney >= orderListInfo.getMinMoney())){
                    freightChargeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }else{
                    freightChargeTv.getPaint().setFlags(0);
                }
                freightChargeTv.setText("¥ " + ProductUtils.getPriceString(orderListInfo.getFreightMoney()));
            }
        } else if ("2".equals(deliveryType)) {
            logisticsTv.setText(R.string.order_to_the_door);
            freightLayout.setVisibility(View.VISIBLE);
            layoutSelf.setVisibility(View.GONE);
            lineFreight.setVisibility(View.VISIBLE);
            freightTv.setText(R.string.service_fee);
            if (orderListInfo.getOnsiteServiceExpense() == null || orderListInfo.getOnsiteServiceExpense().doubleValue() == 0) {
                freightChargeTv.setText(R.string.no_service_fee);
                freightChargeTv.getPaint().setFlags(0);
            } else {
                // Same strike rule as for express, using the onsite free-service threshold against
                // orderMoney.
                if(orderListInfo.getOnsiteFreeService().doubleValue() == 0 || (orderListInfo.getOnsiteFreeService()>0 && orderMoney >= orderListInfo.getOnsiteFreeService())){
                    freightChargeTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }else{
                    freightChargeTv.getPaint().setFlags(0);
                }
                freightChargeTv.setText("¥ " + ProductUtils.getPriceString(orderListInfo.getOnsiteServiceExpense()));
            }
            // The visit-time row needs the onsite-time flag to be 1 and isGiveOthers to be false;
            // otherwise it is hidden.
            if(isGiveOthers || orderListInfo.getOnsiteIsOpenTime() != 1){
                serverTimeLayout.setVisibility(View.GONE);
                lineServerTime.setVisibility(View.GONE);
            }else{
                serverTimeLayout.setVisibility(View.VISIBLE);
                lineServerTime.setVisibility(View.VISIBLE);
                freightLayout.setVisibility(View.VISIBLE);
                layoutSelf.setVisibility(View.GONE);
                lineFreight.setVisibility(View.VISIBLE);
                //是否开启上门时间(0否；1是)
                if(TextUtils.isEmpty(orderListInfo.getOrderDate())){
                    orderRequireTimeTv.setText(R.string.please_choose);
                }else{
                    orderRequireTimeTv.setText(orderListInfo.getOrderDate() + " " + orderListInfo.getOrderTime());
                }
            }
        }else if("3".equals(deliveryType)){
            // Pickup always shows the time row and the pickup-address row and hides the fee row.
            // Either row shows the prompt text until a value exists.
            logisticsTv.setText(R.string.pick_up_to_the_shop);
            serverTimeLayout.setVisibility(View.VISIBLE);
            layoutSelf.setVisibility(View.VISIBLE);
            lineFreight.setVisibility(View.VISIBLE);
            lineServerTime.setVisibility(View.VISIBLE);

            freightLayout.setVisibility(View.GONE);
            if(TextUtils.isEmpty(orderListInfo.getOrderDate())){
                orderRequireTimeTv.setText(R.string.please_choose);
            }else{
                orderRequireTimeTv.setText(orderListInfo.getOrderDate() + " " + orderListInfo.getOrderTime());
            }
            if(TextUtils.isEmpty(orderListInfo.getPickUpAddress())){
                tvSelfView.setText(R.string.please_choose);
            }else {
                tvSelfView.setText(orderListInfo.getPickUpAddress());
            }
        }
        // Runs after every delivery branch, including an unknown code that changed no rows.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The dialog opens on the current selection. indexOf returns -1 for a missing or null
     * selection, which is clamped to 0. Example: types ["1","3"] with "3" selected preselect index
     * 1.
     */
    private void selectLogistics(final Context context) {
        if(orderListInfo == null){
            return;
        }
        typeArray = orderListInfo.getDeliveryTypeArray();
        if (typeArray == null || typeArray.length < 1) {
            return;
        }
        selectIndex = Math.max(0, Arrays.asList(typeArray).indexOf(orderListInfo.getSelectDeliveryType()));
        logisticsArray = new String[typeArray.length];
        for (int i = 0; i < typeArray.length; i++) {
            logisticsArray[i] = getLogisticStr(context,typeArray[i]);
        }
        LMLog.i(Arrays.toString(logisticsArray));
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.business_chose_logistics);
        // Tapping an item only records the index; nothing changes on the order until confirm.
        // Cancel leaves the order untouched, and the next opening recomputes selectIndex.
        builder.setSingleChoiceItems(logisticsArray, selectIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectIndex = which;
            }
        });
        builder.setPositiveButton(context.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                changeLogistics(context,selectIndex);
            }
        });
        builder.setNegativeButton(context.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // The dialog cannot be dismissed by back or an outside touch, so the user must confirm or
        // cancel.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Stores the new type, then clears the visit date and time, because checkServeTime picks
     * picker options by delivery type and an earlier choice may not apply. It then redraws the
     * label and the dependent rows.
     */
    private void changeLogistics(Context context,int selectIndex1) {
        selectIndex = selectIndex1;
        orderListInfo.setSelectDeliveryType(typeArray[selectIndex]);
        orderListInfo.setOrderDate("");
        orderListInfo.setOrderTime("");
        logisticsTv.setText(getLogisticStr(context,typeArray[selectIndex]));
        changeLogisticInfo(typeArray[selectIndex]);
    }

    /**
     * Optional adapter that changeLogisticInfo refreshes after each delivery change.
     */
    public void setAdapter(ListCommonAdapter adapter){
        this.adapter = adapter;
    }

    /**
     * Maps "1", "2" and "3" to their label strings; any other code, including null, yields an
     * empty string.
     */
    private String getLogisticStr(Context context,String deliveryType){
        if ("1".equals(deliveryType)) {
            return context.getString(R.string.express);
        } else if ("2".equals(deliveryType)) {
            return context.getString(R.string.order_to_the_door);
        }else if("3".equals(deliveryType)){
            return context.getString(R.string.pick_up_to_the_shop);
        }
        return "";
    }
}
