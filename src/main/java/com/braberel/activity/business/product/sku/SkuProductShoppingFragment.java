/*
 * A bottom-sheet dialog where the user picks a quantity and confirms adding to the cart, buying
 * now, or a group buy. onCreateDialog reads the arguments, builds one LimitAndStock checker and a
 * DealSkuOrderInfo order handler that shares it, binds the layout, and fills it through initView.
 * The quantity lives in countEdt; the plus and minus buttons and the text watcher all check it
 * through LimitAndStock. EventBus registration spans onStart to onStop, so SkuSelectEvent repaints
 * price and stock and a sticky GroupOrderGoodsInfo reaches the order handler. dealOrderCallback
 * closes the dialog once the order handler reports back.
 */
package com.braberel.activity.business.product.sku;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braberel.R;
import com.braberel.activity.business.product.sku.bean.SkuItem;
import com.braberel.activity.business.product.sku.event.RefreshDataEvent;
import com.braberel.activity.business.product.sku.event.SkuSelectEvent;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择规格和数量的底部弹窗：operationType 0 加入购物车，1 立即购买（或送给他人、参团）
 */
public class SkuProductShoppingFragment extends DialogFragment implements DealSkuOrderInfo.DealOrderListener {

    TextView dialogTitleTv;
    ImageButton dialogCloseBtn;
    UamaImageView coverImg;
    TextView priceTv;
    TextView stockTv;
    TextView propertyTipTv;
    LinearLayout skuInfoLayout;
    Button countDecreaseBtn;
    EditText countEdt;
    Button countPlusBtn;
    TextView confirmTv;
    ImageView activityIcon;
    LinearLayout confirmLayout;
    CartBtn confirmSingle;
    CartBtn confirmGroup;
    LinearLayout groupHeadLayout;
    LinearLayout groupLayout;
    UamaImageView mHead;
    TextView mNum;
    TextView mName;

    private Unbinder unbinder;
    private ProductDetailInfo productDetailInfo;
    /**
     * 0 means add to cart; confirm treats every other value as buy now.
     */
    private int operationType;
    /**
     * Passed to LimitAndStock and to buyNow; false when the arguments do not set it.
     */
    private boolean isGiveOthers;
    /**
     * Handed to DealSkuOrderInfo; null unless the String overload of newInstance was used.
     */
    private String groupBuyingId;
    /**
     * SKU passed to most price, stock and limit queries and to the buy and group-buy calls.
     */
    private SkuItem currentSkuItem;
    /**
     * The same instance is given to dealSkuOrderInfo, so the dialog and the order handler share
     * its limit and stock state.
     */
    private LimitAndStock limitAndStock;
    private DealSkuOrderInfo dealSkuOrderInfo;

    /**
     * 数量输入框的内容经过限购、库存校验后回调
     */
    public interface EditTextCallback {
        void callback();
    }

