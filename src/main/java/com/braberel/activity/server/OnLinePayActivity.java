/*
 * Runs the checkout screen where an order is paid from the wallet balance, by switching it to
 * offline payment, or through one of the online channels listed in the order's PayInfo. Intent
 * extras fill the order fields first. The balance is then fetched and a default method is picked:
 * the wallet when the balance covers the order, otherwise the first online row. The wallet,
 * offline and list choices share payIndex, isOutLinePay and payMoney, which changeBox and select
 * keep in step. The submit button acts on that state, and the overridden status-query hooks route
 * a payment's outcome to success, pending or failure handling.
 */
package com.braberel.activity.server;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.my.PayBaseActivity;
import com.braberel.activity.server.give.GiveShareActivity;
import com.braberel.activity.server.tenement.TenementPayActivity;
import com.braberel.activity.wealth.RechargeActivity;
import com.braberel.adapter.OnlinePayStyleAdapter;
import com.braberel.domain.MoneyPayResultInfo;
import com.braberel.domain.PayInfo;
import com.braberel.domain.PayStyleInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.view.MyListView;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 在线支付
 */
@Route(path = "/uama_main/OnLinePayActivity")
public class OnLinePayActivity extends PayBaseActivity implements View.OnClickListener,
        OnlinePayStyleAdapter.PayStyleSelectListener {
    TextView head_left_tv;// 支付状态
    ImageView outline_choose, balance_choose;// 线下支付选择//钱包支付选择
    PayInfo payInfo;// 支付方式
    TextView order_price;// 订单金额
    TextView tv_my_money;// 我的余额
    TextView real_pay_price;// 实际支付
    /**
     * Only the value "2" hides the offline row; null or any other value leaves it shown.
     */
    String canPay;// 是否可以线下支付【1可支、2不可支】

    LinearLayout ll_outline;// 线下支付
    LinearLayout ll_balance;// 钱包支付
    public static final int ORDER_CONFIRM = 1;//订单确认页面进入的
    public static final int FROM_MY_ORDER = 2;//我的订单
    public static final int FROM_MY_ORDER_DETAIL = 3;//我的订单详情页
    public static final int FROM_MY_GIVE_ORDER_DETAIL = 4;//我的赠送订单详情页
    boolean isGroupBuy;//是团购
    int from = 0;// 判断入口，如果是从订单确认页面进入，从订单列表进入，如果都不是就是从首页进入
    /**
     * Defaults to 0 when the extra is absent. When positive, setupViews adds it back to the order
     * money to form totalMoney and shows it as a negative line.
     */
    double redPackMoney = 0;// 红包金额
    TextView red_pack_counts;// 红包金额
    LinearLayout red_pack_layout;// 红包布局

    String selectedProductIds;
    protected static final int ERROR = 11112;// 支付错误
    protected static final int WAIT = 11111;// 未知

    String subjectName; //订单名称

    MyListView listview_line_pay;// 线上支付方式
    OnlinePayStyleAdapter mAdapter;
    ArrayList<PayStyleInfo> payList;// 线上支付方式列表
    /**
     * 实际支付金额（订单金额-红包）
     */
    double payMoney ;
    /**
     * 总金额（订单金额）
     */
    double totalMoney ;

    /**
     * -2 means nothing is chosen. -1 means wallet or offline, and isOutLinePay tells the two
     * apart. 0 or more is a row index into payList.
     */
    private int payIndex = -2; // 当前支付方式

    MoneyPayResultInfo payResultInfo; // 钱包支付返回信息
    Button btn_watercommit_submit;
    private boolean isGiveOrder = false;//是否是赠送
    /**
     * Checked before payIndex on submit, because choosing offline also sets payIndex to -1.
     */
    private boolean isOutLinePay = false;//是否是线下支付
    /**
     * Stays empty until the first balance response arrives; changeBox(0) treats an empty value as
     * not yet loaded and fetches it again.
     */
    String myMoney = "";//我的钱包

    @Override
    protected int getLayoutId() {
        return R.layout.pay_online;
    }

    @Override
    protected void initialized() {

    }

    /**
     * Builds the screen in a fixed order. Extras are read first because everything after uses
     * payInfo, redPackMoney, canPay and isGiveOrder. The balance request comes last, since its
     * callback touches the views and the list set up here.
     */
    @Override
    protected void setupViews() {

        // 显示标题,隐藏导航条
        StyleUtil.customStyleWithHome(this, getString(R.string.choose_payStyle));
        head_left_tv = (TextView) findViewById(R.id.head_left_tv);
        head_left_tv.setText(R.string.pay_wait);

        findViewById(R.id.iv_back).setVisibility(View.GONE);
        findViewById(R.id.ler_back).setOnClickListener(new MyOnClickListener(this));
        getBundle();
        tv_my_money = (TextView) findViewById(R.id.tv_my_money);
        order_price = (TextView) findViewById(R.id.order_price);
        red_pack_counts = (TextView) findViewById(R.id.red_pack_counts);
        real_pay_price = (TextView) findViewById(R.id.real_pay_price);

        ll_outline = (LinearLayout) findViewById(R.id.ll_outline);
        ll_balance = (LinearLayout) findViewById(R.id.ll_balance);

        red_pack_layout = (LinearLayout) findViewById(R.id.red_pack_layout);

        listview_line_pay = (MyListView) findViewById(R.id.listview_line_pay);
        payList = new ArrayList<>();


        // Keeps only types 1, 12, 3, 6 and 7, in their incoming order; any other type in payInfo
        // gets no row. payList positions are what select() and useThirdParty() index.
        if (null != payInfo && payInfo.getPayType()!=null) {
            for (int i = 0; i < payInfo.getPayType().size(); i++) {
                if (payInfo.getPayType().get(i) == 1 // 支付宝
                        || payInfo.getPayType().get(i) == 12 // 微信
                        || payInfo.getPayType().get(i) == 3
						|| payInfo.getPayType().get(i) == 6
						|| payInfo.getPayType().get(i) == 7
						) {
                    PayStyleInfo info = new PayStyleInfo();
                    info.setType(payInfo.getPayType().get(i));
                    payList.add(info);
                }
            }
        }

        // The adapter is given payList. The selection code below flips isSelect on payList items
        // and then calls notifyDataSetChanged.
        mAdapter = new OnlinePayStyleAdapter(mContext, payList);
        listview_line_pay.setAdapter(mAdapter);



        // Example: order money "90" with a red packet of 10 gives payMoney 90 and totalMoney 100.
        // The order line shows 100, the red packet line -10 and the amount due 90. This replaces
        // the totalMoney extra read in getBundle.
        payMoney = StringUtils.stringToDouble(payInfo.getOrderMoney()); // 可支付金额
        totalMoney = payMoney + redPackMoney;
        order_price.setText(ProductUtils.getPriceStyle(totalMoney, ""));
        real_pay_price.setText(ProductUtils.getPriceStyle(payMoney, ""));

        if (redPackMoney > 0) {
            red_pack_layout.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("-");
            builder.append(ProductUtils.getPriceStyle(redPackMoney, ""));
            red_pack_counts.setText(builder);
        } else {
            red_pack_layout.setVisibility(View.GONE);
        }

        // TextUtils.equals accepts null, so a missing canPay extra leaves the offline row visible
        // and clickable.
        if (TextUtils.equals(canPay, "2")) {
            ll_outline.setVisibility(View.GONE);
        } else {
            ll_outline.setVisibility(View.VISIBLE);
            ll_outline.setOnClickListener(new MyOnClickListener(this));
        }
        // Gift orders hide the offline row regardless of canPay; the click listener set just above
        // stays attached to the hidden row.
        if (isGiveOrder) {
            ll_outline.setVisibility(View.GONE);
        }
        ll_balance.setOnClickListener(new MyOnClickListener(this));

        outline_choose = (ImageView) findViewById(R.id.outline_choose);
        balance_choose = (ImageView) findViewById(R.id.balance_choose);
        btn_watercommit_submit = (Button) findViewById(R.id.btn_watercommit_submit);
        btn_watercommit_submit.setOnClickListener(new MyOnClickListener(this));
        // The balance request is asynchronous, so no default method is chosen here until its
        // callback runs.
        getMyMoney();
        setPayServe();
    }

    /**
     * Fetches the wallet balance and, on success, clears any current choice and picks the default
     * again. It also runs after a recharge, after status 2 from a wallet payment and after a
     * failed status query, so each of those discards the user's earlier pick.
     */
    private void getMyMoney() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getMyMoney(), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                super.onSuccess(call, resp);
                myMoney = resp.getData();
                // Clearing runs before the default pick so that an earlier list or offline choice
                // does not stay checked next to the new default.
                getMoneyClear();
                tv_my_money.setText("¥" + ProductUtils.getPriceString(myMoney));
                setPaySelectByMoney(myMoney);
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                // On failure myMoney keeps its previous value. After a failed first load it stays
                // empty, so tapping the wallet row retries the request.
                ToastUtil.show(mContext, errorMsg);
            }
        });
    }

    /**
     * 获取方法中传过来的参数
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        subjectName = bundle.getString("subjectName");
        selectedProductIds = bundle.getString("selectedProductIds");
        payInfo = (PayInfo) bundle.getSerializable("payInfo");
        // Read here but overwritten in setupViews with payMoney plus redPackMoney.
        totalMoney = bundle.getDouble("totalMoney");
        canPay = bundle.getString("canPay");
        from = bundle.getInt("from", 0);// 本页面从哪里来的
        redPackMoney = bundle.getDouble("redPackMoney", 0);// 优惠券
        isGiveOrder = bundle.getBoolean("isGiveOrder", false);
        isGroupBuy = bundle.getBoolean("isGroupBuy", false);
        // Switches the consume type sent with every third-party request. The field initializer has
        // already run at construction, so this assignment is not undone.
        if(isGroupBuy)
            PAY_CONSUME_TYPE="groupOrder";
    }

    /**
     * Passed as the first argument of each third-party payment request: "product" by default,
     * "groupOrder" for group buys.
     */
    String PAY_CONSUME_TYPE="product";


    @Override
    public void onClick(View v) {
        // Taps that Tool.isFastDoubleClick reports as too fast are ignored. This keeps a double
        // tap from opening two dialogs or starting two requests.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ler_back) {
            // 从订单确认页面过来的，返回会弹框
            LotuseeAndUmengUtils.onEvent(this, "PaymentSelection_PayLater_Click");
            // Entries from the order list, order detail or gift order detail just close. A from of
            // 1 or the default 0 asks for confirmation first through showAlert.
            if (from == FROM_MY_ORDER || from == FROM_MY_ORDER_DETAIL
                    || from == FROM_MY_GIVE_ORDER_DETAIL) {
                this.finish();
            } else {
                showAlert();
            }
        } else if (id == R.id.ll_outline) {
            // 线下支付
            LotuseeAndUmengUtils.onEvent(this, "PaymentSelection_OfflinePayment_Click");
            changeBox(1);
        } else if (id == R.id.ll_balance) {
            // 钱包支付
            changeBox(0);
        } else if (id == R.id.btn_watercommit_submit) {// 立即支付
            // -2 means no method is selected, so only a toast is shown and nothing is sent.
            if (payIndex == -2) {
                ToastUtil.show(mContext, R.string.business_choose_pay_style);
            } else {
                LotuseeAndUmengUtils.onV40MapEvent(this, "PaymentSelection_PayClick",
                        "productIds", selectedProductIds);
                // Offline is tested first because choosing offline also sets payIndex to -1, the
                // same value the wallet uses.
                if(isOutLinePay){//线下支付
                    changeOffLine();
                }else{
                    if (payIndex == -1) {//钱包支付
                        // Without a payment password the wallet is not used. The dialog offers to
                        // open SetPhoneKeepActivity with from=1, and this payment attempt stops
                        // here either way.
                        if (!DataConstants.getCurrentUser().isIsSetPaymentPassword()) {//密码设置
                            MessageDialog.showConfirmDialog(mContext, "",
                                getString(R.string.mine_tip_no_pay_password_newline),
                                getString(R.string.setting_permission), mContext.getString(
                                    R.string.common_cancel), 1,
                                new MessageDialog.DialogConfirmClickListener() {
                                    @Override
                                    public void confirm() {
                                        // When this check returns true, the page is not opened.
                                        if(AppUtils.isShowAddressExamineToast(mContext)) {
                                            return;
                                        }
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("from", 1);
                                        ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                                    }
                                });
                            return;
                        }
                        // 钱包支付方法
                        MessageDialog.showPasswordDialog(mContext, "", new MessageDialog.DialogPasswordCompeletedListener() {
                            @Override
                            public void confirm(int which, String password) {
                                // which 0 passes the entered password to the wallet request; which
                                // 1 opens the password setup page instead.
                                if (which == 0) {
                                    orderByMoney(isGroupBuy,password);
                                } else if (which == 1) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("from", 1);
                                    ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                                }
                            }
                        });
                    } else {
                        // 第三方支付
                        useThirdParty(payInfo.getOrderId());
                    }
                }
            }
        }
    }

    /**
     * 调用第三方支付
     * @param orderId
     */
    private void useThirdParty(String orderId) {
        // With no online rows there is nothing to index. Otherwise payIndex is at least 0 here,
        // because -2 and -1 were handled in onClick.
        if (payList.size() <= 0) {
            return;
        }
        // The order id and PAY_CONSUME_TYPE go to the request method for the chosen type. For
        // types 12 and 3 the call is skipped without a message when the WeChat check fails.
        switch (payList.get(payIndex).getType()) {
            case 12:
                //微信
                if(!TenementPayActivity.isWXAppInstalledAndSupported(this))
                    return;
                //微信支付
                String consumeType = PAY_CONSUME_TYPE;
                getWXPayInformation(consumeType, orderId);
                break;
            case 1:
                //支付宝
                //获取支付宝支付信息
                getAliPayInformation(PAY_CONSUME_TYPE, orderId);
                LotuseeAndUmengUtils.onEvent(mContext, "Alipay_order");
                break;
            case 2:
                break;
            case 3:
                if (!TenementPayActivity.isWXAppInstalledAndSupported(this))
                    return;
                getABCWXPayInformation(PAY_CONSUME_TYPE, orderId);
                break;
            case 6:
                startTLPay(PAY_CONSUME_TYPE, orderId);
                break;
            case 7:
                startNLPay(PAY_CONSUME_TYPE, orderId);
                break;
            default:
                break;
        }
    }

    /**
     * 切换支付方式。
     * type 为0的时候为钱包支付，1的时候为线下支付，2是第三方支付切换
     */
    private void changeBox(int type) {
        //钱包支付
        if (type == 0) {
            // An empty balance means it has not loaded yet. The request is repeated and this tap
            // selects nothing, so the user must tap again after it returns.
            if (TextUtils.isEmpty(myMoney)) {
                getMyMoney();
                return;
            }
            // Example: balance "50" against order money "90" shows the recharge prompt and leaves
            // the current selection unchanged.
            if (StringUtils.stringToDouble(myMoney) < StringUtils.stringToDouble(payInfo.getOrderMoney())) {
                MessageDialog.showConfirmDialog(mContext, "", getString(R.string.wallet_deficiency_please_charge),
                            getString(R.string.goto_charge), getString(R.string.not_charge_moment), 1,
                            new MessageDialog.DialogConfirmClickListener() {
                                @Override
                                public void confirm() {
                                    Bundle bundle = new Bundle();
                                    // onActivityResult reloads the balance on return.
                                    bundle.putInt("from", RechargeActivity.OEDER_RECHARGE);
                                    qStartActivityForResult(RechargeActivity.class, bundle, RechargeActivity.OEDER_RECHARGE);
                                }
                            });
                return;
            }
            // The balance covers the order, so every online row is cleared and only the wallet is
            // checked.
            payIndex = -1;
            for (int i = 0; i < payList.size(); i++) {
                payList.get(i).setSelect(false);
            }
            mAdapter.notifyDataSetChanged();
            isOutLinePay = false;
            balance_choose.setBackgroundResource(R.mipmap.checked_icon);
            outline_choose.setBackgroundResource(R.mipmap.unchecked_icon_grey);
            if (redPackMoney > 0) {
                red_pack_layout.setVisibility(View.VISIBLE);
            }
            payMoney = StringUtils.stringToDouble(payInfo.getOrderMoney());
            // 线下支付
        } else if (type == 1) {
            // Repeat taps on the offline row return early without touching any state.
            if(isOutLinePay)
                return;
            isOutLinePay = true;
            balance_choose.setBackgroundResource(R.mipmap.unchecked_icon_grey);
            outline_choose.setBackgroundResource(R.mipmap.checked_icon);
            for (int i = 0; i < payList.size(); i++) {
                payList.get(i).setSelect(false);
            }
            payIndex = -1;
            mAdapter.notifyDataSetChanged();
            // Offline pays the full order total without the red packet. With order money 90 and a
            // red packet of 10, the amount due becomes 100 and the red packet line is hidden.
            payMoney = totalMoney;
            red_pack_layout.setVisibility(View.GONE);
        //第三方支付
        } else if (type ==2) {
            // Called from select() and getMoneyClear(); payIndex was already set there and is left
            // unchanged.
            isOutLinePay = false;
            outline_choose.setBackgroundResource(R.mipmap.unchecked_icon_grey);
            balance_choose.setBackgroundResource(R.mipmap.unchecked_icon_grey);
            if (redPackMoney > 0) {
                red_pack_layout.setVisibility(View.VISIBLE);
            }
            // Wallet and list choices both pay the order money, which is already net of the red
            // packet.
            payMoney = StringUtils.stringToDouble(payInfo.getOrderMoney());
        }
        // Every branch that reaches this point refreshes the amount-due line to match payMoney.
        real_pay_price.setText(ProductUtils.getPriceStyle(payMoney, ""));
    }

    /**
     * 钱包支付接口
     *
     * @param isGroup 是否是团购接口
     * @param payPassWord 密码
     */
    private void orderByMoney(boolean isGroup, String payPassWord) {
        // The password is sent only after SecureUtils.getSHA is applied to it with Constants.KEY
        // appended. The request also carries the current balance string, the order money and the
        // order id. Group buys use a separate endpoint with the same arguments.
        AdvancedRetrofitHelper.enqueue(this,
                isGroup ?
                        apiService.getGroupOrderBalancePay(SecureUtils.getSHA(payPassWord + Constants.KEY), myMoney, payInfo.getOrderMoney(), payInfo.getOrderId()) :
                        apiService.orderPayByMoney(SecureUtils.getSHA(payPassWord + Constants.KEY), myMoney, payInfo.getOrderMoney(), payInfo.getOrderId()),
                new SimpleRetrofitCallback<SimpleResp<MoneyPayResultInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<MoneyPayResultInfo>> call, SimpleResp<MoneyPayResultInfo> resp) {
                        super.onSuccess(call, resp);
                        payResultInfo = resp.getData();
                        // A missing result body leaves the outcome unknown, so a toast is shown
                        // and the page closes.
                        if (payResultInfo == null) {
                            ToastUtil.show(mContext, R.string.pay_exception_goto_myorder_check);
                            finish();
                            return;
                        }
                        // Status 1 completes the order, 2 shows a dialog that reloads the balance
                        // on confirm, and 10 reports a wrong password. Any other status does
                        // nothing here.
                        switch (payResultInfo.getStatus()) {
                            case 1:  // 支付成功
                                ToastUtil.show(mContext, R.string.checkout_counter_pay_success);
                                paySuccess();
                                break;

                            case 2:
                                MessageDialog.showSingleConfirmDialog(mContext, "",
                                        getString(R.string.order_confirm_fail_smomebody_else_handle),
                                        mContext.getString(R.string.common_confirm), new MessageDialog.DialogConfirmClickListener() {
                                            @Override
                                            public void confirm() {
                                                getMyMoney();
                                            }
                                        });
                                break;

                            case 10: // 密码错误
                                passwordWrong(payResultInfo);
                                break;

                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<MoneyPayResultInfo>> call, String errorCode, String errorMsg) {
                        super.onError(call, errorCode, errorMsg);
                        // Network or server errors go to showPayExceptionDialog with the returned
                        // code and message.
                        showPayExceptionDialog(getContext(), errorCode, errorMsg);
                    }
                });
    }

    /**
     * 切换线下支付
     */
    private void changeOffLine() {
        // Asks the server to switch the order to offline payment. The page moves on to the success
        // screen only after the server accepts.
        AdvancedRetrofitHelper.enqueue(this, apiService.updateOrderPayType(payInfo.getOrderId()),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                        super.onSuccess(call, resp);
                        changeOrderSuccess();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errorCode, String errorMsg) {
                        super.onError(call, errorCode, errorMsg);
                        showPayExceptionDialog(getContext(), errorCode, errorMsg);
                    }
                });
    }

    /**
     * 订单确认页面，进入后未支付又选择返回按钮后的提示
     */
    private void showAlert() {
        // Shown when leaving a freshly confirmed order. The positive button only closes the dialog
        // and keeps the user here; the negative one opens the main page and finishes this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.checkout_counter_pay_later_dialog_title);
        builder.setMessage(R.string.checkout_counter_pay_later_dialog_message);
        builder.setPositiveButton(R.string.checkout_counter_pay_later_dialog_positive_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        builder.setNegativeButton(R.string.pay_wait, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                ArouterUtils.startActivity("/uama_main/MainActivity");
                finish();
            }
        });
        // Not cancelable, so the back key or an outside tap cannot dismiss it without a choice.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 异常处理, 跳转到"我的订单"
     */
    private void showPayQueRenAlert() {

        // Used when the payment result is pending or the status query failed. Both buttons finish
        // this page rather than return to it.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(false);
        alertBuilder.setTitle(R.string.checkout_counter_pay_confirming);
        alertBuilder.setMessage(R.string.order_confirming_goto_myorder_check_status);

        alertBuilder.setPositiveButton(R.string.business_back_main_page, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArouterUtils.startActivity("/uama_main/MainActivity");
                finish();
            }
        });

        alertBuilder.setNegativeButton(R.string.mine_my_order, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                LotuseeAndUmengUtils.onEvent(OnLinePayActivity.this,
                        "PaymentSuccess_BackOrderlist_Click");
                // With NEW_TASK and SINGLE_TOP, an order list already on top is reused instead of
                // a second copy being stacked.
                ArouterUtils.startActivity("/uama_main/MyOrderActivity",
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                finish();
            }
        });
        alertBuilder.create().show();
    }

    /**
     * 点击钱包和线下支付后，要把其他支付方式的选择设为false
     */
    private void getMoneyClear() {
        // Resets to no selection, then calls changeBox(2), which unchecks the wallet and offline
        // icons, clears isOutLinePay and restores payMoney to the order money.
        payIndex = -2;
        for (int i = 0; i < payList.size(); i++) {
            payList.get(i).setSelect(false);
        }
        changeBox(2);
    }

    /**
     * 默认选择支付方式
     */
    private void setPaySelectByMoney(String yuE) {
        // 余额足够时默认钱包支付
        if (StringUtils.stringToDouble(yuE) >= payMoney) {
            // Compares against payMoney, which getMoneyClear has just set to the order money.
            // Example: a balance of 120 against an order of 90 checks the wallet (payIndex -1). A
            // balance of 50 selects the first online row (payIndex 0). With no online rows,
            // nothing is chosen.
            payIndex = -1;
            balance_choose.setBackgroundResource(R.mipmap.checked_icon);
        } else {
            if (payList.size() > 0) {
                payList.get(0).setSelect(true);
                payIndex = 0;
            } else {
                payIndex = -2;
                balance_choose.setBackgroundResource(R.mipmap.unchecked_icon_grey);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 钱包密码错误
     */
    private void passwordWrong(final MoneyPayResultInfo info) {
        String leftBtn;
        String rightBtn;
        // A wrong-password count of exactly 5 swaps the button labels, and which 0 then no longer
        // reopens password entry.
        if (info.getPasswordWrongCount() == 5) {
            leftBtn = getString(R.string.uama_mine_find_password);
            rightBtn = mContext.getString(R.string.common_cancel);
        } else {
            leftBtn = getString(R.string.common_forget_password);
            rightBtn = getString(R.string.uama_mine_re_input);
        }

        MessageDialog.showDoubleConfirmDialog(mContext, "", info.getMessage(), leftBtn, rightBtn,
                new MessageDialog.DialogDoubleConfirmClickListener() {
                    @Override
                    public void confirm(int which) {
                        // which 0 reopens the password dialog while the count is not 5; which 1
                        // opens SetPhoneKeepActivity with from=1 for any count.
                        if (which == 0) {
                            if (info.getPasswordWrongCount() != 5) {
                                MessageDialog.showPasswordDialog(mContext, "", new MessageDialog.DialogPasswordCompeletedListener() {
                                    @Override
                                    public void confirm(int which, String password) {
                                        if (which == 0) {
                                            orderByMoney(isGroupBuy,password);
                                        } else if (which == 1) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("from", 1);
                                            ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                                        }
                                    }
                                });
                            }
                        } else if (which == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 1);
                            ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                        }
                    }
                });
    }

    /**
     * 修改订单支付方式成功
     */
    private void changeOrderSuccess() {
        // The offline switch was accepted, so the success page opens without a paid amount and
        // this page closes.
        ArouterUtils.startActivity("/uama_main/PaySucessActivity");
        finish();
    }

    /**
     * 支付成功后
     */
    private void paySuccess() {
        // Gift orders go on to the share page with the order and subject name, and this page stays
        // open beneath it. Other orders open the success page with the order money as the paid
        // amount and finish. The analytics event below fires in both cases.
        if (isGiveOrder) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderInfo", payInfo);
            bundle.putString("subjectName", subjectName);
            qStartActivity(GiveShareActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(PaySucessActivity.REAL_PAY, payInfo.getOrderMoney());
            ArouterUtils.startActivity("/uama_main/PaySucessActivity", bundle);
            finish();
        }
        LotuseeAndUmengUtils.onV40MapEvent(this, "life_product_detail_pay_success",
                "productIds", selectedProductIds);
    }

    /**
     * 查询支付状态返回成功的处理
     *
     * @param query
     */
    @Override
    protected void requestSuccessQueryPayStatus(String query) {
        super.requestSuccessQueryPayStatus(query);

        // The query result is a string code: "1" is paid, "2" is still pending, and anything else,
        // null included, counts as failed.
        if ("1".equals(query)) {
            ToastUtil.show(mContext, R.string.checkout_counter_pay_success);
            paySuccess();
        } else if ("2".equals(query)) {
            showPayQueRenAlert();
        } else {
            // On failure the user stays on this page. Confirming reloads the balance, which also
            // resets the method selection.
            MessageDialog.showSingleConfirmDialog(mContext, "",
                    getString(R.string.checkout_counter_pay_failed_dialog_message),
                    mContext.getString(R.string.common_confirm), new MessageDialog.DialogConfirmClickListener() {
                        @Override
                        public void confirm() {
                            getMyMoney();
                        }
                    });
        }
    }

    /**
     * 查询支付状态返回失败的处理
     *
     * @param httpError
     */
    @Override
    protected void requestFailureQueryPayStatus(String httpError) {
        super.requestFailureQueryPayStatus(httpError);
        // A failed status query cannot tell paid from unpaid, so it gets the same pending dialog
        // as status "2".
        showPayQueRenAlert();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the recharge page refetches the balance, whatever the resultCode, so the
        // new amount decides the default method.
        if (requestCode == RechargeActivity.OEDER_RECHARGE) {
            getMyMoney();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The adapter's select callback is detached here and reattached in onResume, so row taps
        // reach select() only between onResume and onStop.
        if (mAdapter != null) {
            mAdapter.removePaySelectListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.registPaySelectListener(this);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Same routing as the back button in onClick, but without the analytics event or the
        // double-tap guard.
        if (from == FROM_MY_ORDER || from == FROM_MY_ORDER_DETAIL
                || from == FROM_MY_GIVE_ORDER_DETAIL) {
            this.finish();
        } else {
            showAlert();
        }

    }

    @Override
    public void select(int payIndex) {
        // Tapping the selected row clears it and sets payIndex to -2. Every other row is cleared,
        // so at most one row is ever selected.
        this.payIndex = payIndex;
        // Example: with row 1 selected, tapping row 1 again leaves no row selected and payIndex
        // -2. Tapping row 0 instead selects row 0 and clears row 1.
        for (int i = 0; i < payList.size(); i++) {
            if (i == payIndex) {
                if (payList.get(i).isSelect()) {
                    this.payList.get(i).setSelect(false);
                    this.payIndex = -2;
                } else {
                    this.payList.get(i).setSelect(true);
                }
            } else {
                this.payList.get(i).setSelect(false);
            }
        }
        // changeBox(2) then unchecks the wallet and offline icons and sets payMoney to the order
        // money, even when the tap only cleared a row.
        changeBox(2);
        mAdapter.notifyDataSetChanged();
    }
}
