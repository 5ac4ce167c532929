/*
 * Confirms a gift order for one product. It reads the product and pay type from the intent, wraps
 * them in a one-store order list, shows the product, and recomputes the total through
 * PayAccountView whenever the store view changes the insurance or delivery type. An invoice chosen
 * on the invoice screen comes back as an EventBus event and is stored on that one order.
 * Submitting (clickListener, registered on the account view) posts the order, and the returned
 * PayInfo leads either to the share page or to the checkout counter, whose result is handled in
 * onActivityResult. EventBus registration in initialized is undone in onDestroy.
 */
package com.braberel.activity.server.give;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.business.PayAccountView;
import com.braberel.activity.business.ProductConfirmStoreView;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ProductConfirmBean;
import com.braberel.listen.OrderAtOnceListener;
import com.braberel.net.service.OrderService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 送给他人：确认赠送订单。Opened from a product's detail with the product ("productInfo", its pay
 * price and buy count set), the product's pay type ("payType") and "isGroupBuy" (a gift is never
 * a group buy). The gift has no receiver address here: the friend who accepts it gives one. The
 * order goes to the checkout counter; once paid, or when it costs nothing, the share page sends it
 * to the friend.
 */
@Route(path = "/uama_main/GiveOthersConfirmActivity")
public class GiveOthersConfirmActivity extends BaseActivity implements OrderAtOnceListener {

    /**
     * The checkout counter is started with this code, and onActivityResult ignores results that do
     * not carry it.
     */
    private static final int REQUEST_PAY = 1001;

    /**
     * This object is changed in place: its pay price is restored after getOrderListInfos, and
     * updateAccount writes its freight.
     */
    ProductDetailInfo productInfo;
    String payType;
    /**
     * One store with the one product, in the form the invoice screen takes and hands back.
     */
    ArrayList<OrderListInfo> orderListInfos;
    /**
     * This stays null until a submit returns data. insertSuccess and goShare read it only after
     * that.
     */
    PayInfo payInfo;

    PayAccountView payAccountView;
    TextView tvInvoice;