    /**
     * The keys "product_detail" and "operationType" must match the keys read in onCreateDialog.
     */
    public static SkuProductShoppingFragment newInstance(ProductDetailInfo productDetailInfo, int operationType) {
        SkuProductShoppingFragment fragment = new SkuProductShoppingFragment();
        Bundle args = new Bundle();
        args.putSerializable("product_detail", productDetailInfo);
        args.putInt("operationType", operationType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reuses the base factory and adds one key; "groupBuyingId" stays absent, so it reads back as
     * null.
     */
    public static SkuProductShoppingFragment newInstance(ProductDetailInfo productDetailInfo, boolean isGiveOthers, int operationType) {
        SkuProductShoppingFragment fragment = newInstance(productDetailInfo, operationType);
        fragment.getArguments().putBoolean("isGiveOthers", isGiveOthers);
        return fragment;
    }

    /**
     * Adds only the group-buy id; "isGiveOthers" stays absent, so getBoolean returns false.
     */
    public static SkuProductShoppingFragment newInstance(ProductDetailInfo productDetailInfo, String groupBuyingId, int operationType) {
        SkuProductShoppingFragment fragment = newInstance(productDetailInfo, operationType);
        fragment.getArguments().putString("groupBuyingId", groupBuyingId);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Every factory sets arguments, so args is expected to be non-null here.
        Bundle args = getArguments();
        productDetailInfo = (ProductDetailInfo) args.getSerializable("product_detail");
        operationType = args.getInt("operationType");
        isGiveOthers = args.getBoolean("isGiveOthers");
        groupBuyingId = args.getString("groupBuyingId");
        // Built before dealSkuOrderInfo, which takes it as a constructor argument.
        limitAndStock = new LimitAndStock(false, isGiveOthers, operationType);
        dealSkuOrderInfo = new DealSkuOrderInfo(getActivity(), productDetailInfo, groupBuyingId, this, limitAndStock);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sku_product_shopping, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width equals the display width, and gravity is bottom, so the dialog spans the
            // screen at its lower edge.
            lp.width = DeviceUtils.getDisplayWidth(getActivity());
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        }
        // Runs after binding and setContentView so the views are in place before they are filled.
        initView();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onStart, so events arrive only while the dialog is started; sticky events
        // are delivered again on the next register.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after unbinding so a second onDestroyView does not unbind again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initView() {
        dialogTitleTv.setText(productDetailInfo.getProductName());
        if (productDetailInfo.getProductCoverimgs() != null && !productDetailInfo.getProductCoverimgs().isEmpty()) {
            coverImg.setImage(productDetailInfo.getProductCoverimgs().get(0));
        }
        propertyTipTv.setText(productDetailInfo.getSkuProperties());
        skuInfoLayout.setVisibility(TextUtils.isEmpty(productDetailInfo.getSkuProperties()) ? View.GONE : View.VISIBLE);
        // Set before the watcher is attached, so the initial "1" skips the limit check.
        countEdt.setText("1");
        countEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is run through LimitAndStock, which receives countEdt itself; the
                // callback does nothing further.
                limitAndStock.afterTextChanged(productDetailInfo, s, countEdt, currentSkuItem, new EditTextCallback() {
                    @Override
                    public void callback() {
                    }
                });
            }
        });
        // In group mode the activity icon and the single/group button pair are shown; otherwise
        // the single confirmTv is shown.
        boolean isGroup = limitAndStock.isGroup(productDetailInfo, currentSkuItem);
        activityIcon.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        groupHeadLayout.setVisibility(View.GONE);
        groupLayout.setVisibility(View.GONE);
        confirmLayout.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        confirmTv.setVisibility(isGroup ? View.GONE : View.VISIBLE);
        // operationType 0 labels the button as add to cart; any other value labels it buy now.
        confirmTv.setText(operationType == 0 ? R.string.shop_cart_add : R.string.shop_buy_now);
        // The single button shows the plain product price, and the group button shows the price
        // chosen by LimitAndStock for the current SKU.
        confirmSingle.setText(ProductUtils.getPriceStyle(productDetailInfo.getProductPrice()), getString(R.string.shop_buy_single));
        confirmGroup.setText(ProductUtils.getPriceStyle(limitAndStock.getPriceStr(productDetailInfo, currentSkuItem)), getString(R.string.shop_buy_group));
        showPriceAndStock();
    }

    private void showPriceAndStock() {
        priceTv.setText(limitAndStock.getPrice(productDetailInfo, currentSkuItem));
        stockTv.setText(getString(R.string.shop_stock_str, limitAndStock.getStockStr(productDetailInfo, currentSkuItem)));
    }

    private int getCount() {
        return StringUtils.String2Int(countEdt.getText().toString());
    }

    @OnClick({R.id.dialog_close_btn, R.id.count_decrease_btn, R.id.count_plus_btn, R.id.confirm_tv, R.id.confirm_single, R.id.confirm_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_close_btn:
                dismissAllowingStateLoss();
                break;
            case R.id.count_decrease_btn:
                // Only counts above 1 go down, so 2 becomes 1 and 1 stays 1; the new text then
                // passes through the watcher.
                if (getCount() > 1) {
                    countEdt.setText(String.valueOf(getCount() - 1));
                }
                break;
            case R.id.count_plus_btn:
                // Increments only when handleLimitBuy accepts the current count, so the limit and
                // stock rules are checked before the value grows.
                if (limitAndStock.handleLimitBuy(getCount(), productDetailInfo, currentSkuItem)) {
                    countEdt.setText(String.valueOf(getCount() + 1));
                }
                break;
            case R.id.confirm_tv:
            // Both the single confirm button and the plain one go through the same confirm path.
            case R.id.confirm_single:
                confirm();
                break;
            case R.id.confirm_group:
                // The group path checks the count against group rules, stores it on
                // productDetailInfo, and starts groupBuy with the product's bus id.
                if (limitAndStock.verityGroup(productDetailInfo, currentSkuItem, getCount())) {
                    productDetailInfo.setBuyCount(getCount());
                    dealSkuOrderInfo.groupBuy(productDetailInfo.getBusId(), false, currentSkuItem);
                }
                break;
        }
    }

    private void confirm() {
        // The count is checked first; a rejected count stops both the cart path and the buy path.
        if (!limitAndStock.verity(productDetailInfo, getCount())) {
            return;
        }
        if (operationType == 0) {
            // Cart path: only on success does it post a RefreshDataEvent with page id 3 and close,
            // so a failed add leaves the dialog open.
            ProductUtils.addShopCart(getActivity(), productDetailInfo.getProductId(), getCount(), new SuccessListener() {
                @Override
                public void success() {
                    RefreshDataEvent event = new RefreshDataEvent();
                    event.pageId = 3;
                    EventBus.getDefault().post(event);
                    dismissAllowingStateLoss();
                }
            });
        } else {
            // The count is stored on productDetailInfo before checkCanBuy and buyNow, both of
            // which receive that object.
            productDetailInfo.setBuyCount(getCount());
            if (limitAndStock.checkCanBuy(productDetailInfo, currentSkuItem)) {
                dealSkuOrderInfo.buyNow(productDetailInfo, currentSkuItem, false, isGiveOthers);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSkuSelectEvent(SkuSelectEvent event) {
        // A SKU change only repaints price and stock; the buttons set in initView are left as they
        // are.
        showPriceAndStock();
    }

    /**
     * Sticky, so a GroupOrderGoodsInfo posted before registration is still delivered when onStart
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateGroupOrderGoodsInfo(GroupOrderGoodsInfo info) {
        dealSkuOrderInfo.setGroupOrderGoodsInfo(info);
    }

    @Override
    public void dealOrderCallback(int state) {
        // The dialog closes whatever state the order handler reports.
        dismissAllowingStateLoss();
    }
}
