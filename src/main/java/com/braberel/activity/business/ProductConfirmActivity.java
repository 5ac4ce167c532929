package com.braberel.activity.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lotuseed.android.Lotuseed;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.business.adapter.PaymentOrderAdapter;
import com.braberel.activity.business.entity.PaymentSubmitBean;
import com.braberel.activity.business.paytype.PayFragment;
import com.braberel.activity.business.paytype.PayType;
import com.braberel.activity.business.paytype.PayTypeChecked;
import com.braberel.activity.business.paytype.PayTypeDataFormat;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.business.redpacket.RedPacketEvent;
import com.braberel.activity.business.redpacket.RedPacketManager;
import com.braberel.activity.business.redpacket.RedPacketView;
import com.braberel.activity.server.OrderRemarkActivity;
import com.braberel.activity.server.PaySucessActivity;
import com.braberel.activity.server.checkoutcounter.CheckoutCounterActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.MyRedPacketInfo;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ProductConfirmBean;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.listen.OrderAtOnceListener;
import com.braberel.net.service.OrderService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.DelayUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.BillEntity;
import com.belvabex.common.entity.HouseEntity;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.PaymentPayEntity;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.RedPacketStatus;
import com.belvabex.common.entity.SubjectEntity;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.event.SelectReceiverAddressEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.AddressView;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.ProductConfirmAddressManager;
import com.belvabex.common.view.UamaImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Registered with ARouter under this path. As OrderAtOnceListener it gets clickListener from
 * payAccountView's order button; as the address listener it gets updateAddressView or
 * updateNoAddressView from ProductConfirmAddressManager, which turn that button on or off.
 */
@Route(path = "/uama_main/ProductConfirmActivity")
public class ProductConfirmActivity extends BaseActivity implements OrderAtOnceListener, ProductConfirmAddressManager.ProductConfirmAddressListener {

    /**
     * Row for the app-wide red packet. Its visibility comes from updateServerRedPackage. Its
     * right-hand text and colour are set together with appRedPacketStatus in updatePayTypeChecked,
     * updateRedPacketInfo and updateRedPacket.
     */
    @BindView(R.id.cmi_server_red_package)
    CommonMenuItem cmiServerRedPackage;
    @BindView(R.id.address_view)
    AddressView mAddressView;
    @BindView(R.id.pay_layout)
    RelativeLayout payLayout;
    /**
     * Shows the order totals. Every change to packets, pay type, logistics or insurance calls
     * setData on it again with the whole store list. In bill mode it gets setPaymentData once from
     * upsetPayment.
     */
    @BindView(R.id.account_view)
    PayAccountView payAccountView;
    @BindView(R.id.pay_type)
    TextView payTypeView;
    @BindView(R.id.sv)
    ScrollView mScrollView;
    @BindView(R.id.tx_name)
    TextView tx_name;
    @BindView(R.id.tx_phone)
    TextView tx_phone;
    /**
     * Payer name and phone block; it is made visible only in upsetPayment, when a PaymentPayEntity
     * extra is present.
     */
    @BindView(R.id.layout_user_payment)
    View layout_user_payment;
    /**
     * Null when the intent has no "payType" extra; choosePayType then shows a data-error toast
     * instead of opening the picker.
     */
    private List<PayType> payTypeList;
    private boolean isGroupBuy;
    private MyListView recyclerViewProducts;
    /**
     * Set to true only when an app-wide packet is chosen (eventType 3 with redPacketType 1001).
     * Choosing a store packet, declining the app packet or changing the pay type with an app
     * packet held sets it back to false.
     */
    private boolean isAppRedPackage;
    /**
     * When non-null the screen is in bill-payment mode: the address is hidden, each row shows
     * bills instead of products, and the order button goes to goPaymentPay.
     */
    private PaymentPayEntity paymentPayEntity;
    /**
     * Current pay choice. A getPayType of -1 is treated throughout as nothing chosen: clicks that
     * need a pay type only show the choose-pay-style toast.
     */
    private PayTypeChecked mPayTypeChecked;
    /**
     * Index of the store row whose remark was last tapped. onActivityResult (request 11) and
     * changeTime write into orderListInfos at this index, so it must hold a valid row index before
     * either runs.
     */
    int selectItem = -1;
    /**
     * Pay type recorded at the last layout of the product list. Rows rebound by
     * notifyDataSetChanged right after a pay type change still see the old value, so resetView
     * gets updateStoreLayout as true; the next layout then records the new type.
     */
    private int prePayTypeChecked = -1;
    ListCommonAdapter mAdapter;
    /**
     * Null until the user acts on the app packet. After a decline it holds an empty
     * MyRedPacketInfo, so a non-null value does not mean a packet is in use; isAppRedPackage tells
     * that.
     */
    MyRedPacketInfo appRedPacketInfo;
    /**
     * 15dp converted to pixels; used as the left and right padding of the bill list in
     * setPaymentAdapter.
     */
    private int commonMargin;
    /**
     * Taken from the "productIds" extra and used only as a value in the place-order analytics
     * event.
     */
    private String selectedProductIds = "";
    ProductConfirmAddressManager mProductConfirmAddressManager;
    PayInfo payInfo;
    /**
     * One entry per store. The same list object goes to the adapter, to payAccountView and,
     * serialized, to the packet and invoice screens. upsetPayment replaces it with a new list, and
     * onEventInvoice refills it in place.
     */
    ArrayList<OrderListInfo> orderListInfos;
    /**
     * True for orders that need no receiver address: the address view is hidden and clickListener
     * skips the address check. Order times are then required whenever onsiteIsOpenTime is 1.
     */
    boolean isOrder = false;
    boolean isParkOrder = false;

    boolean isReservationOrder = false;
    /**
     * When true, updateServerRedPackage hides the app-wide red packet row whatever the pay style.
     */
    boolean isCantMergePay = false;
    /**
     * Rebuilt from orderListInfos in updateRedPacket; its ids go to the store packet picker as
     * "redPacketIds".
     */
    RedPacketManager mRedPacketManager;
    /**
     * Charge bill ids collected by upsetPayment, one per bill; sent with the bill-payment request
     * in goPaymentPay.
     */
    private List<String> billIdList = new ArrayList<>();
    private boolean hasPayTypeChange = false;