    @Override
    protected int getLayoutId() {
        return R.layout.give_others_confirm;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        // This registration must happen before the invoice screen can post, and onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        StyleUtil.customStyleWithLeft(this, getString(R.string.order_confirm));

        // The product is used without a null check, so the caller must always pass "productInfo".
        productInfo = (ProductDetailInfo) getIntent().getSerializableExtra("productInfo");
        payType = getIntent().getStringExtra("payType");
        // getOrderListInfos sets the pay price from the list price; the price the caller set (a
        // spec's own) stands.
        String payPrice = productInfo.getProductPayPrice();
        orderListInfos = Utils.getOrderListInfos(false, productInfo, "");
        productInfo.setProductPayPrice(payPrice);

        ((TextView) findViewById(R.id.confirm_title)).setText(productInfo.getStoreName());
        ((TextView) findViewById(R.id.order_item_name)).setText(productInfo.getProductName());
        ((TextView) findViewById(R.id.sku_info_tv)).setText(productInfo.getSkuProperties());
        ((TextView) findViewById(R.id.order_item_price)).setText("¥" + ProductUtils.getPriceString(productInfo.getProductPayPrice()));
        ((TextView) findViewById(R.id.order_item_count)).setText("x" + productInfo.getBuyCount());
        ((UamaImageView) findViewById(R.id.sdView_product_img)).setImageURI(Uri.parse(StringUtils.newString(productInfo.getProductImg())));

        payAccountView = (PayAccountView) findViewById(R.id.account_view);
        // Registering this activity as the account view's OrderAtOnceListener is what lets
        // clickListener submit the order.
        payAccountView.registListener(this);

        // A gift hides the delivery choice and the visit time; a store with one delivery type
        // still sets it, and its freight counts.
        ProductConfirmStoreView storeView = (ProductConfirmStoreView) findViewById(R.id.productConfirmStoreView);
        // A change to either insurance or delivery recomputes the total, since both can change the
        // money the account view shows.
        storeView.setOnDataChangeListener(new ProductConfirmStoreView.OnDataChangeListener() {
            @Override
            public void onChangeInsurance(boolean flag) {
                updateAccount();
            }

            @Override
            public void onChangeLogistics(String type) {
                updateAccount();
            }
        });
        storeView.setData(this, orderListInfos.get(0), true, productInfo.getStoreId(), 0);
        // Calling this once here makes the first total include whatever freight setData left on
        // the order, even if no change event fires.
        updateAccount();

        LinearLayout layoutInvoice = (LinearLayout) findViewById(R.id.layout_invoice);
        tvInvoice = (TextView) findViewById(R.id.tv_invoice);
        // Only when isInvoice is 1 does the invoice row become visible and tappable. For other
        // values the row keeps the layout's visibility and has no click handler.
        if (productInfo.getIsInvoice() == 1) {
            layoutInvoice.setVisibility(View.VISIBLE);
            showInvoice();
            layoutInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A gift is paid by the giver himself: the personal pay category (0).
                    Bundle bundle = new Bundle();
                    // The invoice screen gets the whole list with position 0 and answers through
                    // InvoiceEvent, which onEventInvoice handles.
                    bundle.putSerializable("orderListInfos", orderListInfos);
                    bundle.putInt("position", 0);
                    bundle.putInt("kind_of_invoice", 0);
                    ArouterUtils.startActivity("/uama_invoice/InvInvoiceInfoActivity", bundle);
                }
            });
        }
    }

    /**
     * The store's freight for the delivery type set goes onto the product, which the account view
     * adds to the products' money.
     */
    private void updateAccount() {
        // The freight is copied from the order to the product because the account view gets its
        // figures from the product.
        productInfo.setRealFreightMoney(orderListInfos.get(0).getRealFreightMoney());
        payAccountView.setGiveOthersData(productInfo, null, false);
    }

    private void showInvoice() {
        // A null invoice means none has been chosen yet, so the row shows the prompt to choose
        // one.
        LifeOrderInvoice invoice = orderListInfos.get(0).getLifeOrderInvoice();
        if (invoice == null) {
            tvInvoice.setText(R.string.business_chose_invoice);
        } else {
            tvInvoice.setText(Utils.getInvoiceType(this, invoice.getInvoiceType()));
        }
    }

    /**
     * The invoice chosen on the invoice screen, for the one store of this order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInvoice(EventUtils.InvoiceEvent event) {
        // This takes the first entry of the event's list, so the event must carry at least one.
        // Because the invoice is stored on the order, submit sends it.
        orderListInfos.get(0).setLifeOrderInvoice(event.getInfo().get(0).getLifeOrderInvoice());
        showInvoice();
    }

    /**
     * 提交赠送订单
     */
    @Override
    public void clickListener() {
        // A second fast tap is dropped, so one tap cannot create two orders.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        OrderListInfo order = orderListInfos.get(0);
        ProductConfirmBean.ProductList item = new ProductConfirmBean.ProductList();
        item.setProductId(productInfo.getProductId());
        item.setSpecId(productInfo.getProductId());
        item.setItemName(productInfo.getProductName());
        item.setItemNum(productInfo.getBuyCount());
        // This is the caller's pay price, which initialized put back after getOrderListInfos.
        item.setItemPrice(productInfo.getProductPayPrice());
        item.setItemUnit(productInfo.getProductUnit());
        ArrayList<ProductConfirmBean.ProductList> items = new ArrayList<>();
        items.add(item);

        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("storeId", productInfo.getStoreId());
        // The "productInfo" field is a JSON array with exactly the one item built above.
        map.put("productInfo", gson.toJson(items));
        // The freight and the total are read at submit time, so they match what the account view
        // shows at that moment.
        map.put("freightMoney", StringUtils.doubleToString(order.getRealFreightMoney()));
        map.put("orderPrice", StringUtils.doubleToString(payAccountView.getTotalMoney()));
        // A form field can't be null: these two go only when the product has them.
        if (!TextUtils.isEmpty(order.getSelectDeliveryType())) {
            map.put("deliveryType", order.getSelectDeliveryType());
        }
        if (!TextUtils.isEmpty(payType)) {
            map.put("payType", payType);
        }
        // This is always sent. With no invoice chosen, Gson writes the text null.
        map.put("invoiceInfoStr", gson.toJson(order.getLifeOrderInvoice()));

        // The progress dialog is shown before the request starts and closed in onEnd.
        ProgressDialogUtils.showProgress(mContext);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(OrderService.class).insertGivingOrderWithSpec(map),
                new SimpleRetrofitCallback<SimpleResp<PayInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PayInfo>> call, SimpleResp<PayInfo> response) {
                        super.onSuccess(call, response);
                        payInfo = response.getData();
                        // If the response has no data, nothing else happens and the user stays on
                        // this page.
                        if (payInfo != null) {
                            insertSuccess();
                        }
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<PayInfo>> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    /**
     * An order that costs nothing goes straight to the share page; any other to the checkout
     * counter.
     */
    private void insertSuccess() {
        ToastUtil.show(this, R.string.insert_order_success);
        // The order money is read as a number. For example, "0.00" gives 0, which skips payment
        // and goes straight to sharing.
        if (StringUtils.stringToDouble(payInfo.getOrderMoney()) <= 0) {
            goShare();
            return;
        }
        // The checkout result comes back to onActivityResult under REQUEST_PAY.
        ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity",
                CheckoutCounterActivity.Companion.createParamBundle(payInfo.getOrderId(), Constants.PayBusinessType.PRODUCT,
                        "0", payInfo.getOrderMoney(), payInfo.getPayType(), false, true),
                this, REQUEST_PAY);
    }

    private void goShare() {
        Bundle bundle = new Bundle();
        // The share page gets the whole PayInfo as "orderInfo". Finishing afterward means Back
        // does not return to an order that has already been placed.
        bundle.putSerializable("orderInfo", payInfo);
        bundle.putString("subjectName", productInfo.getProductName());
        qStartActivity(GiveShareActivity.class, bundle);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other screens are ignored here.
        if (requestCode != REQUEST_PAY) {
            return;
        }
        // A successful payment goes on to sharing, just as a free order does.
        if (resultCode == RESULT_OK) {
            goShare();
        } else if (resultCode == Constants.CheckoutCounterActivityResult.RESULT_PAY_LATER) {
            // The order waits unpaid in the user's orders.
            finish();
        } else if (resultCode == Constants.CheckoutCounterActivityResult.RESULT_PAY_FAILED && data != null) {
            // This dialog appears only when the failure comes with data that carries the error
            // message. A failure without data, and any other result code, leaves the page open.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.tips)
                    .setMessage(data.getStringExtra("errorMessage"))
                    .setPositiveButton(R.string.my_order, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog's button opens the user's orders and closes this page.
                            ArouterUtils.startActivity("/uama_main/MyOrderActivity");
                            finish();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the registration on the account view, and the EventBus unregister matches
        // the register in initialized.
        payAccountView.removeListener();
        EventBus.getDefault().unregister(this);
    }
}
