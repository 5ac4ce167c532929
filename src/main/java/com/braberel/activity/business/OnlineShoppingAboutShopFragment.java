/*
 * Shows a store's about page: logo, name, labels, rating, service chips, delivery terms, a photo
 * and video strip, an HTML introduction and the business licence, plus a call action. newInstance
 * puts the subject id in the arguments. onCreateView binds the views, and getShopInfo then
 * requests the store by that id. The success callback stores the result in shopInfo, the state
 * shared by every section, and calls setupViews. A call goes from onClick to a confirmation
 * dialog, then checkDialPermission, then dial, either at once or through
 * onRequestPermissionsResult.
 */
package com.braberel.activity.business;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.braberel.domain.BusinessExt;
import com.braberel.domain.BusinessImage;
import com.braberel.fragment.BaseFragment;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.braberel.view.StarsLayout;
import com.belvabex.butler.ButlerAdapter;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class OnlineShoppingAboutShopFragment extends BaseFragment {

    /**
     * Set only by the getBusinessInfo success callback and null until then. setupViews, onClick
     * and dial each return early while it is null.
     */
    private BusinessBean shopInfo;

    BusinessCircleService businessCircleService;

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results with any
     * other request code are ignored there.
     */
    private final static int PERMISSION_REQUEST_CALL_PHONE = 1;

    /**
     * Argument key shared by newInstance and getShopInfo for the store id.
     */
    private final static String SUBJECT_ID = "subject_id";

    @BindView(R.id.logo)
    UamaImageView mLogo;
    @BindView(R.id.store_name)
    TextView mStoreName;
    @BindView(R.id.store_label)
    TextView mStoreLabel;
    @BindView(R.id.service_layout)
    LinearLayout mServiceLayout;
    @BindView(R.id.examine)
    ImageView mExamine;
    @BindView(R.id.star_num)
    TextView mStarNum;
    @BindView(R.id.stars_layout)
    StarsLayout mStarsLayout;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.delivery)
    TextView mDelivery;
    @BindView(R.id.self_time)
    TextView mSelfTime;
    @BindView(R.id.onsite_time)
    TextView mOnsiteTime;
    @BindView(R.id.express_time_layout)
    RelativeLayout mExpressTimeLayout;
    @BindView(R.id.delivery_layout)
    RelativeLayout mDeliveryLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.shop_area_layout)
    LinearLayout mShopAreaLayout;

    @BindView(R.id.info1)
    TextView info1;
    @BindView(R.id.info2)
    TextView info2;
    @BindView(R.id.info3)
    TextView info3;
    @BindView(R.id.shop_area_child_layout)
    RelativeLayout mShopAreaChildLayout;
    @BindView(R.id.sub_introduce_layout)
    LinearLayout mSubIntroLayout;
    @BindView(R.id.sub_introduce)
    BridgeWebView mSubIntro;

    @BindView(R.id.shop_zizi_layout)
    LinearLayout mShopZiZiLayout;
    @BindView(R.id.shop_zizi)
    UamaImageView mShopZiZi;


    /**
     * Keeps the store id and the isButler flag in the fragment arguments, so they are still there
     * when the framework recreates the fragment.
     */
    public static OnlineShoppingAboutShopFragment newInstance(String subjectId, boolean isButler) {
        Bundle bundle = new Bundle();
        bundle.putString(SUBJECT_ID, subjectId);
        bundle.putBoolean("isButler", isButler);

        OnlineShoppingAboutShopFragment fragment = new OnlineShoppingAboutShopFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ols_about_shop_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        businessCircleService = RetrofitManager.createService(BusinessCircleService.class);
        // Runs only after binding because its success callback writes into the bound views.
        getShopInfo();
        return view;
    }

    private void getShopInfo() {
        BusinessCircleService businessCircleService = RetrofitManager.createService(BusinessCircleService
                .class);

        // With no arguments or an empty subject id, no request is sent and the page keeps the
        // layout's default content.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String subjectId = bundle.getString(SUBJECT_ID);
            if (!TextUtils.isEmpty(subjectId)) {
                // Only onSuccess is overridden here, so nothing in this class reacts to a failed
                // request and shopInfo stays null.
                AdvancedRetrofitHelper.enqueue(
                        this,
                        businessCircleService.getBusinessInfo(subjectId),
                        new SimpleRetrofitCallback<SimpleResp<BusinessBean>>() {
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
     * Fills each section from shopInfo in a fixed order and hides a section with GONE when its
     * data is empty. The early return on a null getStoreExt also skips the delivery, shop area,
     * introduction and licence sections, which then keep their layout state.
     */
    private void setupViews() {
        if (shopInfo == null) {
            return;
        }
        mLogo.setImage(StringUtils.newString(shopInfo.getStoreLogo()));

        mStoreName.setText(shopInfo.getStoreName());

        if (shopInfo.isStoreExamine()) {
            mExamine.setVisibility(View.VISIBLE);
        } else {
            mExamine.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(shopInfo.getStoreLabel())) {
            mStoreLabel.setVisibility(View.VISIBLE);
            try {
                // Comma-separated labels are joined with " | ", so "fresh,fast" becomes "fresh |
                // fast". Any exception hides the label view instead of showing partial text.
                String[] labelArray = shopInfo.getStoreLabel().split(",");
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < labelArray.length; i++) {
                    if (i != 0) {
                        stringBuilder.append(" | " + labelArray[i]);
                    } else {
                        stringBuilder.append(labelArray[0]);
                    }
                }
                mStoreLabel.setText(stringBuilder.toString());
            } catch (Exception e) {
                mStoreLabel.setVisibility(View.GONE);
            }
        } else {
            mStoreLabel.setVisibility(View.GONE);
        }

        // The same score feeds the star row and the host activity. The cast requires the host to
        // be OnlineShoppingAboutActivity; any other host throws ClassCastException.
        initStarLayout(shopInfo.getSubAverage());
        ((OnlineShoppingAboutActivity) getActivity()).setRating(shopInfo.getSubAverage());

        if (!TextUtils.isEmpty(shopInfo.getStoreService())) {
            mServiceLayout.setVisibility(View.VISIBLE);
            // Old chips are removed first so that a repeated call does not add duplicates.
            mServiceLayout.removeAllViews();
            try {
                String[] serviceArray = shopInfo.getStoreService().split(",");
                // At most three services become chips: a list of five entries gives chips for the
                // first three only.
                for (int i = 0; i < (serviceArray.length > 3 ? 3 : serviceArray.length); i++) {
                    mServiceLayout.addView(getTextView(serviceArray[i]));
                }
            } catch (Exception e) {
                mServiceLayout.setVisibility(View.GONE);
            }
        } else {
            mServiceLayout.setVisibility(View.GONE);
        }

        mLocation.setText(StringUtils.newString(shopInfo.getStoreAddress()));
        if (shopInfo.getStoreExt() == null) {
            return;
        }
        BusinessExt businessExt = shopInfo.getStoreExt();
        // Delivery details appear only when the delivery setting is exactly "2"; otherwise both
        // the delivery row and the time row are hidden.
        if ("2".equals(businessExt.getDeliverySetting())) {
            if (!TextUtils.isEmpty(businessExt.getDeliveryType())) {
                mDeliveryLayout.setVisibility(View.VISIBLE);
                try {
                    String[] deliveryArray = businessExt.getDeliveryType().split(",");
                    // 配送类型
                    StringBuilder stringBuilder = new StringBuilder();
                    // Builds the delivery line. The first type gets the order_delivery prefix,
                    // each later type is appended after "/", and every text comes from
                    // getDeliveryString.
                    for (int i = 0; i < deliveryArray.length; i++) {
                        if (i != 0) {
                            stringBuilder.append("/" + businessExt.getDeliveryString(mActivity, deliveryArray[i]));
                        } else {
                            stringBuilder.append(getString(R.string.order_delivery)
                                    + businessExt.getDeliveryString(mActivity, deliveryArray[0]));
                        }
                    }

                    List<String> list = Arrays.asList(deliveryArray);
                    // info1 to info3 follow type "2" when it is present. Type "1" is read only
                    // when "2" is absent, and with neither type the three lines keep their earlier
                    // text.
                    if (list.contains("2")) {
                        info1.setText(String.format(getString(R.string.min_delivery_amount),
                                businessExt.getOnsiteMinprice2()));
                        // An empty or "0" onsite service expense means no fee: info3 shows the
                        // no-fee text and info2 is cleared.
                        if (TextUtils.isEmpty(businessExt.getOnsiteServiceExpense())
                                || "0".equals(businessExt.getOnsiteServiceExpense())) {
                            info3.setText(R.string.no_service_fee);
                            info2.setText("");
                        } else {
                            info2.setText(String.format(getString(R.string.business_server_fee_activity),
                                    businessExt.getOnsiteServiceExpense2()));
                            // When a fee is set, getOnsiteFreeService decides info3. "-1" leaves
                            // it blank, "0" shows the no-fee text and clears the fee line, and any
                            // other value is formatted as the amount above which no fee applies.
                            if ("-1".equals(businessExt.getOnsiteFreeService())) {
                                info3.setText("");
                            } else if ("0".equals(businessExt.getOnsiteFreeService())) {
                                info3.setText(R.string.no_service_fee);
                                info2.setText("");
                            } else {
                                info3.setText(String.format(getString(R.string.full_price_no_service_fee),
                                        businessExt.getOnsiteFreeService()));
                            }
                        }
                    } else if (list.contains("1")) {
                        // A nonzero freight goes into info1, and minMoney then picks info3. Below
                        // 0 leaves it blank, above 0 shows the free-freight threshold, and exactly
                        // 0 shows the pinkage text and clears info1.
                        if (shopInfo.getFreightMoney() != 0) {
                            info1.setText(String.format(getString(R.string.freight_count), ProductUtils.getFreightMoney(shopInfo.getFreightMoney())));
                            info2.setText("");
                            if (shopInfo.getMinMoney() < 0) {
                                info3.setText("");
                            } else if (shopInfo.getMinMoney() > 0) {
                                info3.setText(String.format(Locale.CHINA, getString(R.string.full_price_no_freight_fee), ProductUtils.getFreightMoney(shopInfo.getMinMoney())));
                            } else if (shopInfo.getMinMoney() == 0) {
                                info3.setText(R.string.pinkage);
                                info1.setText("");
                            }

                        } else {
                            info1.setText("");
                            info2.setText("");
                            info3.setText(R.string.pinkage);
                        }
                    }
                    // showVisible controls the whole time row. The "3" block sets it and the "2"
                    // block sets it again, so when both types are present the onsite result
                    // decides.
                    boolean showVisible = false;
                    if (list.contains("3")) {
                        mSelfTime.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(businessExt.getUserSelfTimes()) && !TextUtils
                                .isEmpty(businessExt.getUserSelfTimee())) {
                            mSelfTime.setText(String.format(getString(R.string.pick_up_time),
                                    businessExt.getUserSelfTimes(), businessExt.getUserSelfTimee()));
                            showVisible = true;
                        } else {
                            mSelfTime.setVisibility(View.GONE);
                        }
                    } else {
                        mSelfTime.setVisibility(View.GONE);
                    }


                    if (list.contains("2")) {
                        mOnsiteTime.setVisibility(View.VISIBLE);
                        // The onsite time is hidden when its open flag is "0" or either end time
                        // is empty. Otherwise both ends are formatted into door_to_door_time.
                        if ("0".equals(businessExt.getOnsiteIsOpenTime()) || TextUtils
                                .isEmpty(businessExt.getOnsiteTimes()) || TextUtils
                                .isEmpty(businessExt.getOnsiteTimee())) {
                            mOnsiteTime.setVisibility(View.GONE);
                            showVisible = false;
                        } else {
                            showVisible = true;
                            mOnsiteTime.setText(String.format(getString(R.string.door_to_door_time),
                                    businessExt.getOnsiteTimes(), businessExt.getOnsiteTimee()));
                        }
                    } else {
                        mOnsiteTime.setVisibility(View.GONE);
                    }

                    mExpressTimeLayout.setVisibility(showVisible ? View.VISIBLE : View.GONE);

                    // Set after the time rows, so an exception earlier in the block leaves this
                    // text unset while the catch hides the delivery row.
                    mDelivery.setText(stringBuilder.toString());
                } catch (Exception e) {
                    mDeliveryLayout.setVisibility(View.GONE);
                }
            } else {
                mDeliveryLayout.setVisibility(View.GONE);
            }
        } else {
            mDeliveryLayout.setVisibility(View.GONE);
            mExpressTimeLayout.setVisibility(View.GONE);
        }

        // 店铺区域
        if (TextUtils.isEmpty(shopInfo.getStoreVideoUrl()) && (shopInfo.getAnnexList() == null
                || shopInfo.getAnnexList().size() == 0)) {
            // Hidden only when there is neither a video URL nor any annex; a null annex list
            // counts as empty.
            mShopAreaLayout.setVisibility(View.GONE);
        } else {
            mShopAreaLayout.setVisibility(View.VISIBLE);
            // change() runs before getImageList is read. addAll copies the elements into dataList,
            // so later inserts do not touch the bean's list.
            shopInfo.change();

            final List<BusinessImage> dataList = new ArrayList<>();
            dataList.addAll(shopInfo.getImageList());

            // 是否有视频
            boolean hasVideo = false;
            if (!TextUtils.isEmpty(shopInfo.getStoreVideoUrl())) {
                hasVideo = true;
                BusinessImage image = new BusinessImage();
                image.setVideo(true);
                image.setUrlVideo(shopInfo.getStoreVideoUrl());
                // The video entry goes to index 0, so every image position shifts by one;
                // itemClick undoes that shift.
                dataList.add(0, image);
            }

            // The list is still empty when getImageList contributes nothing and there is no video,
            // and the section is then hidden.
            if (dataList.size() == 0) {
                mShopAreaLayout.setVisibility(View.GONE);
            } else {
                final List<BusinessImage> imageList = new ArrayList<>();

                // The strip shows at most six entries, video included. With a video and eight
                // images it shows the video and the first five images, while the area page
                // receives all nine.
                for (BusinessImage item : dataList) {
                    if (imageList.size()>=6) {
                        break;
                    }
                    imageList.add(item);
                }

                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL, false));

                // Copied into a final local so that the anonymous adapter can read it.
                final boolean finalHasVideo = hasVideo;
                ButlerAdapter<BusinessImage> imageAdapter = new ButlerAdapter<BusinessImage>(getActivity(),
                        imageList, R.layout.ols_about_shop_img) {
                    @Override
                    public void convert(RecycleCommonViewHolder holder, final BusinessImage item, final int position) {
                        UamaImageView imageView = (UamaImageView) holder.getView(R.id.image);
                        if (item.isVideo()) {
                            imageView.setImage(R.drawable.playhold_icon200);
                        } else {
                            imageView.setImage(item.getUrlPath());
                        }

                        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                if (item.isVideo()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", item.getUrlVideo());
                                    qStartActivity(OnlineShoppingAboutShopVideoActivity.class, bundle);
                                } else {
                                    // Maps the strip position back to the annex list. With a video
                                    // first, position 3 opens the preview at index 2; without a
                                    // video the positions match.
                                    int currentIndex = position + (finalHasVideo ? -1 : 0);
                                    new ImagePreviewPopup(mContext, shopInfo.getAnnexList(), currentIndex).show();
                                }
                            }
                        });
                    }
                };
                mRecyclerView.setAdapter(imageAdapter);

                // Opens the full dataList, not the six-entry strip. The Serializable cast holds
                // because dataList is an ArrayList, and the BusinessImage elements must be
                // serializable for the bundle.
                mShopAreaChildLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", (Serializable) dataList);
                        qStartActivity(OnlineShoppingAboutShopAreaActivity.class, bundle);
                    }
                });
            }
        }

        // The remarks are rendered through WebViewTemplateUtils into the bridge web view; isEmpty
        // already covers the null case.
        if (shopInfo.getStoreRemarks() != null && !TextUtils.isEmpty(shopInfo.getStoreRemarks())) {
            mSubIntroLayout.setVisibility(View.VISIBLE);
            CommonWebInfo commonWebInfo = new CommonWebInfo();
            commonWebInfo.setContent(StringUtils.newString(shopInfo.getStoreRemarks()));
            WebViewTemplateUtils.loadTemplate(getContext(), mSubIntro, commonWebInfo);
        } else {
            mSubIntroLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(shopInfo.getBusinessLicense())) {
            mShopZiZiLayout.setVisibility(View.VISIBLE);
            String url = StringUtils.newString(shopInfo.getBusinessLicense());
            mShopZiZi.setImage(url);
            // The licence preview gets a one-element list, so 0 is the only valid start index.
            final List<String> imgUrlList = new ArrayList<>(1);
            imgUrlList.add(url);
            mShopZiZi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ImagePreviewPopup(getActivity(), imgUrlList, 0).show();
                }
            });

        } else {
            mShopZiZiLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Builds one service chip: shop_label background, 15dp fixed height, 5dp right margin and 4dp
     * side padding. The 10dp text size is converted by dp2px and applied with COMPLEX_UNIT_PX, so
     * it is not scaled a second time.
     */
    private TextView getTextView(String serviceName) {
        TextView textView = new TextView(getContext());
        textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shop_label));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, PixelUtils.dp2px(getContext(), 5), 0);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PixelUtils.dp2px(getContext(), 10));
        textView.setTextColor(Color.parseColor("#FF6648"));
        textView.setHeight(PixelUtils.dp2px(getContext(), 15));
        textView.setPadding(PixelUtils.dp2px(getContext(), 4), PixelUtils.dp2px(getContext(), 1), PixelUtils.dp2px(getContext(), 4), 0);
        textView.setText(serviceName);
        return textView;
    }

    /**
     * An empty score hides the stars and shows the no-rating text. Otherwise the score is cut, not
     * rounded, to one decimal: "4.67" becomes 4.6, which lights 4 stars and shows "4.6". A
     * non-numeric score throws inside the try, so the stars stay visible with the old text.
     */
    public void initStarLayout(String scoreLevel) {
        boolean noAppraise = TextUtils.isEmpty(scoreLevel);

        mStarsLayout.setVisibility(noAppraise ? View.GONE : View.VISIBLE);
        if (noAppraise) {
            mStarNum.setText(R.string.business_no_appraise);
        } else {
            try {
                BigDecimal b = new BigDecimal(scoreLevel);
                float f1 = b.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
                String s = b.setScale(1, BigDecimal.ROUND_DOWN).toString();
                mStarsLayout.setBlingStar((int) f1);
                mStarNum.setText(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only the call button is bound here. The dialog shows the store phone, and the analytics
     * event is logged when the dialog opens, whichever button the user then taps.
     */
    @OnClick({R.id.call_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.call_btn) {
            if (shopInfo == null) {
                return;
            }
            new AlertDialog.Builder(getActivity())
                    .setMessage(String.format(getString(R.string.sure_to_call),
                            StringUtils.newString(shopInfo.getStorePhone())))
                    .setPositiveButton(getString(R.string.business_continue),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    checkDialPermission();
                                }
                            })
                    .setNegativeButton(getString(R.string.common_cancel), null)
                    .show();
            LotuseeAndUmengUtils.onEvent(getActivity(), "BusinessDetails_About_Phone_Click");
        }
    }

    // 以下为统一处理拨打电话相关权限的代码
    private void checkDialPermission() {
        // Without CALL_PHONE the call waits for onRequestPermissionsResult; with the permission,
        // dial runs at once.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                    PERMISSION_REQUEST_CALL_PHONE);
        } else {
            dial();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the first result is checked because one permission is requested. A denial or an
        // empty result does nothing.
        if (requestCode == PERMISSION_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dial();
        }
    }

    /**
     * Checks shopInfo again and stops when toastCallNoTel returns true. Any exception from
     * building or starting the ACTION_CALL intent is caught and printed, so a failed call does not
     * crash the page.
     */
    private void dial() {
        try {
            if (shopInfo == null) {
                return;
            }
            if (Utils.toastCallNoTel(mActivity, StringUtils.newString(shopInfo.getStorePhone()))) {
                return;
            }
            Intent resultIntent = new Intent(Intent.ACTION_CALL);
            resultIntent.setData(Uri.parse("tel:" + StringUtils.newString(shopInfo.getStorePhone())));
            startActivity(resultIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