    /**
     * State of the app packet row, passed to the picker. The values used here are 0 (reset or not
     * chosen), 1 (set when eventType is 2), 2 (set when eventType is 1) and 3 (packet chosen).
     */
    private RedPacketStatus appRedPacketStatus = new RedPacketStatus(0);
    private boolean needUpdateInvoice = false;

    @Override
    protected int getLayoutId() {
        return R.layout.product_order_confirm;
    }

    @Override
    protected void setupViews() {

    }

    /**
     * The steps run in this order for a reason. The intent flags and orderListInfos must be read
     * before initPayType, the address setup and initAdapter, because those read them. upsetPayment
     * must run before payAccountView.setData and initAdapter, because in bill mode it replaces
     * orderListInfos and sets paymentPayEntity, which the adapter checks.
     */
    @Override
    protected void initialized() {
        // Paired with the unregister in onDestroy. All the @Subscribe methods below run on the
        // main thread, so they can touch views directly.
        EventBus.getDefault().register(this);
        StyleUtil.customStyleWithLeft(this,getString(R.string.order_confirm));

        commonMargin = Utils.dpToPx(this, 15);
        final Bundle extras = getIntent().getExtras();
        selectedProductIds = getIntent().getStringExtra("productIds");
        // May be null if the extra is absent; the code below reads it without a check.
        orderListInfos = (ArrayList<OrderListInfo>) getIntent().getSerializableExtra("OEDER_LIST_INFO");
        isCantMergePay = getIntent().getBooleanExtra("isCantMergePay", false);
        isOrder = getIntent().getBooleanExtra("isOrder", false);
        isParkOrder = getIntent().getBooleanExtra("isParkOrder", false);
        isReservationOrder = getIntent().getBooleanExtra("isReservationOrder", false);
        // Has to come before any code that reads mPayTypeChecked, including the
        // payAccountView.setData call below.
        initPayType();

        mProductConfirmAddressManager = new ProductConfirmAddressManager(this, this);
        // Outside isOrder mode the store ids go out as a JSON array, for example ["a","b"]. The
        // default address arrives later through updateAddressView or updateNoAddressView, which
        // turn the order button on or off.
        if (isOrder) {
            mAddressView.setVisibility(View.GONE);
        } else {
            mAddressView.initData(getStoreIds());
            mProductConfirmAddressManager.getDefaultAddress(getStoreIds());
            mAddressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAddressView.click();
                }
            });
        }
        mRedPacketManager = new RedPacketManager();
        isGroupBuy = extras.getBoolean("isGroupBuy", false);


        // Scrolls to the top and gives the address view focus, so the screen opens at its top with
        // the address as the focused child.
        mScrollView.scrollTo(0, 0);
        mAddressView.setFocusable(true);
        mAddressView.setFocusableInTouchMode(true);
        mAddressView.requestFocus();

        if (isGroupBuy) {
            findViewById(R.id.tv_group_buy_tips).setVisibility(View.VISIBLE);
        }
        // In bill mode this swaps orderListInfos for the single bill entry, so the setData call
        // below already receives it.
        upsetPayment();

        // The second argument is true only for pay style 1; this same call is repeated after each
        // change that affects the totals.
        payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
        payAccountView.registListener(this);

        recyclerViewProducts = (MyListView) findViewById(R.id.recyclerView_products);
        // Records the pay type after each layout pass of the list; see the prePayTypeChecked field
        // for how convert uses the difference.
        recyclerViewProducts.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                prePayTypeChecked = mPayTypeChecked.getPayType();
            }
        });

        initAdapter();


        // The analytics map holds fixed literal values, not the real subject name and id.
        Map<String, String> map = new HashMap<String, String>();
        map.put("serviceName", "subjectName");
        map.put("serviceId", "subjectId");
        LotuseeAndUmengUtils.onMapEvent(mContext, "Make_sure_order_page", map);
    }

    /**
     * Builds the outer adapter. convert binds one store row: header, invoice row, inner product
     * list, red packet view, subtotal, remark and bill-mode switches. In bill mode the adapter is
     * only built here; onResume attaches it after a delay.
     */
    private void initAdapter() {
        mAdapter = new ListCommonAdapter<OrderListInfo>(mContext, orderListInfos, R.layout.item_order_confirm_product_list) {
            @Override
            public void convert(ListCommonViewHolder viewHolder, final OrderListInfo item, final int position) {
                viewHolder.setText(R.id.confirm_title, item.getStoreName());
                final ProductConfirmStoreView productConfirmStoreView = (ProductConfirmStoreView) viewHolder.getView(R.id.productConfirmStoreView);
                // The store view's logistics and insurance callbacks, its data and its adapter are
                // set only outside bill mode; each callback recomputes the totals with the current
                // packet state.
                if (!(paymentPayEntity != null)) {
                    productConfirmStoreView.setOnDataChangeListener(new ProductConfirmStoreView.OnDataChangeListener() {
                        @Override
                        public void onChangeLogistics(String oldLotteryCode) {
                            payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
                        }

                        @Override
                        public void onChangeInsurance(boolean isSelect) {
                            payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
                        }
                    });
                    productConfirmStoreView.setData(mContext, isOrder, item, item.getStoreId(), position);
                    productConfirmStoreView.setAdapter(mAdapter);
                }

                //备注
                final View layoutOrderRemark = viewHolder.getView(R.id.layout_order_remark);
                final TextView tvSubtotal = (TextView) viewHolder.getView(R.id.tv_subtotal);
                final LinearLayout ll_invoice = (LinearLayout) viewHolder.getView(R.id.layout_invoice);
                final View line_inovice = viewHolder.getView(R.id.line_inovice);
                TextView tv_invoice = (TextView) viewHolder.getView(R.id.tv_invoice);
                // In product mode the store can be invoiced if any product has isInvoice 1; for
                // example flags [0, 1] give true and [0, 0] give false. In bill mode both the
                // "canInvoice" extra and the entity's isInvoice must be true.
                boolean canInvoice = false;
                if (paymentPayEntity == null) {
                    for (ProductDetailInfo detaiInfo : item.getProductList()) {
                        if (detaiInfo.getIsInvoice() == 1) {
                            canInvoice = true;
                            break;
                        }
                    }
                } else {
                    canInvoice = getIntent().getBooleanExtra("canInvoice", false) && paymentPayEntity.isInvoice();
                }

                if (canInvoice) {
                    ll_invoice.setVisibility(View.VISIBLE);
                    line_inovice.setVisibility(View.VISIBLE);
                } else {
                    line_inovice.setVisibility(View.GONE);
                    ll_invoice.setVisibility(View.GONE);
                }

                // Label chosen by invoice type "1", "2" or "3". Any other non-null type leaves the
                // text unchanged; no invoice shows the choose-invoice prompt.
                if (null != item.getLifeOrderInvoice()) {
                    if ("1".equals(item.getLifeOrderInvoice().getInvoiceType())) {
                        tv_invoice.setText(R.string.business_normal_personal_invoice);
                    } else if ("2".equals(item.getLifeOrderInvoice().getInvoiceType())) {
                        tv_invoice.setText(R.string.business_normal_company_invoice);
                    } else if ("3".equals(item.getLifeOrderInvoice().getInvoiceType())) {
                        tv_invoice.setText(R.string.business_company_invoice);
                    }
                } else {
                    tv_invoice.setText(R.string.business_chose_invoice);
                }

                final MyListView myListView = (MyListView) viewHolder.getView(R.id.ll_confirm_item);
                // Product rows for this store. In bill mode setPaymentAdapter replaces this
                // adapter further down.
                myListView.setAdapter(new ListCommonAdapter<ProductDetailInfo>(mContext, item.getProductList(), R.layout.product_confrim_item) {
                    @Override
                    public void convert(ListCommonViewHolder viewHolder, ProductDetailInfo itemData, final int position) {
                        TextView confirm_name = (TextView) viewHolder.getView(R.id.order_item_name);
                        TextView confirm_price = (TextView) viewHolder.getView(R.id.order_item_price);
                        TextView confirm_count = (TextView) viewHolder.getView(R.id.order_item_count);
                        final TextView confirm_content = (TextView) viewHolder.getView(R.id.sku_info_tv);

                        UamaImageView imageView = (UamaImageView) viewHolder.getView(R.id.sdView_product_img);
                        // Park orders hide the image and show the product unit instead of the
                        // price. Otherwise the price is shown with a "¥" prefix and formatted by
                        // ProductUtils.getPriceString.
                        imageView.setVisibility(isParkOrder ? View.GONE : View.VISIBLE);
                        if (null != itemData) {
                            confirm_name.setText(itemData.getProductName());
                            confirm_price.setText(isParkOrder ? itemData.getProductUnit() : "¥" + ProductUtils.getPriceString(itemData.getProductPayPrice()));
                            confirm_count.setText("x" + itemData.getBuyCount());
                            // Reservation orders hide the "x" count.
                            confirm_count.setVisibility(isReservationOrder ? View.GONE : View.VISIBLE);
                            imageView.setImageURI(Uri.parse(StringUtils.newString(itemData.getProductImg())));
                            confirm_content.setText(itemData.getSkuProperties());
                        }
                    }
                });

                final RedPacketView redPacketView = (RedPacketView) viewHolder.getView(R.id.red_packet_view);

                // True when the pay type differs from the one recorded at the last layout, which
                // tells resetView that the row needs its packet layout redone.
                boolean updateStoreLayout = prePayTypeChecked != mPayTypeChecked.getPayType();
                redPacketView.resetView(updateStoreLayout, mPayTypeChecked, item, isAppRedPackage);
                // The click action depends on the pay type. 0 opens the store packet picker for
                // this row, 1 opens the user's packet list for the org, and -1 asks the user to
                // pick a pay type first. Any other value sets no listener in this bind.
                if (mPayTypeChecked.getPayType() == 0) {
                    redPacketView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // 每一家店铺的支付金额
                            double payPrice = 0;
                            for (int i = 0; i < item.getProductList().size(); i++) {
                                double buyCount = item.getProductList().get(i).getBuyCount();
                                double price = com.braberel.utils.StringUtils.stringToDouble(item.getProductList().get(i).getProductPayPrice());
                                payPrice += buyCount * price;
                            }

                            bundle.putString("redPacketIds", mRedPacketManager.getRedPacketIds());
                            if (!isAppRedPackage) {
                                // The row's current packet id is sent only when no app-wide packet
                                // is in use.
                                bundle.putString("currentRedPacketId", item.getRedPacketId());
                            }
                            bundle.putString("prices", "" + payPrice);
                            bundle.putString("shopId", item.getShopId());
                            bundle.putString("payCategory", "" + mPayTypeChecked.getPayType());
                            bundle.putString("storeId", item.getStoreId());
                            bundle.putSerializable("orderListInfos", orderListInfos);
                            // Type 1000 and the row position travel with the picker, so
                            // updateRedPacketInfo can send the answer back to this row.
                            RedPacketEvent event = new RedPacketEvent();
                            event.redPacketType = 1000;
                            event.updateItemPosition = position;
                            bundle.putSerializable("RedPacketEvent", event);
                            ArouterUtils.startActivity("/uama_lift/CanUseRedPackActivity", bundle);
                        }

                    });
                } else if (mPayTypeChecked.getPayType() == 1) {
                    redPacketView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orgId", DataConstants.getOrgId());
                            ArouterUtils.startActivity("/uama_mine_app/MyRedPacketActivity", bundle);
                        }
                    });
                } else if (mPayTypeChecked.getPayType() == -1) {
                    redPacketView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.show(ProductConfirmActivity.this, R.string.business_choose_pay_style);
                        }
                    });
                }


                // Same sum as the packet price, shown as the store subtotal. In bill mode the text
                // is overwritten below with the need-pay amount.
                double theTotal = 0;
                for (ProductDetailInfo info : item.getProductList()) {
                    double price = com.braberel.utils.StringUtils.stringToDouble(info.getProductPayPrice());
                    int buyCount = info.getBuyCount();
                    double itemTotal = price * buyCount;
                    theTotal += itemTotal;
                }

                tvSubtotal.setText("¥ " + ProductUtils.getPriceString(theTotal));

                final TextView tvRemark = (TextView) viewHolder.getView(R.id.order_remark);
                if (!TextUtils.isEmpty(item.getOrderRemark())) {
                    tvRemark.setText(item.getOrderRemark());
                } else {
                    tvRemark.setText("");
                }

                final View ll_overdue = viewHolder.getView(R.id.layout_overdue);
                TextView tx_overdue_money = (TextView) viewHolder.getView(R.id.tx_overdue_money);
                // Bill mode hides the remark, red packet and store views, shows the overdue row
                // only when the overdue money is above 0, and replaces the product list with
                // bills. Both branches set each of these views explicitly, so a rebind always
                // leaves them matching the current mode.
                if (paymentPayEntity != null) {
                    layoutOrderRemark.setVisibility(View.GONE);
                    tvSubtotal.setText(String.format("%s %s", "¥", item.getNeedPayMoney()));
                    if (item.getOverdueMoney() > 0) {
                        ll_overdue.setVisibility(View.VISIBLE);
                    } else {
                        ll_overdue.setVisibility(View.GONE);
                    }
                    tx_overdue_money.setText(String.format("%s %s", "¥", item.getOverdueMoney()));
                    redPacketView.setVisibility(View.GONE);
                    setPaymentAdapter(myListView, item);
                    productConfirmStoreView.setVisibility(View.GONE);
                } else {
                    layoutOrderRemark.setVisibility(View.VISIBLE);
                    ll_overdue.setVisibility(View.GONE);
                    redPacketView.setVisibility(View.VISIBLE);
                    productConfirmStoreView.setVisibility(View.VISIBLE);
                }
                // Saves the row position in selectItem before opening the remark screen with
                // request code 11; onActivityResult writes the returned "mark" back into that row.
                tvRemark.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        LotuseeAndUmengUtils.onEvent(ProductConfirmActivity.this, "OrderConfirm_Remark_Click");
                        selectItem = position;
                        Bundle bundle = new Bundle();
                        bundle.putString("mark", tvRemark.getText().toString());
                        qStartActivityForResult(OrderRemarkActivity.class, bundle, 11);
                    }
                });


                // A pay type is required because it is sent as "kind_of_invoice". The invoice
                // screen gets the whole store list and this position; updated lists come back
                // through onEventInvoice.
                ll_invoice.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mPayTypeChecked.getPayType() == -1) {
                            ToastUtil.show(ProductConfirmActivity.this, R.string.business_choose_pay_style);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderListInfos", orderListInfos);
                        bundle.putInt("position", position);
                        bundle.putInt("kind_of_invoice", mPayTypeChecked.getPayType());
                        ArouterUtils.startActivity("/uama_invoice/InvInvoiceInfoActivity", bundle);
                    }
                });
            }
        };

        // In bill mode the adapter is not attached here; onResume does it.
        if (!(paymentPayEntity != null)) {
            recyclerViewProducts.setAdapter(mAdapter);
        }
    }

    /**
     * Only in bill mode, and only while the list has no adapter, the adapter is attached 100ms
     * later. Once it is attached the check fails, so later resumes do nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (recyclerViewProducts.getAdapter() == null && mAdapter != null && paymentPayEntity != null) {
            DelayUtils.doAfterDelay(100, () -> recyclerViewProducts.setAdapter(mAdapter));
            return;
        }
    }

    /**
     * Does nothing unless the "paymentPayEntity" extra is a PaymentPayEntity, since instanceof is
     * false for null. It builds one OrderListInfo from all bills of all houses of all subjects.
     * For example, bills with showMoney "100" and "50.5" and lateFee "2" and "0" give pay 150.5,
     * owing 2, chargeCount 2 and a payment total of 152.5. If the subject list is null it returns
     * with orderListInfos left empty.
     */
    private void upsetPayment() {
        Serializable paymentPayEntity = getIntent().getSerializableExtra("paymentPayEntity");
        if (paymentPayEntity instanceof PaymentPayEntity) {
            this.paymentPayEntity = (PaymentPayEntity) paymentPayEntity;
            mAddressView.setVisibility(View.GONE);
            layout_user_payment.setVisibility(View.VISIBLE);
            orderListInfos = new ArrayList<>();
            OrderListInfo info = new OrderListInfo();
            info.setStoreName(this.paymentPayEntity.getCommunityName());
            String payment_people = getString(R.string.payment_people);
            // The payment_people string resource is a format string filled with the current user's
            // name.
            payment_people = String.format(payment_people, DataConstants.getCurrentUser().getUserName());
            tx_name.setText(payment_people);
            tx_phone.setText(DataConstants.getUserInvisPhone());
            List<SubjectEntity> paymentList = this.paymentPayEntity.getSubjectList();
            if (paymentList == null) {
                return;
            }
            billIdList = new ArrayList<>();
            double owing = 0, pay = 0;
            int chargeCount = 0;
            // 每一项
            for (SubjectEntity business : paymentList) {
                // Per-subject total of showMoney, stored back on the subject after its houses are
                // summed.
                double subjectTotalMoney = 0;
                // 一个项目
                for (HouseEntity house : business.getHouseList()) {
                    for (BillEntity bill : house.getBillList()) {
                        chargeCount++;

                        // pay sums showMoney and owing sums lateFee, both through StringUtils.add
                        // with the running total turned back into a string.
                        pay = com.braberel.utils.StringUtils.add(String.valueOf(pay), bill.getShowMoney());

                        owing = com.braberel.utils.StringUtils.add(String.valueOf(owing), bill.getLateFee());

                        subjectTotalMoney = com.braberel.utils.StringUtils.add(subjectTotalMoney, Utils.getDoubleByString(bill.getShowMoney()));

                        billIdList.add(bill.getChargeBillId());
                    }
                }
                business.setSubjectTotalMoney(subjectTotalMoney);
            }

            info.setOverdueMoney(owing);
            info.setPaymentTotalPrice(com.braberel.utils.StringUtils.add(owing, pay));
            info.setNeedPayMoney(pay);
            info.setProductList(new ArrayList<ProductDetailInfo>());
            info.setPaymentList(paymentList);
            orderListInfos.add(info);

            // The account view gets the bill count and the total including late fees.
            payAccountView.setPaymentData(chargeCount, info.getPaymentTotalPrice());
        }
    }

    /**
     * Replaces a row's product adapter with a PaymentOrderAdapter over the subject list, padded by
     * commonMargin on the left and right.
     */
    private void setPaymentAdapter(MyListView myListView, OrderListInfo orderListInfo) {
        myListView.setPadding(commonMargin, 0, commonMargin, 0);
        PaymentOrderAdapter paymentOrderAdapter = new PaymentOrderAdapter(mContext, orderListInfo.getPaymentList());
        myListView.setAdapter(paymentOrderAdapter);
    }

    /**
     * Stores the pickup address on the row at event.position; clickListener requires it for
     * delivery type "3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseSelfAddress(ProductSelfAddressEvent event) {
        orderListInfos.get(event.position).setPickUpAddress(event.info);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * True when there is no invoice or its type is anything other than "2".
     */
    private boolean isPersonOrCompany(OrderListInfo orderDetailInfo) {
        return (null == orderDetailInfo.getLifeOrderInvoice() || !"2".equals(orderDetailInfo.getLifeOrderInvoice().getInvoiceType()));
    }

    /**
     * Saves the new choice, shows its label and stores it through
     * PayTypeChecked.updatePayTypeChecked. If the type differs from the one recorded at the last
     * layout, every store loses its packet and invoice fields, and an app packet, if one is set,
     * is dropped and its row reset to status 0. The row visibility, the totals and the rows are
     * then refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePayTypeChecked(PayTypeChecked event) {
        mPayTypeChecked = event;
        payTypeView.setText(mPayTypeChecked.getPayTypeText(mContext));
        PayTypeChecked.updatePayTypeChecked(mContext, event);

        boolean hasPayTypeChange = prePayTypeChecked != mPayTypeChecked.getPayType();
        if (hasPayTypeChange) {
            for (OrderListInfo info : orderListInfos) {
                //换支付方式的时候把店铺红包也换掉
                info.setRedPacketId("");
                info.setRedPacketType(null);
                info.setRedPacketTypeName(null);
                info.setRedPacketMoney(null);
                info.setRedPacketStatus(new RedPacketStatus(0));
            }
            for (OrderListInfo info : orderListInfos) {
                info.setLifeOrderInvoice(null);
                info.setInvoiceInfo(null);
            }

            if (appRedPacketInfo != null) {
                appRedPacketInfo = null;
                isAppRedPackage = false;

                appRedPacketStatus.setStatus(0);
                cmiServerRedPackage.setRightInfoTV(getString(R.string.please_use_app_packet));
                cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
            }

        }
        updateServerRedPackage();

        payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);//支付方式换时更新总金额
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The row shows only when the order is not isOrder, the pay style is 1 or -1, and merged pay
     * is allowed; for example pay style 2 hides it.
     */
    private void updateServerRedPackage() {
        cmiServerRedPackage.setVisibility((!isOrder &&
                ((mPayTypeChecked.getPayStyle() == 1) || (mPayTypeChecked.getPayStyle() == -1))
                && !isCantMergePay)
                ? View.VISIBLE : View.GONE);
    }

    /**
     * When the extra exists, validPayTypeChecked picks the current choice from the list, and
     * packageData reshapes the list around it for PayFragment. When the extra is absent,
     * mPayTypeChecked is not set here.
     */
    private void initPayType() {
        //支付方式
        payTypeList = (List<PayType>) getIntent().getSerializableExtra("payType");
        if (payTypeList != null) {
            mPayTypeChecked = PayTypeChecked.validPayTypeChecked(mContext, payTypeList);
            payTypeView.setText(mPayTypeChecked.getPayTypeText(mContext));

            payTypeList = PayTypeDataFormat.packageData(payTypeList, mPayTypeChecked);
        }

        updateServerRedPackage();
    }

    @Override
    protected void requestFailure(String response) {
        super.requestFailure(response);
    }


    /**
     * Adds the picker fragment with no container, committing with state loss allowed. Any
     * exception thrown while doing so leaves the screen as it was.
     */
    @OnClick({R.id.pay_layout})
    public void choosePayType() {
        if (payTypeList == null) {
            ToastUtil.show(ProductConfirmActivity.this, R.string.common_data_error);
            return;
        }
        try {
            FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
            PayFragment mPayFragment = PayFragment.newInstance(payTypeList, mPayTypeChecked);
            fm.beginTransaction().add(mPayFragment, "mPayFragment").commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Returns "" when the list is null or empty; otherwise a JSON array of the store ids in list
     * order.
     */
    private String getStoreIds() {
        List<String> storeIds = new ArrayList<>();
        if (!CollectionUtils.hasData(orderListInfos)) {
            return "";
        }
        for (OrderListInfo info : orderListInfos) {
            storeIds.add(info.getStoreId());
        }
        return new Gson().toJson(storeIds);
    }

    /**
     * The alert is not cancelable, so back cannot dismiss it.
     */
    private void showAbnormalStatusAlert() {
        // The only button opens My Orders as a new single-top task and finishes this screen, so
        // the user leaves the confirmation in every case.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.tips));
        builder.setMessage(R.string.business_order_hint);
        builder.setNegativeButton(R.string.business_to_mine_order, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                finish();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Pay styles 2 and 3, any style other than 1, and style 1 with a zero or negative amount all
     * go straight to the success page and finish. Style 1 with a positive amount opens the
     * checkout counter with request code 1001 and keeps this screen open.
     */
    private void insertSuccess() {
        ToastUtil.show(this, R.string.insert_order_success);
        if (mPayTypeChecked.getPayStyle() != 2 &&
                mPayTypeChecked.getPayStyle() != 3) {
            if (mPayTypeChecked.getPayStyle() == 1) {
                // The amount counts as zero if either the server's order money or the account
                // view's order price parses to 0 or less; for example "0.00" goes to the success
                // page.
                if (com.braberel.utils.StringUtils.stringToDouble(payInfo.getOrderMoney()) <= 0 || com.braberel.utils.StringUtils.stringToDouble(payAccountView.getOrderPrice()) <= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isReservationOrder", isReservationOrder);
                    bundle.putBoolean("isParkOrder", isParkOrder);
                    bundle.putBoolean("isPaymentOrder", (paymentPayEntity != null));
                    ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                    finish();
                } else {
                    // Order type for the checkout: group buy gives "groupOrder"; otherwise isOrder
                    // gives "carParking" for park orders and "reservation" for the rest; all other
                    // orders give "product". Bill mode always overrides it to "chargeOrder".
                    String orderType = isGroupBuy ? "groupOrder" : (isOrder ? (isParkOrder ? "carParking" : "reservation") : "product");
                    orderType = paymentPayEntity != null ? "chargeOrder" : orderType;
                    ArouterUtils.startActivityForResult("/uama_main/CheckoutCounterActivity",
                            CheckoutCounterActivity.Companion.createParamBundle(
                                    payInfo.getOrderId(),
                                    orderType,
                                    "" + mPayTypeChecked.getPayType(),
                                    "" + payAccountView.getTotalMoney(),
                                    payInfo.getPayType(), false, true),
                            this, 1001);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("serviceName", "subjectName");
                    map.put("serviceId", "subjectId");
                    map.put("orderId", payInfo.getOrderId());
                    LotuseeAndUmengUtils.onMapEvent(mContext, "Pay_order", map);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReservationOrder", isReservationOrder);
                bundle.putBoolean("isParkOrder", isParkOrder);
                bundle.putBoolean("isPaymentOrder", (paymentPayEntity != null));
                ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
                finish();
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isReservationOrder", isReservationOrder);
            bundle.putBoolean("isParkOrder", isParkOrder);
            bundle.putBoolean("isPaymentOrder", (paymentPayEntity != null));
            ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
            finish();
        }
    }


    /**
     * For type "0" the two strings are saved on the row at selectItem: the first as the order date
     * and the second as the order time.
     */
    @Override
    protected void createBundle(String address, String phone, String type) {
        super.createBundle(address, phone, type);
        if (type.equals("0")) {
            changeTime(address, phone);
        }
    }

    /**
     * selectItem must be a valid index here; at its initial -1 the get call throws.
     */
    private void changeTime(String hour, String mins) {
        orderListInfos.get(selectItem).setOrderDate(hour);
        orderListInfos.get(selectItem).setOrderTime(mins);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Needs a pay type. It opens the packet picker as type 1001 with the whole store list and the
     * current status, and adds the current id only while an app packet is in use.
     */
    @OnClick(R.id.cmi_server_red_package)
    public void serverRedPackageClick() {
        if (mPayTypeChecked.getPayType() == -1) {
            ToastUtil.show(ProductConfirmActivity.this, R.string.business_choose_pay_style);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("orderListInfos", orderListInfos);
        bundle.putSerializable("appRedPacketStatus", appRedPacketStatus);
        if (isAppRedPackage && appRedPacketInfo != null) {
            bundle.putString("currentRedPacketId", appRedPacketInfo.getRedPacketId());
        }
        bundle.putString("payCategory", "" + mPayTypeChecked.getPayType());
        bundle.putInt("redpackageType", 1);

        RedPacketEvent event = new RedPacketEvent();
        event.redPacketType = 1001;
        bundle.putSerializable("RedPacketEvent", event);
        ArouterUtils.startActivity("/uama_lift/CanUseRedPackActivity", bundle);
    }

    /**
     * Type 1001 is the app-wide row and 1000 is a single store row, given by updateItemPosition.
     * eventType 1 sets status 2. eventType 2 sets status 1, and for the app row it also drops the
     * packet. eventType 3 applies event.info and sets status 3. The store cases for 2 and 3 go
     * through updateRedPacket, with an empty info for 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRedPacketInfo(RedPacketEvent event) {
        if (event.eventType == 1) {
            if (event.redPacketType == 1001) {
                cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_can_use_app_packet));
                cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));

                // Only the row text and status change here; appRedPacketInfo and isAppRedPackage
                // keep their values.
                appRedPacketStatus.setStatus(2);
                payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
            } else if (event.redPacketType == 1000) {
                orderListInfos.get(event.updateItemPosition).setRedPacketStatus(new RedPacketStatus(2));
                mAdapter.notifyDataSetChanged();
            }
        } else if (event.eventType == 2) {
            if (event.redPacketType == 1001) {
                cmiServerRedPackage.setRightInfoTV(getString(R.string.do_not_use_app_packet));
                cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                appRedPacketStatus.setStatus(1);
                appRedPacketInfo = new MyRedPacketInfo();
                isAppRedPackage = false;
                mAdapter.notifyDataSetChanged();
                payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
            } else if (event.redPacketType == 1000) {
                orderListInfos.get(event.updateItemPosition).setRedPacketStatus(new RedPacketStatus(1));
                updateRedPacket(new MyRedPacketInfo(), event.updateItemPosition);
            }
        } else if (event.eventType == 3) {
            if (event.redPacketType == 1001) {
                isAppRedPackage = true;
                appRedPacketInfo = event.info;

                cmiServerRedPackage.setRightInfoTV("¥" + ProductUtils.getPriceString(appRedPacketInfo.getMoney()));
                cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_money));
                appRedPacketStatus.setStatus(3);

                mAdapter.notifyDataSetChanged();
                payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
            } else if (event.redPacketType == 1000) {
                // Choosing a store packet turns off the app-wide packet flag before the store
                // fields are copied.
                isAppRedPackage = false;
                orderListInfos.get(event.updateItemPosition).setRedPacketStatus(new RedPacketStatus(3));
                updateRedPacket(event.info, event.updateItemPosition);
            }
        }
    }

    /**
     * Copies the packet id, type, type name and money onto the row. An empty MyRedPacketInfo
     * copies its default values over the old ones. The manager's id list is then rebuilt. If an
     * app packet object exists and this row now holds status 3, the app row is reset to status 0
     * and its prompt is shown again. The totals are refreshed last.
     */
    private void updateRedPacket(MyRedPacketInfo info, int updateItemPosition) {
        if (info != null && updateItemPosition >= 0) {
            orderListInfos.get(updateItemPosition).setRedPacketId(info.getRedPacketId());
            orderListInfos.get(updateItemPosition).setRedPacketType(info.getRedPacketType());
            orderListInfos.get(updateItemPosition).setRedPacketTypeName(info.getRedPacketTypeName());
            orderListInfos.get(updateItemPosition).setRedPacketMoney(info.getMoney());
        }

        mRedPacketManager.updateRedPacketIds(orderListInfos);
        mAdapter.notifyDataSetChanged();
        // updateItemPosition is used here without the check above, so callers must pass a valid
        // index.
        if (appRedPacketInfo != null && orderListInfos.get(updateItemPosition).getRedPacketStatus().getStatus() == 3) {//使用封顶app红包时关闭掉店铺红包
            appRedPacketStatus.setStatus(0);
            cmiServerRedPackage.setRightInfoTV(getString(R.string.please_use_app_packet));
            cmiServerRedPackage.setRightTVColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
        }

        payAccountView.setData(orderListInfos, mPayTypeChecked.getPayStyle() == 1, appRedPacketInfo, isAppRedPackage);
    }

    /**
     * Request 11 with RESULT_OK writes the returned remark into the selectItem row; data must be
     * non-null in that case. Request 1001 carries the checkout result. OK opens the success page
     * with the order money and finishes. Code 1 goes to the bill web view in bill mode, or
     * otherwise to the main screen and finishes. Code 3 shows the error dialog when data is
     * present. Other codes do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            String remark = data.getStringExtra("mark");
            orderListInfos.get(selectItem).setOrderRemark(remark);
            mAdapter.notifyDataSetChanged();
        }
        if (requestCode == 1001) {//支付结果
            switch (resultCode) {
                case RESULT_OK:
                    Bundle bundle = new Bundle();
                    bundle.putString(PaySucessActivity.REAL_PAY, payInfo.getOrderMoney());
                    bundle.putBoolean("isParkOrder", isParkOrder);
                    bundle.putBoolean("isReservationOrder", isReservationOrder);
                    bundle.putBoolean("isPaymentOrder", (paymentPayEntity != null));
                    ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);

                    finish();
                    break;
                case 1://支付中断，去支付
                    if (paymentPayEntity != null) {
                        goPayment(true);
                    } else {
                        ArouterUtils.startActivity("/uama_main/MainActivity");
                        finish();
                    }
                    break;
                case 3://支付错误
                    if (data != null) {
                        showPayExceptionDialog(mContext, data.getStringExtra("errorMessage"));
                    }
                    break;
            }
        }
    }

    /**
     * Opens the bill web view with single-top and clear-top flags; goOrder is true for the
     * payment-interrupted paths and for the dialog's second button.
     */
    private void goPayment(boolean goOrder) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("goOrder", goOrder);
        bundle.putBoolean("isPayment", true);
        ArouterUtils.startActivity(this, "/uama_main/SSWebView", bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * In bill mode both buttons go to the bill web view, with goOrder false for the first and true
     * for the second. Otherwise the first opens the main screen and the second opens My Orders,
     * and both finish the given context cast to an Activity.
     */
    public void showPayExceptionDialog(final Context mContext, String errorMessage) {
        DialogBuilder.showDialog(mContext, getString(R.string.tips),
                errorMessage, getString(R.string.business_back_main_page), new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (paymentPayEntity != null) {
                            goPayment(false);
                        } else {
                            ArouterUtils.startActivity("/uama_main/MainActivity");
                            ((Activity) mContext).finish();
                        }
                    }
                }, getString(R.string.my_order), new MyDialogOnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (paymentPayEntity != null) {
                            goPayment(true);
                        } else {
                            ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            ((Activity) mContext).finish();
                        }
                    }
                }, false);
    }


    /**
     * Detaches the account view's listener and undoes the register from initialized.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        payAccountView.removeListener();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 下单
     */
    @Override
    public void clickListener() {
        // Place-order entry point, called by payAccountView. A quick second tap is ignored. The
        // checks run in this order: address (not needed for isOrder), pay type, then the bill-mode
        // shortcut, then a per-store check for time and pickup address, and finally the order
        // request.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        LotuseeAndUmengUtils.onV40MapEvent(this, "OrderConfirm_PlaceOrder_Click", "productIds", selectedProductIds);

        // Starts as a fixed margin plus the address view height; each checked row's measured
        // height is added after its time check. It is used to scroll the first row that is missing
        // a time toward mid-screen; for example 400 + 600 − 1920/2 scrolls to y = 40.
        int preItemHeight = PixelUtils.dp2px(mContext, getResources().getDimensionPixelSize(R.dimen.common_margin)) + mAddressView.getMeasuredHeight();

        if (!isOrder && mProductConfirmAddressManager.getMyReceiverAddress() == null) {
            mScrollView.smoothScrollTo(0, 0);
            ToastUtil.show(this, R.string.business_chose_address);
            return;
        }
        if (mPayTypeChecked.getPayType() == -1) {
            ToastUtil.show(this, R.string.business_choose_pay_style);
            return;
        }

        // Bill mode skips the per-store checks and sends the bill payment instead.
        if (paymentPayEntity != null) {
            goPaymentPay();
            return;
        }
        // The list's i-th child view is taken as the row for the store at index i and used to
        // measure its height.
        for (int i = 0; i < orderListInfos.size(); i++) {
            View view = recyclerViewProducts.getChildAt(i);//每个店铺的商品总item
            int currentItemHeight = view.getMeasuredHeight();

            // A time is needed for delivery type "3", for delivery type "2" with onsiteIsOpenTime
            // 1, and for any isOrder row with onsiteIsOpenTime 1.
            boolean typeSelf = "3".equals(orderListInfos.get(i).getSelectDeliveryType());
            boolean typeOntime = "2".equals(orderListInfos.get(i).getSelectDeliveryType()) && orderListInfos.get(i).getOnsiteIsOpenTime() == 1;

            boolean isShowTime = typeSelf || typeOntime;
            if (isOrder && orderListInfos.get(i).getOnsiteIsOpenTime() == 1) {
                isShowTime = true;
            }

            if (isShowTime && TextUtils.isEmpty(orderListInfos.get(i).getOrderTime())) {
                ToastUtil.show(this, R.string.business_chose_server_time);

                int smoothY = preItemHeight + currentItemHeight - (DeviceUtils.getDisplayHeight(mContext) / 2);
                mScrollView.smoothScrollTo(0, smoothY);
                return;
            }

            preItemHeight += currentItemHeight;
            // The pickup address for delivery type "3" is checked after the time, so a missing
            // time is reported first.
            if ("3".equals(orderListInfos.get(i).getSelectDeliveryType()) &&
                    TextUtils.isEmpty(orderListInfos.get(i).getPickUpAddress())) {
                ToastUtil.show(this, R.string.business_chose_pick_address);
                return;
            }
        }

        requestInsertOrderInShoppingCart();
    }


    /**
     * 催缴
     */
    private void goPaymentPay() {
        // Sends all collected bill ids with the payment total as both money fields and a trailing
        // "0". A success passes the PayInfo to paySuccess; onEnd closes the progress dialog after
        // success or error. No request is sent when the list is empty.
        final int moneyType = ProductConfirmBean.getMoneyType(mPayTypeChecked);
        ProgressDialogUtils.showProgress(this);
        if(orderListInfos.size()>0){
            OrderListInfo info = orderListInfos.get(0);
            PaymentSubmitBean bean = new PaymentSubmitBean(billIdList, paymentPayEntity.getCommunityId(),
                    info.getPaymentTotalPrice().toString(), info.getPaymentTotalPrice().toString(), String.valueOf(mPayTypeChecked.getPayType()),
                    String.valueOf(moneyType),  info.getLifeOrderInvoice(), "0");
            AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(BusinessApiService.class).addPaymentOrder(bean), new SimpleRetrofitCallback<SimpleResp<PayInfo>>() {
                @Override
                public void onSuccess(Call<SimpleResp<PayInfo>> call, SimpleResp<PayInfo> response) {
                    payInfo = response.getData();
                    paySuccess();
                }

                @Override
                public void onError(Call<SimpleResp<PayInfo>> call, BaseResp resp) {
                    super.onError(call, resp);
                }

                @Override
                public void onEnd(Call<SimpleResp<PayInfo>> call) {
                    super.onEnd(call);
                    ProgressDialogUtils.cancelProgress();
                }
            });
        }
    }

    /**
     * payCategory is always sent. totalMoney and the app packet id are added only when an app
     * packet is in use and the pay style is 1. The endpoint is chosen by order kind: group buy and
     * product orders use the shopping-cart bean, park orders use buildParkOrderBean, and other
     * isOrder orders use buildWorkBean.
     */
    private void requestInsertOrderInShoppingCart() {
        Map<String, String> params = new HashMap<>();
        Call<SimpleResp<PayInfo>> orderCall;
        OrderService service = RetrofitManager.createService(OrderService.class);
        Gson gson = new GsonBuilder().create();
        // Built before the branch, but the isOrder branches send their own beans instead.
        String modelString = gson.toJson(ProductConfirmBean.buildBean(orderListInfos, mProductConfirmAddressManager.getMyReceiverAddress(), mPayTypeChecked));

        params.put("payCategory", "" + mPayTypeChecked.getPayType());//选择的支付类型

        //使用app红包
        if (isAppRedPackage && mPayTypeChecked.getPayStyle() == 1) {
            params.put("totalMoney", com.braberel.utils.StringUtils.doubleToString(payAccountView.getTotalMoney()));
            params.put("subjectCommonRedPacketId", appRedPacketInfo.getRedPacketId());
        }

        if (isGroupBuy) {
            params.put("orderInfo", modelString);
            orderCall = service.addGroupOrder(params);
        } else if (isOrder) {//车位还是工位
            if (isParkOrder) {
                params.put("orderInfo", gson.toJson(ProductConfirmBean.buildParkOrderBean(orderListInfos, mProductConfirmAddressManager.getMyReceiverAddress(), mPayTypeChecked)));
                orderCall = service.addParkOrder(params);
            } else {
                params.put("orderInfo", gson.toJson(ProductConfirmBean.buildWorkBean(orderListInfos, mProductConfirmAddressManager.getMyReceiverAddress(), mPayTypeChecked)));
                orderCall = service.addOrder(params);
            }
        } else {
            params.put("orderInfo", modelString);
            orderCall = service.insertOrderInShoppingCart(params);
        }
        ProgressDialogUtils.showProgress(mContext);
        // On success the PayInfo goes to paySuccess. On error the screen closes with RESULT_OK,
        // just as for an abnormal order status.
        AdvancedRetrofitHelper.enqueue(this, orderCall, new SimpleRetrofitCallback<SimpleResp<PayInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PayInfo>> call, SimpleResp<PayInfo> response) {
                super.onSuccess(call, response);
                ProgressDialogUtils.cancelProgress();
                payInfo = response.getData();
                paySuccess();
            }

            @Override
            public void onError(Call<SimpleResp<PayInfo>> call, String errorNo, String strMsg) {
                super.onError(call, errorNo, strMsg);
                ProgressDialogUtils.cancelProgress();
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    /**
     * Ignores a null PayInfo. Status 0 calls insertSuccess and, when order money is present,
     * records the order with Lotuseed. Statuses 5 and 6 show the My Orders alert. Any other status
     * shows the server message and closes the screen with RESULT_OK.
     */
    private void paySuccess() {
        if (payInfo == null) {
            return;
        }
        if (payInfo.getAbnormalStauts() == 0) {
            insertSuccess();
            if (!TextUtils.isEmpty(payInfo.getOrderMoney())) {
                Lotuseed.onOrder(DataConstants.getCurrentUser().getUserId(), payInfo.getOrderId(), com.braberel.utils.StringUtils.stringToDouble(payInfo.getOrderMoney()));
            }
        } else if (payInfo.getAbnormalStauts() == 5 || payInfo.getAbnormalStauts() == 6) {
            showAbnormalStatusAlert();
        } else {
            ToastUtil.showLong(this, payInfo.getAbnormalMsg());
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Hands the picked address to the manager, which reports back through updateAddressView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectAddress(SelectReceiverAddressEvent event) {
        mProductConfirmAddressManager.updateData(event.getInfo());
    }

    /**
     * Replaces the list contents in place with the invoice screen's copy, so every holder of this
     * list object sees the new invoice fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInvoice(EventUtils.InvoiceEvent event) {
        orderListInfos.clear();
        needUpdateInvoice = true;
        orderListInfos.addAll(event.getInfo());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A known address makes ordering possible, so the order button is turned on.
     */
    @Override
    public void updateAddressView(MyReceiverAddress myReceiverAddress) {
        mAddressView.updateAddressView(myReceiverAddress);
        payAccountView.setOrderAtOnceEnable(true);
    }

    /**
     * With no address the order button is turned off; clickListener also blocks ordering without
     * an address outside isOrder.
     */
    @Override
    public void updateNoAddressView() {
        mAddressView.updateNoAddressView();
        payAccountView.setOrderAtOnceEnable(false);
    }
}
