/*
 * Shows the contact details, hours, pricing and introduction for one shop or butler service, and
 * lets the user phone it. newInstance stores the subject id and an isButler flag. onCreateView
 * binds the views and calls getShopInfo, which hides the price block for butlers and fetches the
 * business info. On success the result is kept in shopInfo and setupViews fills the views, with
 * isButler choosing the sub fields over the store fields. The phone row leads through a
 * confirmation dialog to checkDialPermission and then to dial, either directly or through the
 * permission callback; each of these steps returns early while shopInfo is null.
 */
package com.braberel.activity.business;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.domain.BusinessBean;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.util.Locale;

import retrofit2.Call;

public class OnlineShoppingAboutShopBulterFragment extends BaseFragment {

    /**
     * Request code that onRequestPermissionsResult checks to pick out this fragment's
     * phone-permission result.
     */
    private static final int PERMISSION_REQUEST_CALL_PHONE = 1;

    private static final String SUBJECT_ID = "subject_id";

    /**
     * Read from the arguments in getShopInfo. setupViews, onClick and dial use it to choose the
     * sub name and phone, or the store name and phone.
     */
    private boolean isButler;

    @BindView(R.id.tv_shop_name)
    TextView shopNameView;
    @BindView(R.id.tv_address)
    TextView addressView;
    @BindView(R.id.tv_phone)
    TextView phoneView;
    @BindView(R.id.tv_service_time)
    TextView serviceTimeView;
    @BindView(R.id.tv_start_price)
    TextView startPriceView;
    @BindView(R.id.tv_service_fee)
    TextView serviceFeeView;
    @BindView(R.id.tv_free_limit)
    TextView freeLimitView;
    @BindView(R.id.sub_introduce)
    BridgeWebView serviceIntroView;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.rl_address)
    View rl_address;

    BusinessCircleService businessCircleService;

    /**
     * Stays null until the fetch succeeds. setupViews, onClick and dial each check it first, so
     * taps made before loading finishes do nothing.
     */
    private BusinessBean shopInfo;

    public static OnlineShoppingAboutShopBulterFragment newInstance(String subjectId, boolean isButler) {
        Bundle bundle = new Bundle();
        bundle.putString(SUBJECT_ID, subjectId);
        bundle.putBoolean("isButler", isButler);

        OnlineShoppingAboutShopBulterFragment fragment = new OnlineShoppingAboutShopBulterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ols_about_shop, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        getShopInfo();
        return rootView;
    }

    private void getShopInfo() {
        BusinessCircleService businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String subjectId = bundle.getString(SUBJECT_ID);
            isButler = bundle.getBoolean("isButler");
            // Price visibility is set before the request is sent, so in butler mode the price
            // block stays hidden even while loading.
            if(isButler){
                priceLayout.setVisibility(View.GONE);
            }else{
                priceLayout.setVisibility(View.VISIBLE);
            }
            // Without a subject id no request is sent and the text views keep their layout
            // defaults.
            if (!TextUtils.isEmpty(subjectId)) {
                Call<SimpleResp<BusinessBean>> call = businessCircleService.getBusinessInfoOld(subjectId);
                AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<BusinessBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<BusinessBean>> call, SimpleResp<BusinessBean> response) {
                        super.onSuccess(call, response);
                        shopInfo = response.getData();
                        setupViews();
                    }
                });

            }
        }
    }


    /**
     * Requires the host activity to be OnlineShoppingAboutActivity, because the average rating is
     * passed up by casting getActivity(); under any other host that cast throws.
     */
    private void setupViews() {
        if (shopInfo == null) {
            return;
        }
        serviceTimeView.setText(shopInfo.getServiceTime());
        addressView.setText(getString(R.string.business_address) + "："+shopInfo.getStoreAddress());

        // Butler mode shows the service name and the sub phone and hides the address row. Shop
        // mode shows the store name and phone with the address row visible.
        if(isButler){
            phoneView.setText(shopInfo.getSubPhone());
            shopNameView.setText(getString(R.string.business_server_name) + "："+shopInfo.getSubName());
            rl_address.setVisibility(View.GONE);
        }else{
            phoneView.setText(shopInfo.getStorePhone());
            shopNameView.setText(getString(R.string.business_shop) + "："+shopInfo.getStoreName());
            rl_address.setVisibility(View.VISIBLE);
        }

        startPriceView.setText(
                "¥" + StringUtils.doubleToIntegerString(Double.valueOf(shopInfo.getSubMinprice())));
        // The free-shipping threshold text is formatted only when both the freight and the minimum
        // amount are non-zero. If either is zero, the plain freight string is shown on its own.
        if (shopInfo.getFreightMoney() == 0 || shopInfo.getMinMoney() == 0) {
            freeLimitView.setText(R.string.business_freight);
        } else {
            // The format string receives the freight label and the minimum amount as formatted by
            // ProductUtils.getFreightMoney.
            freeLimitView.setText(String.format(Locale.CHINA, getString(R.string.business_freight_activity),
                    getString(R.string.business_freight),ProductUtils.getFreightMoney(shopInfo.getMinMoney())));
        }
        // Zero freight replaces the fee with a free-shipping label shown at size 15.
        if (shopInfo.getFreightMoney() == 0) {
            serviceFeeView.setText(R.string.product_detail_post_free_all);
            serviceFeeView.setTextSize(15);
        } else {
            serviceFeeView.setText("¥" + ProductUtils.getFreightMoney(shopInfo.getFreightMoney()));
        }

        ((OnlineShoppingAboutActivity)getActivity()).setRating(shopInfo.getSubAverage2());

        CommonWebInfo commonWebInfo=new CommonWebInfo();
        commonWebInfo.setContent(shopInfo.getSubIntroduce());
        // The introduction is wrapped in a CommonWebInfo and loaded into the bridge web view
        // through WebViewTemplateUtils.
        WebViewTemplateUtils.loadTemplate(getContext(),serviceIntroView,commonWebInfo);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.rl_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_phone:
                if (shopInfo == null) {
                    return;
                }
                // The dialog shows the same number that dial will use, chosen by isButler. The
                // analytics event fires when the dialog opens, not when the call is made.
                new AlertDialog.Builder(getActivity()).setMessage(String.format(getString(R.string.sure_to_call), StringUtils.newString(
                        isButler? shopInfo.getSubPhone() : shopInfo.getStorePhone())))
                        .setPositiveButton(R.string.business_continue, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                checkDialPermission();
                            }
                        })
                        .setNegativeButton(getActivity().getString(R.string.common_cancel), null)
                        .show();
                LotuseeAndUmengUtils.onEvent(getActivity(), "BusinessDetails_About_Phone_Click");
                break;
        }
    }
    /**
     * ACTION_CALL places the call directly, so CALL_PHONE must be granted first. When it is not
     * granted, the outcome arrives in onRequestPermissionsResult.
     */
    private void checkDialPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                    PERMISSION_REQUEST_CALL_PHONE);
        } else {
            dial();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial does nothing, and the user must tap the phone row again to try once more.
        if(requestCode == PERMISSION_REQUEST_CALL_PHONE){
            // an interrupted request delivers an empty result array
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dial();
            }
        }
    }

    private void dial() {
        try {
            if (shopInfo == null) {
                return;
            }
            // The chosen number is passed to Utils.toastCallNoTel, and when that returns true no
            // call intent is built.
            if (Utils.toastCallNoTel(mActivity, StringUtils.newString(
                    isButler? shopInfo.getSubPhone() : shopInfo.getStorePhone()))) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + StringUtils.newString(
                    isButler? shopInfo.getSubPhone() : shopInfo.getStorePhone())));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
