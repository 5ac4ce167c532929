/*
 * Shows the details of one order and the actions allowed on it. initialized looks up the views,
 * registers with EventBus, reads the order ID from the launching intent and asks the presenter to
 * load the order. The MyOrderDetailContract.View methods then fill the screen from a
 * ServerOrderInfo. updateUi ends by running orderStyle, which picks the bottom buttons from the
 * business type and status, and then setChooseStatus for the group-order header. Clicks go to the
 * presenter or open other screens through ARouter paths with a Bundle of extras. Either EventBus
 * event, and the result of one child screen, reloads or updates the order.
 */
package com.belvabex.xflc.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.R;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.adapter.OrderDealAdapter;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.adapter.commonAdapter.OnRecycleItemClickListener;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.domain.LogisticsListInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utility;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.view.DividerItemDecoration;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.order.event.OrderSelectedMemberEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uama.hangzhou.image.util.DeviceUtils;

import widget.ListPortraitView;

/**
 * Other screens open this one through this ARouter path. They must pass an "orderId" extra,
 * because initialized reads it without checking that any extras exist.
 */
@Route(path = "/uama_main/MyOrderDetailActivity")
public class MyOrderDetailActivity extends MBaseActivity<MyOrderDetailContract.View, MyOrderDetailPresenter> implements MyOrderDetailContract.View, View.OnClickListener {
    TextView order_submit_time, order_require_time, order_name, order_state;
    private TextView tvOrderNo;
    TextView btn_cancel_order, btn_middle, btn_invoices;
    TextView tv_reply, asses, tvDealDetail, tvApriseDetail, serverTimeType, orderDeliveryAddress, tvAssesTime;
    private TextView tvAfterSale, tvDeliveryAction;
    OrderUserInfoView layout_name;
    GroupReBackMoneyView reBackMoneyView;
    RatingBar ratingbar_quality, ratingbar_speed;
    LinearLayout order_reply;
    LinearLayout layoutReplyContent;
    /**
     * Unlike most views here, which initMillleExt looks up with findViewById, this field relies on
     * the annotation binding. It shows the appraisal images only for orders in status 4.
     */
    @BindView(R.id.gv_order_reply)
    MyGridView gvOrderReply;
    private OrderPayView pay_layout;
    private OrderGiveOthersView layoutGiveInfo;
    private ImageView ivBulterIcon;
    private TextView tvBulterWorker;
    TextView order_remark;
    private RecyclerView lvDeliveryList;
    private LinearLayout repair_area;
    RecycleCommonAdapter logistAdapter;
    ListCommonAdapter picAdapter;
    ScrollView sv;
    MyGridView confirmPic;
    private TextView repair_content;
    DealFeedBackView dealFeedbackView;
    private LinearLayout ll_bottom;
    private OrderGroupBookView orderGroupBookView;
    private LinearLayout headGroup, qrHeadGroup, ll_choose_group;
    /**
     * Bound by annotation like gvOrderReply. setChooseStatus sets its text to the student or
     * travel hint, depending on the order type.
     */
    @BindView(R.id.tv_choose_type_hint)
    TextView tvChooseTypeHint;
    private ListPortraitView lpv_choose_joined;
    /**
     * Bound by annotation. setChooseStatus fills it with the number of joined users, or clears it
     * when there are none.
     */
    @BindView(R.id.tv_choose_joined_tip)
    TextView tvChooseJoinedTip;
    private ListView lv_order_item;
    TextView tv_reply_time;
    /**
     * Read only by the title-bar back handler: when true, the caller receives RESULT_OK before
     * this screen finishes.
     */
    private boolean isPaystyleChange = false;
    LinearLayout layoutOrderQrcode;
    /**
     * Taken from the launching intent in initialized. queryOrder, the group-book query and the
     * cancel confirmation all use this value, not the ID inside the loaded order.
     */
    String orderId;
    @Override
    protected int getLayoutId() {
        // Layout resource that holds every view ID looked up in initMiddle, initMillleExt and
        // initialized.
        return R.layout.my_order_detail;
    }

    @Override
    protected void initInject() {
        // Builds the Dagger component and injects this activity, so the injected members exist
        // before initialized uses mPresenter.
        DaggerMyOrderDetailComponent.builder().build().inject(this);
    }

    @Override
    protected void initialized() {
        // Registered before the first query so that both onDataEvent handlers can trigger reloads;
        // onDestroy undoes this.
        EventBus.getDefault().register(this);
        // getExtras() returns null when the intent carries no extras, and this call would then
        // throw. Callers therefore must always supply the bundle.
        orderId = getIntent().getExtras().getString("orderId");
        // Sets up the title bar. The left action finishes the screen, reporting RESULT_OK only
        // when isPaystyleChange is set; the right action asks the presenter to call customer
        // service.
        StyleUtil.customStyleWithBoth2(this, getString(R.string.order_detail), v -> {
            if (isPaystyleChange) {
                setResult(RESULT_OK);
            }
            finish();
        }, getString(R.string.call_service), new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that arrives too soon after the first, so one press cannot
                // start two calls.
                if(Tool.isFastDoubleClick()){
                    return;
                }
                mPresenter.callCustomerService();
            }
        });
        // Both init methods must run before queryOrder, because every UI callback writes into the
        // fields they assign.
        initMiddle();
        initMillleExt();
        layoutGiveInfo = findViewById(R.id.layout_give_info);
        orderGroupBookView = findViewById(R.id.order_group_book_view);
        orderGroupBookView.setOnClickListener(this);
        confirmPic = (MyGridView) findViewById(R.id.confirm_pic);
        // The presenter receives only the tapped index and opens the image pager itself.
        confirmPic.setOnItemClickListener((parent, view, position, id) -> mPresenter.startImagePagerActivity(position));
        tvDeliveryAction = findViewById(R.id.order_delivery);
        // Runs last so that the results can be shown in views that already exist.
        queryOrder();
    }

    /**
     * Looks up most of the screen's views and sets this activity as the click listener for the
     * ones that onClick handles by ID. It also builds the delivery list and its adapter.
     */
    private void initMillleExt() {
        layoutOrderQrcode =  findViewById(R.id.layout_order_qrcode);
        layoutOrderQrcode.setOnClickListener(this);
        headGroup = findViewById(R.id.ll_order_detail_header_group);
        qrHeadGroup = findViewById(R.id.ll_order_detail_qr);
        ll_choose_group = findViewById(R.id.ll_choose_group);
        lpv_choose_joined = findViewById(R.id.lpv_choose_joined);
        pay_layout = findViewById(R.id.pay_layout);
        order_remark = findViewById(R.id.order_remark);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvAfterSale = findViewById(R.id.tv_after_sale);
        tvAfterSale.setOnClickListener(this);
        order_submit_time = findViewById(R.id.order_submit_time);
        order_require_time = findViewById(R.id.order_require_time);
        btn_cancel_order = findViewById(R.id.btn_cancel_order);
        btn_middle = findViewById(R.id.btn_middle);
        btn_invoices = findViewById(R.id.btn_invoices);
        btn_invoices.setOnClickListener(this);
        order_name = (TextView) findViewById(R.id.order_name);
        tvBulterWorker = (TextView) findViewById(R.id.tv_bulter_worker);
        ivBulterIcon = (ImageView) findViewById(R.id.iv_bulter_icon);
        order_state = (TextView) findViewById(R.id.order_state);
        lv_order_item = (ListView) findViewById(R.id.lv_order_item);
        lvDeliveryList = (RecyclerView) findViewById(R.id.lv_delivery_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lvDeliveryList.setLayoutManager(layoutManager);
        lvDeliveryList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.common_divide_line));
        // The adapter starts with an empty list. setLogisticsVisible later replaces the data
        // through setNewData, and the same adapter instance is kept for the life of the screen.
        lvDeliveryList.setAdapter(logistAdapter = new RecycleCommonAdapter<LogisticsListInfo>(this, new ArrayList<LogisticsListInfo>(), R.layout.ems_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final LogisticsListInfo item, int position) {
                // A shipment counts as not yet dispatched when either its express mark or its
                // tracking number is empty. Such a row hides its time and shows the
                // arrange-delivery text instead.
                if (TextUtils.isEmpty(item.getExpMark()) || TextUtils.isEmpty(item.getExpNo())) {
                    holder.getView(R.id.tv_ems_time_item).setVisibility(View.GONE);
                    holder.setText(R.id.tv_ems_content_item, getString(R.string.arrange_delivery));
                } else {
                    holder.setText(R.id.tv_ems_time_item, item.getExpTime());
                    holder.setText(R.id.tv_ems_content_item, item.getExpMark());
                }
                // The product name appears on every row, dispatched or not.
                holder.setText(R.id.tv_products_name, getString(R.string.product_name_format, item.getProductName()));
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Applies the same empty check as convert: a row that is not dispatched
                        // shows a toast and does not navigate.
                        if (TextUtils.isEmpty(item.getExpMark()) || TextUtils.isEmpty(item.getExpNo())) {
                            ToastUtil.show(MyOrderDetailActivity.this, getString(R.string.collecting_delivery));
                            return;
                        }
                        // The delivery-detail screen receives the express firm code, the tracking
                        // number, the order ID and the product name under these four keys.
                        Bundle mBundle = new Bundle();
                        mBundle.putString("expCode", item.getExpFirmCode());
                        mBundle.putString("expNum", item.getExpNo());
                        mBundle.putString("orderId", item.getOrderId());
                        mBundle.putString("productName", item.getProductName());
                        ArouterUtils.startActivity("/uama_main/DeliveryDetailActivity", mBundle);
                    }
                });
            }
        });
        repair_area = (LinearLayout) findViewById(R.id.repair_area);
        repair_content = (TextView) findViewById(R.id.repair_content);
        ll_bottom = (LinearLayout) findViewById(R.id.order_button);
        ratingbar_quality = (RatingBar) findViewById(R.id.ratingbar_quality);
        ratingbar_speed = (RatingBar) findViewById(R.id.ratingbar_speed);
        asses = (TextView) findViewById(R.id.asses);
        tv_reply = (TextView) findViewById(R.id.tv_reply);
        serverTimeType = (TextView) findViewById(R.id.server_time_type);
        orderDeliveryAddress = (TextView) findViewById(R.id.order_delivery_address);
        layoutReplyContent = findViewById(R.id.layout_reply_content);
        tvAssesTime = (TextView) findViewById(R.id.tv_asses_time);
        tv_reply_time = (TextView) findViewById(R.id.tv_reply_time);
        order_reply = (LinearLayout) findViewById(R.id.order_reply);
        tvDealDetail = (TextView) findViewById(R.id.tv_deal_detail);
        tvDealDetail.setOnClickListener(this);
        tvApriseDetail = (TextView) findViewById(R.id.tv_apprise_detail);
        tvApriseDetail.setOnClickListener(this);
        // Registers the QR header as a click target; onClick decides what happens through its ID
        // switch.
        qrHeadGroup.setOnClickListener(this);
        ll_choose_group.setOnClickListener(this);
    }

    /**
     * Looks up the scroll view, the user-info header, the refund view and the feedback view. It
     * then scrolls to the top and moves focus to the user-info header.
     */
    private void initMiddle() {
        sv = (ScrollView) findViewById(R.id.sv);
        layout_name = (OrderUserInfoView) findViewById(R.id.layout_name);
        reBackMoneyView = (GroupReBackMoneyView) findViewById(R.id.groupReBackMoneyView);
        dealFeedbackView = findViewById(R.id.deal_feedback_view);
        // Runs before any data is loaded, so the first content shown starts at the top.
        sv.scrollTo(0, 0);
        layout_name.setFocusable(true);
        layout_name.setFocusableInTouchMode(true);
        layout_name.requestFocus();
    }

    @Override
    public void gotoDial(String phone) {
        PhoneUtils phoneUtils = new PhoneUtils(this);
        // Hands the number to PhoneUtils together with a prompt string, and PhoneUtils places the
        // call.
        phoneUtils.makeCall(getString(R.string.call_service_tips), phone);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void updateUi(ServerOrderInfo orderInfo) {
        // Makes the scroll view visible as soon as order data arrives.
        sv.setVisibility(View.VISIBLE);
        HashMap<String, String> orderDetailMap = new HashMap<>();
        orderDetailMap.put("serviceName",orderInfo.getCustomName());
        orderDetailMap.put("serviceId", orderInfo.getSubCommunityId());
        orderDetailMap.put("orderId",orderInfo.getOrderId());
        // Reports an event named My_ServerOrder_Detail. Its map carries the custom name,
        // sub-community ID and order ID under the keys serviceName, serviceId and orderId.
        LotuseeAndUmengUtils.onMapEvent(this,"My_ServerOrder_Detail",orderDetailMap);
        // 订单号
        tvOrderNo.setText(orderInfo.getSerialNumber());
        //下单人信息
        layout_name.setOrderUserInfo(orderInfo);
        // 在线支付布局显示
        String subCode = Utils.parseNullToZero(orderInfo.getSubCode());

        // The payment block is hidden when the sub code is 100 or 106, or when the order total is
        // not positive. For example, a total of "0" hides it, while sub code 101 with a total of
        // "25.5" shows it.
        if (StringUtils.String2Int(subCode) == 100 || StringUtils.String2Int(subCode) == 106 || StringUtils.stringToDouble(orderInfo.getOrderMoneyTotal()) <= 0) {
            pay_layout.setVisibility(View.GONE);
        } else {
            pay_layout.setVisibility(View.VISIBLE);
        }
        // Hidden by default on every update. setGroupBookView is the only method here that makes
        // it visible again.
        orderGroupBookView.setVisibility(View.GONE);
        // Only orders of business type 5 in status 101 (awaiting shipment, per orderStyle) trigger
        // a group-book query, using the field orderId.
        if (orderInfo.getOrderBusinessType() == 5 && orderInfo.getOrderStatus() == 101) {
            mPresenter.queryGroupBookInfo(orderId);
        }
        //订单图标显示
        order_state.setText(Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
        // Both the colour and the background are looked up from the status. The background also
        // depends on the business type, just as the status text does.
        order_state.setTextColor(ContextCompat.getColor(mContext, Utils.getOrderStatusTextColor(orderInfo.getOrderStatus())));
        order_state.setBackgroundResource(Utils.getOrderStatusBackGround(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
        //公司名称或管家名字
        if ("1".equals(orderInfo.getSubHandle())) {
            order_name.setText(orderInfo.getStoreName());
        } else {
            order_name.setText(orderInfo.getCustomName());
        }

        // Source types "1" and "2" show the housekeeper line with the recording user's name. Every
        // other source type hides both the icon and the text.
        if ("2".equals(orderInfo.getSourceType()) || "1".equals(orderInfo.getSourceType())) {
            tvBulterWorker.setText(getString(R.string.report_house_keeper_format, orderInfo.getInuserName()));
            tvBulterWorker.setVisibility(View.VISIBLE);
            ivBulterIcon.setVisibility(View.VISIBLE);
        } else {
            tvBulterWorker.setVisibility(View.GONE);
            ivBulterIcon.setVisibility(View.GONE);
        }
        // The delivery text is fetched twice, once for the test and once for display. The label is
        // shown only when the text is not the empty string.
        if (!"".equals(orderInfo.getDeliveryAction(mContext))) {
            tvDeliveryAction.setVisibility(View.VISIBLE);
            tvDeliveryAction.setText(getString(R.string.order_delivery) + orderInfo.getDeliveryAction(mContext));
        } else {
            tvDeliveryAction.setVisibility(View.GONE);
        }


        //下单时间
        order_submit_time.setText(orderInfo.getReferTime());
        // 预约时间
        if (TextUtils.isEmpty(orderInfo.getOrderDate()) && TextUtils.isEmpty(orderInfo.getOrderTime())) {
            order_require_time.setText(R.string.not_have);
            findViewById(R.id.server_time).setVisibility(View.GONE);
        } else {
            order_require_time.setText(orderInfo.getOrderDate() + " " + orderInfo.getOrderTime());
        }
        // The task-info object drives the handling-feedback block, which is shown only when the
        // object is non-null.
        if (orderInfo.getaLifeOrderTaskInfoV() != null) {
            //BPM信息
            dealFeedbackView.setVisibility(View.VISIBLE);
            dealFeedbackView.setDealFeedBack(orderInfo.getaLifeOrderTaskInfoV());
        } else {
            dealFeedbackView.setVisibility(View.GONE);
        }

        // Delivery type "3" relabels the time row as pick-up time and shows the pick-up address.
        // This branch has no else, so other types leave both views as they were.
        if ("3".equals(orderInfo.getDeliveryType())) {
            serverTimeType.setText(R.string.pick_up_good_time_colon);
            orderDeliveryAddress.setVisibility(View.VISIBLE);
            orderDeliveryAddress.setText(getString(R.string.pick_up_good_location_format, orderInfo.getPickUpAddress()));
        }
        //订单二维码部分
        if (TextUtils.isEmpty(orderInfo.getOrderQRCode())) {
            layoutOrderQrcode.setVisibility(View.GONE);
        } else {
            layoutOrderQrcode.setVisibility(View.VISIBLE);
        }
        // orderStyle runs after the shared fields are set, because its branches override
        // visibility set earlier, for example layout_name and the pay text colour.
        orderStyle(orderInfo);
        // Runs last; it decides whether the group header is visible from the order and sub code.
        setChooseStatus(orderInfo);
    }

    @Override
    public void setLogisticsVisible(List<LogisticsListInfo> mLogisticsList) {
        lvDeliveryList.setVisibility(View.VISIBLE);
        // Replaces the whole delivery list with the given entries.
        logistAdapter.setNewData(mLogisticsList);
    }

    @Override
    public void setLogisticsGone() {
        lvDeliveryList.setVisibility(View.GONE);
    }

    @Override
    public void setAfterSaleUI(int b) {
        // The argument is passed straight to setVisibility, so callers must give View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        tvAfterSale.setVisibility(b);
    }

    @Override
    public void setGoodOrderUI(ServerOrderInfo orderInfo) {
        // A new adapter is built on each call from the whole order. The list is hidden only when
        // the order has no items, and nothing here makes it visible again.
        OrderDealAdapter adapter = new OrderDealAdapter(this, orderInfo);
        lv_order_item.setAdapter(adapter);
        if (orderInfo.getOrderItem().size() <= 0) {
            lv_order_item.setVisibility(View.GONE);
        }
        // Called after the adapter is set so that the helper measures the new rows.
        Utility.setListViewHeightBasedOnChildren(lv_order_item);
        // The special-request label is always shown. When the order has no remark, the "not have"
        // text follows the label instead.
        order_remark.setText(getString(R.string.special_request) + (TextUtils.isEmpty(orderInfo.getOrderRemark()) ? getString(R.string.not_have) : orderInfo.getOrderRemark()));
    }

    @Override
    public void setGiveInfoUI(ServerOrderInfo orderInfo) {
        // Status 0 hides the gift block. Any other status shows it and lets giveStatuStyle hide it
        // again for some gift states.
        if (orderInfo.getOrderStatus() == 0) {
            layoutGiveInfo.setVisibility(View.GONE);
        } else {
            layoutGiveInfo.setVisibility(View.VISIBLE);
            giveStatuStyle(orderInfo);
        }
    }

    @Override
    public void setGiveInfoGone() {

    }

    @Override
    public void setFormServerUI(ServerOrderInfo orderInfo) {
        // Form-style orders replace the goods list and remark with the repair area, which holds
        // the text and the photos.
        order_remark.setVisibility(View.GONE);
        lv_order_item.setVisibility(View.GONE);
        repair_area.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(orderInfo.getOrderRemark())) {
            // Semicolons in the remark become line breaks. For example, "a;b;c" becomes "a\nb\nc",
            // and "a;b;" becomes "a\nb", because String.split drops trailing empty parts.
            String[] str = orderInfo.getOrderRemark().split(";");
            for (int k = 0; k < str.length; k++) {
                sb.append(str[k]);
                if (k < str.length - 1) {
                    sb.append("\n");
                }
            }
            // Writes the reformatted remark back into the order object, so any later reader of the
            // remark sees the line-break form.
            orderInfo.setOrderRemark(sb.toString());
        }

        if (TextUtils.isEmpty(orderInfo.getClassifyName())) {
            repair_content.setText(orderInfo.getOrderRemark());
        } else {
            // A non-empty category name appears as a coloured "#name#" prefix, built as HTML, with
            // the remark appended after it.
            repair_content.setText(Html.fromHtml("<font color='#FF6648'>#" + orderInfo.getClassifyName() + "#</font>" + orderInfo.getOrderRemark()));
        }
        // Shows the order photos as a grid. Taps on them reach the presenter through the listener
        // set in initialized.
        confirmPic.setAdapter(picAdapter = new ListCommonAdapter<String>(this, orderInfo.getPicList(), R.layout.simpledraweeview_radius) {
            @Override
            public void convert(ListCommonViewHolder holder, String item, int position) {
                UamaImageView draweeView = (UamaImageView) holder.getView(R.id.img_layout);
                ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
                // Tiles are square, a quarter of the screen width after 60dp of spacing is
                // removed. For example, at 1080 px wide and 3x density, 60dp is 180 px, so each
                // tile is (1080 − 180) / 4 = 225 px.
                layoutParams.width = (DeviceUtils.getDisplayWidth(mContext) - (int) DeviceUtils.convertDpToPixel(mContext, 60)) / 4;
                layoutParams.height = layoutParams.width;
                draweeView.setLayoutParams(layoutParams);
                draweeView.setImageURI(item);
            }
        });
    }

    @Override
    public void setPaymentUI(ServerOrderInfo orderInfo) {
        pay_layout.setVisibility(View.VISIBLE);
        // Shows the payment block and passes it the whole order to render.
        pay_layout.setOrderPayData(orderInfo);
    }

    @Override
    public void setPaymentGone() {
        pay_layout.setVisibility(View.GONE);
    }

    @Override
    public void cancelOrderFail(String msg) {

    }

    @Override
    public void cancelOrderSuccess() {
        ToastUtil.show(MyOrderDetailActivity.this, R.string.order_have_cancel);
        // This activity is still registered for this event type, so it receives the post as well
        // as any other subscriber.
        EventBus.getDefault().post(new EventUtils.MyOrderDetailEvent());
        // Closes the screen after the toast and the event, once the cancellation has gone through.
        finish();
    }

    @Override
    public void gotoDealDetail(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        // The deal-detail screen receives only the order ID, under the key "orderId".
        ArouterUtils.startActivity("/uama_main/MyOrderDealDetailActivity", bundle);
    }

    @Override
    public void gotoAfterSale(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        // The after-sale list opens for this one order, again keyed by "orderId".
        ArouterUtils.startActivity("/uama_main/SingleCustomerListActivity", bundle);
    }

    @Override
    public void gotoInvoices(String orderInvoiceId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderInvoiceId", orderInvoiceId);
        // The invoice screen receives the invoice ID, not the order ID.
        ArouterUtils.startActivity("/uama_main/InvoiceMoneyActivity", bundle);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void jumpAppriseDetail(ServerOrderInfo orderInfo) {
        Bundle bundle = new Bundle();
        // putSerializable requires ServerOrderInfo to be Serializable; the whole order is passed
        // to the appraisal-detail screen.
        bundle.putSerializable("orderInfo", orderInfo);
        ArouterUtils.startActivity("/uama_main/OrderAppriseDetailActivity", bundle);
    }

    @Override
    public void setGroupBookView(ServerOrderGroupBookInfo groupBookInfo) {
        orderGroupBookView.setVisibility(View.VISIBLE);
        // The only method here that makes the group-book view visible.
        orderGroupBookView.setGoupBookData(groupBookInfo);
    }

    @Override
    public void setGroupBookViewGone() {
        orderGroupBookView.setVisibility(View.GONE);
    }

    /**
     * Business type 5 is handled by its first two branches: status 101, then status 5 depending on
     * the refund state. Those branches leave the bottom bar, the deal-detail link and the invoice
     * button untouched. Every other order goes through the status switch. Statuses without a case,
     * and the first two branches, keep whatever the layout or an earlier update left.
     */
    public void orderStyle(ServerOrderInfo orderInfo) {
        if (orderInfo.getOrderBusinessType() == 5 && orderInfo.getOrderStatus() == 101) {//待发货
            pay_layout.setTextColor(ContextCompat.getColor(mContext, R.color.common_font_normal));
            reBackMoneyView.setVisibility(View.GONE);
            layout_name.setVisibility(View.VISIBLE);
        } else if (orderInfo.getOrderBusinessType() == 5 && orderInfo.getOrderStatus() == 5) {
            // A refund that exists and whose status is not "3" greys the pay text and shows the
            // refund view. No refund, or refund status "3", keeps the normal colour and hides the
            // view.
            if (orderInfo.getRefundInfo() != null && !"3".equals(orderInfo.getRefundInfo().getStatus())) {
                pay_layout.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                reBackMoneyView.setOrderUserInfo(orderInfo);
                reBackMoneyView.setVisibility(View.VISIBLE);
            } else {
                pay_layout.setTextColor(ContextCompat.getColor(mContext, R.color.common_font_normal));
                reBackMoneyView.setVisibility(View.GONE);
            }
        } else {
            layout_name.setVisibility(View.VISIBLE);
            reBackMoneyView.setVisibility(View.GONE);
            switch (orderInfo.getOrderStatus()) {
                case 0:
                    layoutGiveInfo.setVisibility(View.GONE);
                    // Sub handle "1" marks an order that still needs payment, so only then does
                    // the middle button become Pay.
                    if ("1".equals(orderInfo.getSubHandle())) {//是否需要支付
                        btn_middle.setVisibility(View.VISIBLE);
                        btn_middle.setText(R.string.pay);
                    } else {
                        btn_middle.setVisibility(View.GONE);
                    }
                    tvDealDetail.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    btn_cancel_order.setVisibility(View.VISIBLE);
                    // Listeners are replaced on every update, so each click uses the order that
                    // was loaded most recently.
                    btn_cancel_order.setOnClickListener(new MyOnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(Tool.isFastDoubleClick()){
                                return;
                            }
                            // The base listener runs only after a tap passes the double-click
                            // check.
                            super.onClick(v);
                                // Opens a confirmation dialog first; the cancel request is sent
                                // only if the user agrees.
                                cancelOrder();
                        }
                    });
                    btn_middle.setOnClickListener(new MyOnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          if(Tool.isFastDoubleClick()){
                                                              return;
                                                          }
                                                          super.onClick(v);
                                                          mPresenter.gotoPay();
                                                      }
                                                  }
                    );
                    break;
                case 1:
                    tvDealDetail.setVisibility(View.GONE);
                    // Money types 0 and 15 are online payment, per the existing comment. Such
                    // orders can be cancelled directly after confirmation, and the bottom bar is
                    // always shown.
                    if (orderInfo.getMoneyType() == 0 || orderInfo.getMoneyType() == 15) {//线上支付
                        btn_cancel_order.setText(R.string.order_cancel);
                        btn_cancel_order.setVisibility(View.VISIBLE);
                        btn_cancel_order.setOnClickListener(new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Tool.isFastDoubleClick()){
                                    return;
                                }
                                super.onClick(v);
                                    cancelOrder();
                            }
                        });
                        ll_bottom.setVisibility(View.VISIBLE);
                    } else {//线下支付
                        // For offline payment the bottom bar appears only when the order is
                        // neither in after-sales nor already after-sold.
                        if (orderInfo.getIsAftersalesIng() == 0 && orderInfo.getIsAfterSales() == 0) {
                            ll_bottom.setVisibility(View.VISIBLE);
                        } else {
                            ll_bottom.setVisibility(View.GONE);
                        }
                        btn_cancel_order.setText(R.string.apply_order_cancel);
                        btn_cancel_order.setVisibility(View.VISIBLE);
                        btn_middle.setVisibility(View.GONE);
                        btn_cancel_order.setOnClickListener(new MyOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(Tool.isFastDoubleClick()){
                                    return;
                                }
                                // Offline cancellation opens the apply-cancel screen with the
                                // order ID and the full order, instead of cancelling here.
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderInfo.getOrderId());
                                bundle.putSerializable("orderInfo", orderInfo);
                                ArouterUtils.startActivity("/uama_main/ApplyCancelOrderActivity", bundle);
                                // Reports the apply-cancel tap with the order ID, the order number
                                // and the current status text.
                                LotuseeAndUmengUtils.onV40MapEvent(mContext, "my_order_detail_apply_cancel_click", "orderId", orderInfo.getOrderId(), "orderNo", orderInfo.getOrderNumber(), "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
                            }
                        });
                    }
                    break;
                // Status 2 shows the deal-detail link and hides the button bar.
                case 2:
                    tvDealDetail.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    break;
                case 3:
                    tvDealDetail.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    // Status 3 offers the assess action and shows the invoice button when
                    // invoicing is pending.
                    btn_middle.setText(R.string.asses);
                    btn_middle.setVisibility(View.VISIBLE);
                    btn_middle.setOnClickListener(new MyOnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          if(Tool.isFastDoubleClick()){
                                                              return;
                                                          }
                                                          super.onClick(v);
                                                          Bundle bundle = new Bundle();
                                                          bundle.putSerializable("info", orderInfo);
                                                          // Passes from = -1. The modify-assess action in
                                                          // status 4 sends no "from" extra, which lets the
                                                          // assess screen tell the two entries apart.
                                                          bundle.putInt("from", -1);
                                                          ArouterUtils.startActivity("/uama_main/OrderAssessActivity", bundle);
                                                      }
                                                  }
                    );
                    setInvoicesView(orderInfo.getIsInvoice());//是否已开发票
                    break;
                case 4:
                    tvDealDetail.setVisibility(View.VISIBLE);
                    order_reply.setVisibility(View.VISIBLE);
                    // All appraisal widgets are filled only when an appraisal exists. Without one,
                    // they keep their earlier values and visibility.
                    if (orderInfo.getAppraise() != null) {
                        ratingbar_quality.setRating(orderInfo.getAppraise().getAppraiseQuality());
                        ratingbar_speed.setRating(orderInfo.getAppraise().getAppraiseSpeed());
                        if (TextUtils.isEmpty(orderInfo.getAppraise().getAppraiseContent())) {
                            asses.setText("");
                            asses.setVisibility(View.GONE);
                        } else {
                            asses.setText(orderInfo.getAppraise().getAppraiseContent());
                            asses.setVisibility(View.VISIBLE);
                        }
                        tvAssesTime.setText(orderInfo.getAppraise().getAppraiseTime());

                        if (CollectionUtils.hasData(orderInfo.getAppraise().getAppraiseImgList())) {
                            gvOrderReply.setVisibility(View.VISIBLE);
                            // Tiles use the same square sizing as the repair photos. Here, though,
                            // each tile opens the image pager itself.
                            gvOrderReply.setAdapter(new ListCommonAdapter<String>(this, orderInfo.getAppraise().getAppraiseImgList(), R.layout.simpledraweeview_radius) {
                                @Override
                                public void convert(ListCommonViewHolder holder, String item, final int position) {
                                    UamaImageView draweeView = (UamaImageView) holder.getView(R.id.img_layout);
                                    ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
                                    layoutParams.width = (DeviceUtils.getDisplayWidth(mContext) - (int) DeviceUtils.convertDpToPixel(mContext, 60)) / 4;
                                    layoutParams.height = layoutParams.width;
                                    draweeView.setLayoutParams(layoutParams);
                                    draweeView.setImageURI(item);
                                    holder.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // Copies the appraisal image list into a String array,
                                            // because the pager takes its images as an array
                                            // extra.
                                            String[] urlList = new String[orderInfo.getAppraise().getAppraiseImgList().size()];
                                            for (int i = 0; i < urlList.length; i++) {
                                                urlList[i] = orderInfo.getAppraise().getAppraiseImgList().get(i);
                                            }
                                            Intent imageIntent = new Intent(mContext, ImagePagerActivity.class);
                                            imageIntent.putExtra("com.braberel.universalimageloader.IMAGES", urlList);
                                            imageIntent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
                                            startActivity(imageIntent);
                                        }
                                    });
                                }
                            });
                        } else {
                            gvOrderReply.setVisibility(View.GONE);
                        }


                        // The reply block appears only when the reply flag is "1" and the reply
                        // text is not empty.
                        if (orderInfo.getAppraise().getIsReply().equals("1") && !TextUtils.isEmpty(orderInfo.getAppraise().getReplyContent())) {
                            layoutReplyContent.setVisibility(View.VISIBLE);
                            tv_reply.setText(getString(R.string.product_comment_reply_str, orderInfo.getAppraise().getReplyContent()));
                            tv_reply_time.setText(orderInfo.getAppraise().getReplyTime());
                        } else {
                            layoutReplyContent.setVisibility(View.GONE);
                        }

                    }
                    // Appraise-again "0" offers modify-assess and passes the invoice state through
                    // setInvoicesView. Any other value, or no appraisal, leaves the invoice state
                    // alone to decide the bar.
                    if (orderInfo.getAppraise() != null && orderInfo.getAppraise().getAppraiseAgain().equals("0")) {
                        ll_bottom.setVisibility(View.VISIBLE);
                        btn_middle.setText(R.string.modify_asses);
                        btn_middle.setVisibility(View.VISIBLE);
                        btn_middle.setOnClickListener(new MyOnClickListener() {
                                                          @Override
                                                          public void onClick(View v) {
                                                              if(Tool.isFastDoubleClick()){
                                                                  return;
                                                              }
                                                              super.onClick(v);
                                                              Bundle bundle = new Bundle();
                                                              bundle.putSerializable("info", orderInfo);
                                                              ArouterUtils.startActivity("/uama_main/OrderAssessActivity", bundle);
                                                          }
                                                      }
                        );
                        setInvoicesView(orderInfo.getIsInvoice());
                    } else {
                        // A non-zero invoice state shows the bar and hides cancel. For example,
                        // state 2 shows an empty bar, because setInvoicesView shows the button
                        // only for 1.
                        if (orderInfo.getIsInvoice() != 0) {
                            ll_bottom.setVisibility(View.VISIBLE);
                            btn_cancel_order.setVisibility(View.GONE);
                            setInvoicesView(orderInfo.getIsInvoice());
                        } else {
                            ll_bottom.setVisibility(View.GONE);
                        }
                    }
                    // The appraisal-history link needs both the earlier and the current appraisal
                    // to be present.
                    if (orderInfo.getOldAppraise() != null && orderInfo.getAppraise() != null) {
                        tvApriseDetail.setVisibility(View.VISIBLE);
                    } else {
                        tvApriseDetail.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    // Close types 1, 2 and 4 hide the deal-detail link; every other close type
                    // shows it.
                    if (orderInfo.getCloseType() == 1 || orderInfo.getCloseType() == 2 || orderInfo.getCloseType() == 4) {
                        tvDealDetail.setVisibility(View.GONE);
                    } else {
                        tvDealDetail.setVisibility(View.VISIBLE);
                    }
                    ll_bottom.setVisibility(View.GONE);
                    break;
                case 6:
                    tvDealDetail.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void setInvoicesView(int isInvoices) {
        // Only state 1 shows the invoice button, labelled invoice details. Every other value hides
        // it.
        if (isInvoices == 1) {//等待开票
            btn_invoices.setVisibility(View.VISIBLE);
            btn_invoices.setText(R.string.invoice_details);
        } else {
            btn_invoices.setVisibility(View.GONE);
        }
    }

    public void giveStatuStyle(ServerOrderInfo orderInfo) {
        // The gift view is filled first. The switch then decides whether the gift block and the
        // user-info header stay visible.
        layoutGiveInfo.setGiveOrderInfo(orderInfo);

        // Gift states are compared as strings. Unknown values fall to default, which hides the
        // gift block but leaves layout_name unchanged.
        switch (orderInfo.getGivingStatus()) {//赠送状态：1待易接收；2已转赠好友；3已接收待服务；4易指定取消赠送；5赠送已接收；6赠送已过期；
            case "1"://等待易接收
            case "2"://已转赠好友
                layout_name.setVisibility(View.GONE);
                break;
            case "3"://已接收,等待易服务
                layout_name.setVisibility(View.VISIBLE);
                // In state "3", grant-timeout values 1 and 2 both hide the gift block. Other
                // values keep it visible.
                if (orderInfo.getGrantTimeoutStatus() == 1) {//1倒计时
                    layoutGiveInfo.setVisibility(View.GONE);
                } else if (orderInfo.getGrantTimeoutStatus() == 2) {//2已过期
                    layoutGiveInfo.setVisibility(View.GONE);
                }
                break;
            case "4"://易指定取消赠送
                layout_name.setVisibility(View.GONE);
                layoutGiveInfo.setVisibility(View.GONE);
                break;
            case "5"://赠送已接收
                layout_name.setVisibility(View.GONE);
                layoutGiveInfo.setVisibility(View.GONE);
                break;
            case "6"://赠送已过期
                layout_name.setVisibility(View.GONE);
                layoutGiveInfo.setVisibility(View.GONE);
                break;
            default:
                layoutGiveInfo.setVisibility(View.GONE);
                break;
        }
    }


    //团购订单状态展示
    private void setChooseStatus(ServerOrderInfo serverOrderInfo) {
        // Sub code "905" hides the group header and returns before the order type or the member
        // list is read.
        if ("905".equals(serverOrderInfo.getSubCode())) {
            headGroup.setVisibility(View.GONE);
            return;
        }
        // Order type 1 shows the QR row with the student hint. Type 2 hides the QR row and shows
        // the travel hint. Any other type hides the header and returns.
        if (serverOrderInfo.getOrderType() == 1) {
            headGroup.setVisibility(View.VISIBLE);
            qrHeadGroup.setVisibility(View.VISIBLE);
            ll_choose_group.setVisibility(View.VISIBLE);
            tvChooseTypeHint.setText(getString(R.string.order_detail_choose_student));
        } else if (serverOrderInfo.getOrderType() == 2) {
            headGroup.setVisibility(View.VISIBLE);
            qrHeadGroup.setVisibility(View.GONE);
            ll_choose_group.setVisibility(View.VISIBLE);
            tvChooseTypeHint.setText(getString(R.string.order_detail_choose_travel));
        } else {
            headGroup.setVisibility(View.GONE);
            return;
        }
        // Collects each joined user's head-picture name for the portrait row. The tip shows the
        // count followed by "人 "; for example, three users give "3人 ".
        if (CollectionUtils.hasData(serverOrderInfo.getJoinUserList())) {
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < serverOrderInfo.getJoinUserList().size(); i++) {
                strings.add(serverOrderInfo.getJoinUserList().get(i).getHeadPicName());
            }
            lpv_choose_joined.setPortraitStringList(strings);
            tvChooseJoinedTip.setText(serverOrderInfo.getJoinUserList().size() + "人 ");
        } else {
            // With no joined users the tip is cleared, but the portrait row is not reset here.
            tvChooseJoinedTip.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // One double-click guard covers every view that has this activity as its listener.
        if(Tool.isFastDoubleClick()){
            return;
        }
        // Dispatches on view ID to the presenter. IDs without a case fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.order_group_book_view:
                mPresenter.gotoGroupBookMembersList();
                break;
            case R.id.tv_deal_detail:
                mPresenter.gotoDealDetail();
                break;
            case R.id.tv_apprise_detail:
                mPresenter.gotoAppriseDetail();
                break;
            case R.id.tv_after_sale:
                mPresenter.gotoAfterSale();
                break;
            case R.id.btn_invoices:
                mPresenter.gotoInvoices();
                break;
            case R.id.ll_choose_group:
                mPresenter.gotoChoosePage();
                break;
            case R.id.layout_order_qrcode:
                mPresenter.showQrCode();
                break;
            default:
                break;
        }
    }


    /**
     * 请求订单
     */
    public void queryOrder() {

        // Reloads the order through the presenter. It runs at startup and on both EventBus events.
        mPresenter.queryOrder(mContext, orderId);
    }


    private void cancelOrder() {
        // Confirming sends a status update for the field orderId; declining only dismisses the
        // dialog.
        DialogBuilder.showDialog(this, R.string.sure_to_cancle_order, (dialog, which) -> mPresenter.updateOrderStatus(orderId), (dialog, which) -> dialog.dismiss());
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so queryOrder can start from there.
     * Posts from cancelOrderSuccess arrive here as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(EventUtils.MyOrderDetailEvent event) {
        queryOrder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(OrderSelectedMemberEvent event) {
        // A change in the selected members reloads the order, so the group header and its count
        // are refreshed.
        queryOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initialized, so EventBus stops holding and notifying
        // this destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1001 are handled; any other request code, or an unlisted
        // result code, is ignored.
        if (requestCode == 1001) {
            switch (resultCode) {
                case RESULT_OK:
                    // RESULT_OK tells the presenter that payment succeeded.
                    mPresenter.paySuccess();
                    break;
                // Result code 1 is separate from RESULT_OK (−1) and RESULT_CANCELED (0). It opens
                // the main screen route and closes this one.
                case 1:

                    ArouterUtils.startActivity("/uama_main/MainActivity");
                    finish();
                    break;
            }
        }
    }
}
