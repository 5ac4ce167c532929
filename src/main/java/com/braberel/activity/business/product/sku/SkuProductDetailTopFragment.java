/*
 * Fills the top half of a product detail screen from one ProductDetailInfo: a header pager of
 * video and picture pages, name and prices, freight and extra-service rows, promotion countdown,
 * store card, latest comment and group-buy list. initialized() reads the info from the arguments,
 * and showProductDetail() passes it to four show methods in turn. When a running group promotion
 * applies, a network call loads group info into mGroupOrderGoodsInfo. joinGroup() needs that info
 * before it does anything. EventBus delivers toggle-margin and group-join events from onCreate
 * until onDestroy.
 */
package com.braberel.activity.business.product.sku;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.R;
import com.braberel.activity.business.OnlineShoppingActivity;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.business.product.sku.event.GroupJoinEvent;
import com.braberel.activity.business.product.sku.event.OpenBucketEvent;
import com.braberel.activity.business.product.sku.event.ProductEvent;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Utils;
import com.braberel.view.CustomDigitalClock;
import com.braberel.view.MessageDialog;
import com.braberel.view.StarsLayout;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ProductComment;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SkuProductDetailTopFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance() and initialized(), so both must use this same constant.
     */
    private static final String ARG_PRODUCT_INFO = "product_info";
    @BindView(R.id.vPager)
    ViewPager vPager;
    @BindView(R.id.toggle_layout)
    LinearLayout toggleLayout;
    @BindView(R.id.video_picture_layout)
    FrameLayout videoPictureLayout;
    @BindView(R.id.product_name_tv)
    TextView productNameTv;
    @BindView(R.id.product_price_tv)
    TextView productPriceTv;
    @BindView(R.id.product_original_price_tv)
    TextView productOriginalPriceTv;
    @BindView(R.id.freight_tv)
    TextView freightTv;
    @BindView(R.id.toggle_video_tv)
    TextView toggleVideoTv;
    @BindView(R.id.toggle_picture_tv)
    TextView togglePictureTv;
    @BindView(R.id.share_btn)
    TextView shareBtn;
    @BindView(R.id.sold_number_tv)
    TextView soldNumberTv;
    @BindView(R.id.product_tag1_tv)
    TextView productTag1Tv;
    @BindView(R.id.product_tag2_tv)
    TextView productTag2Tv;
    @BindView(R.id.product_tag3_tv)
    TextView productTag3Tv;
    @BindView(R.id.store_cover_img)
    UamaImageView storeCoverImg;
    @BindView(R.id.store_name_tv)
    TextView storeNameTv;
    @BindView(R.id.store_tag1_tv)
    TextView storeTag1Tv;
    @BindView(R.id.store_tag2_tv)
    TextView storeTag2Tv;
    @BindView(R.id.store_tag3_tv)
    TextView storeTag3Tv;
    @BindView(R.id.good_comment_rate_tv)
    TextView goodCommentRateTv;
    @BindView(R.id.store_info_layout)
    RelativeLayout storeInfoLayout;
    @BindView(R.id.last_comment_layout)
    LinearLayout lastCommentLayout;
    @BindView(R.id.last_comment_num_tv)
    TextView lastCommentNumTv;
    @BindView(R.id.commentator_head_portrait_img)
    UamaImageView commentatorHeadPortraitImg;
    @BindView(R.id.commentator_name_tv)
    TextView commentatorNameTv;
    @BindView(R.id.stars_layout)
    StarsLayout starsLayout;
    @BindView(R.id.comment_msg_tv)
    TextView commentMsgTv;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.enter_the_store_btn)
    TextView enterTheStoreBtn;
    @BindView(R.id.customer_service_phone_btn)
    TextView customerServicePhoneBtn;
    @BindView(R.id.product_parameter_tv)
    TextView productParameterTv;
    @BindView(R.id.post_free_key_tv)
    TextView postFreeKeyTv;
    @BindView(R.id.post_free_msg_tv)
    TextView postFreeMsgTv;
    @BindView(R.id.post_free_layout)
    LinearLayout postFreeLayout;
    @BindView(R.id.limit_buy_msg_tv)
    TextView limitBuyMsgTv;
    @BindView(R.id.limit_buy_layout)
    LinearLayout limitBuyLayout;
    @BindView(R.id.support_invoice_tv)
    TextView supportInvoiceTv;
    @BindView(R.id.support_invoice_key_tv)
    TextView supportInvoiceKeyTv;
    @BindView(R.id.support_invoice_layout)
    LinearLayout supportInvoiceLayout;
    @BindView(R.id.enough_gift_key_tv)
    TextView enoughGiftKeyTv;
    @BindView(R.id.enough_gift_msg_tv)
    TextView enoughGiftMsgTv;
    @BindView(R.id.enough_gift_layout)
    LinearLayout enoughGiftLayout;
    @BindView(R.id.group_num)
    TextView groupNum;
    @BindView(R.id.group_recycler_view)
    RecyclerView groupRecyclerView;
    @BindView(R.id.group_layout)
    LinearLayout groupLayout;


    /**
     * Created on the first showPictureAndVideo() that has pictures and kept afterwards; stays null
     * if the product has no cover images.
     */
    ProductDetailPictureFragment pictureFragment;
    /**
     * Created only when the product has a video URL. Until then it is null, which
     * showVideoPage(false) checks but showVideoPage(true) does not.
     */
    ProductDetailVideoFragment videoFragment;
    @BindView(R.id.promotion_price_tv)
    TextView promotionPriceTv;
    @BindView(R.id.promotion_state_tv)
    TextView promotionStateTv;
    @BindView(R.id.clock_count_down)
    CustomDigitalClock clockCountDown;
    @BindView(R.id.promotion_layout)
    LinearLayout promotionLayout;
    /**
     * Source for every show method and click handler. Set from the arguments in initialized() or
     * replaced by refresh().
     */
    private ProductDetailInfo productDetailInfo;
    private ArrayList<String> picturesList;
    private String videoUrl;
    /**
     * Last toggle-margin event received; only written in this class.
     */
    private ProductEvent.SetToggleLayoutParamsEvent event;

    /**
     * ProductDetailInfo travels as a Serializable argument, so the fragment can be recreated with
     * the same product after a configuration change.
     */
    public static SkuProductDetailTopFragment newInstance(ProductDetailInfo productDetailInfo) {
        SkuProductDetailTopFragment fragment = new SkuProductDetailTopFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT_INFO, productDetailInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only swaps the stored info; nothing is redrawn here. In this class views are filled only by
     * showProductDetail(), which runs from initialized().
     */
    public void refresh(ProductDetailInfo productDetailInfo) {
        this.productDetailInfo = productDetailInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below can fire
        // for this fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void initialized() {
        // Without arguments the field keeps whatever refresh() set, and showProductDetail()
        // returns early if that is still null.
        if (getArguments() != null) {
            productDetailInfo = (ProductDetailInfo) getArguments().getSerializable(ARG_PRODUCT_INFO);
        }
        showProductDetail();
    }

    /**
     * Order matters only in that each section reads the same productDetailInfo. A null product
     * leaves every view in its layout default.
     */
    private void showProductDetail() {
        if (productDetailInfo == null) {
            return;
        }
        showPictureAndVideo();
        showProductBaseInfo();
        showStoreInfo();
        showLastComment(productDetailInfo.getLastComment());
    }

    private void showPictureAndVideo() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Old page views are dropped before a new adapter is set, so a repeat call does not mix
        // pages from two adapters.
        vPager.removeAllViews();
        //商品图片和视频头图
        boolean hasData = CollectionUtils.hasData(productDetailInfo.getProductCoverimgs());
        if (hasData) {
            picturesList = new ArrayList<>();
            picturesList.addAll(productDetailInfo.getProductCoverimgs());
            // Page fragments are reused across calls, and only their data is refreshed. This keeps
            // the same instances attached to this fragment's child fragment manager.
            if (pictureFragment == null) {
                pictureFragment = ProductDetailPictureFragment.newInstance(picturesList);
            } else {
                pictureFragment.refresh(picturesList);
            }
            fragments.add(pictureFragment);

        }

        //视频
        videoUrl = productDetailInfo.getProductVideoUrl();
        // Null and empty URLs both count as no video.
        boolean hasVideo = !TextUtils.isEmpty(videoUrl);
        if (hasVideo) {
            if (videoFragment == null) {
                videoFragment = ProductDetailVideoFragment.newInstance(videoUrl, productDetailInfo.getProductCoverimg());
            } else {
                videoFragment.refresh(videoUrl);
            }
            // The video always goes to index 0, pushing pictures to index 1. With pictures only,
            // the picture page sits at 0.
            fragments.add(0, videoFragment);
        }

        // One null title per page; the array just has to match the page count.
        String[] titles = new String[fragments.size()];
        // The pages are this fragment's children, so they go with it and come back inside its view.
        vPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles));

        // Swiping to index 0 is treated as the video page, so the toggle buttons follow the user's
        // swipes as well as their taps.
        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showVideoPage(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The video/picture toggle makes sense only with two pages, so it shows only when both
        // exist. If neither exists, the whole header area is hidden.
        if (hasData && hasVideo) {
            videoPictureLayout.setVisibility(View.VISIBLE);
            toggleLayout.setVisibility(View.VISIBLE);
        } else if (hasData) {
            videoPictureLayout.setVisibility(View.VISIBLE);
            toggleLayout.setVisibility(View.GONE);
        } else if (hasVideo) {
            videoPictureLayout.setVisibility(View.VISIBLE);
            toggleLayout.setVisibility(View.GONE);
        } else {
            videoPictureLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setToggleLayoutParams(ProductEvent.SetToggleLayoutParamsEvent event) {
        this.event = event;
        // 45 dp lifts the toggle above a visible video control bar; otherwise it sits 15 dp from
        // the bottom.
        float bottomMargin = event.isControllerViewVisible() ? 45 : 15;
        setToggleLayout(bottomMargin);
    }

    private void setToggleLayout(float bottomMargin) {
        // The existing params are copied so their width and height stay, and only margin and
        // gravity change. Example: 45 dp becomes 135 px on a 3.0-density screen via Utils.dpToPx.
        FrameLayout.LayoutParams toggleLayoutParams = new FrameLayout.LayoutParams(toggleLayout.getLayoutParams());
        toggleLayoutParams.setMargins(0, 0, 0, Utils.dpToPx(mContext, bottomMargin));
        toggleLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        toggleLayout.setLayoutParams(toggleLayoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The group info call still under way is cancelled, so its answer can't reach a page gone
        // with a recreated screen.
        AdvancedRetrofitHelper.cancelCalls(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the price, freight, tag, extra-service and promotion rows. hasExtraInfo records
     * whether any extra row became visible, so the divider line can be shown or hidden.
     */
    private void showProductBaseInfo() {
        if (productDetailInfo == null) {
            return;
        }
        productNameTv.setText(productDetailInfo.getProductName());
        // The current price comes as a string and goes through stringToDouble, while the original
        // price is passed as-is. The extra true argument is used only for the current price.
        productPriceTv.setText(ProductUtils.getPriceStyle(StringUtils.stringToDouble(productDetailInfo.getProductPrice()), productDetailInfo.getProductUnit(), true));
        productOriginalPriceTv.setText(ProductUtils.getPriceStyle(productDetailInfo.getProductOriginalPrice(), productDetailInfo.getProductUnit()));
        // The original price is always drawn struck through. The promotion branch below decides
        // which of the two prices stays visible.
        productOriginalPriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Freight text appears only when the delivery setting is exactly "2"; any other value
        // hides it.
        if ("2".equals(productDetailInfo.getDeliverySetting())) {
            // 相关运费信息展示
            // 此处逻辑处理非常复杂. 请仔细阅读逻辑.
            if (StringUtils.newString(productDetailInfo.getDeliveryType()).equals("3")) {
                freightTv.setVisibility(View.GONE);
            } else if (StringUtils.newString(productDetailInfo.getDeliveryType()).indexOf("1") != -1) {//快递
                freightTv.setText(getString(R.string.product_detail_freight_str, StringUtils.withSpaceMoney(ProductUtils.getPriceString(productDetailInfo.getFreightMoney()))));
                freightTv.setVisibility(View.VISIBLE);
            } else if (StringUtils.newString(productDetailInfo.getDeliveryType()).indexOf("2") != -1) {//当面交易
                freightTv.setText(getString(R.string.product_detail_service_charge_str, StringUtils.withSpaceMoney(ProductUtils.getPriceString(productDetailInfo.getOnsiteServiceExpense()))));
                freightTv.setVisibility(View.VISIBLE);
            }
        } else {
            freightTv.setVisibility(View.GONE);
        }

        // The parameter entry is offered only when there are specifications, matching the guard in
        // its click handler.
        if (CollectionUtils.hasData(productDetailInfo.getSpecificationList())) {
            productParameterTv.setVisibility(View.VISIBLE);
        } else {
            productParameterTv.setVisibility(View.GONE);
        }

        soldNumberTv.setText(getString(R.string.product_detail_sold_str, productDetailInfo.getProductSold() + ""));
        // Up to three tags are filled in list order, and any further labels are ignored. Tag views
        // are only ever made visible here.
        if (CollectionUtils.hasData(productDetailInfo.getLabelList())) {
            productTag1Tv.setText(productDetailInfo.getLabelList().get(0));
            productTag1Tv.setVisibility(View.VISIBLE);
            if (productDetailInfo.getLabelList().size() > 1) {
                productTag2Tv.setText(productDetailInfo.getLabelList().get(1));
                productTag2Tv.setVisibility(View.VISIBLE);
            }

            if (productDetailInfo.getLabelList().size() > 2) {
                productTag3Tv.setText(productDetailInfo.getLabelList().get(2));
                productTag3Tv.setVisibility(View.VISIBLE);
            }

        }
        boolean hasExtraInfo = false;
        if ("2".equals(productDetailInfo.getDeliverySetting())) {
            String deliveryType = StringUtils.newString(productDetailInfo.getDeliveryType());
            // Express rule: a freight of 0 or a minimum order of 0 means free shipping everywhere.
            // A positive minimum shows a "free over X, else Y" line. A negative minimum hides the
            // row.
            if (deliveryType.indexOf("1") != -1) {
                if (productDetailInfo.getFreightMoney().doubleValue() == 0 || productDetailInfo.getMinMoney().doubleValue() == 0) {
                    // 不收取运费或者0元起送. 全场包邮
                    postFreeLayout.setVisibility(View.VISIBLE);
                    postFreeMsgTv.setText(R.string.product_detail_post_free_all);
                    hasExtraInfo = true;
                } else if (productDetailInfo.getMinMoney() > 0) {
                    postFreeLayout.setVisibility(View.VISIBLE);
                    postFreeMsgTv.setText(getString(R.string.product_detail_post_free_str, ProductUtils.getFreightMoney(productDetailInfo.getMinMoney()), ProductUtils.getFreightMoney(productDetailInfo.getFreightMoney())));
                    hasExtraInfo = true;
                } else {
                    // 没有设置任何内容
                    postFreeLayout.setVisibility(View.GONE);
                }
            }

            // On-site rule, using the same layout and text view as the express rule. When
            // deliveryType has both "1" and "2", this block runs second, so its result replaces
            // the express one. hasExtraInfo may stay true even if this block then hides the row.
            if (deliveryType.indexOf("2") != -1) {
                // A zero charge or a zero free threshold means on-site service is free everywhere.
                // A positive threshold gives the "free over X" line, and a negative one hides the
                // row.
                if (StringUtils.stringToDouble(productDetailInfo.getOnsiteServiceExpense()) != 0 && productDetailInfo.getOnsiteFreeService() != 0) {
                    if (productDetailInfo.getOnsiteFreeService() > 0) {
                        postFreeLayout.setVisibility(View.VISIBLE);
                        postFreeMsgTv.setText(getString(R.string.product_detail_service_free_str, ProductUtils.getFreightMoney(productDetailInfo.getOnsiteFreeService()), ProductUtils.getFreightMoney(productDetailInfo.getOnsiteServiceExpense())));
                        hasExtraInfo = true;
                    } else {
                        postFreeLayout.setVisibility(View.GONE);
                    }
                } else {
                    postFreeMsgTv.setText(R.string.product_detail_service_free_all);
                    postFreeLayout.setVisibility(View.VISIBLE);
                    hasExtraInfo = true;
                }
            }
        } else {
            postFreeLayout.setVisibility(View.GONE);
        }

        // -1 means the product cannot be bought, 0 means no limit, and any other value is the
        // per-user limit; for example 3 shows the limit text with "3". Only the numeric limit sets
        // hasExtraInfo.
        if (productDetailInfo.getProductLimitopt() == -1) {
            limitBuyLayout.setVisibility(View.VISIBLE);
            limitBuyMsgTv.setText("商品暂不支持购买");
        } else if (productDetailInfo.getProductLimitopt() == 0) {
            limitBuyLayout.setVisibility(View.GONE);
        } else {
            limitBuyLayout.setVisibility(View.VISIBLE);
            limitBuyMsgTv.setText(getString(R.string.product_detail_limit_buy_str, productDetailInfo.getProductLimitopt() + ""));
            hasExtraInfo = true;
        }
        if (productDetailInfo.getIsInvoice() == 1) {
            supportInvoiceLayout.setVisibility(View.VISIBLE);
            hasExtraInfo = true;
        } else {
            supportInvoiceLayout.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(productDetailInfo.getGiveTitle())) {
            enoughGiftLayout.setVisibility(View.GONE);
        } else {
            enoughGiftLayout.setVisibility(View.VISIBLE);
            // Each gift detail builds its own text, and the texts are joined with a full-width
            // comma. With a title but no details, a fixed fallback string is shown.
            if (CollectionUtils.hasData(productDetailInfo.getGiveDetail())) {
                String[] givePrompt = new String[productDetailInfo.getGiveDetail().size()];

                for (int i = 0; i < productDetailInfo.getGiveDetail().size(); i++) {
                    givePrompt[i] = productDetailInfo.getGiveDetail().get(i).getGiveContent(mContext);
                }
                enoughGiftMsgTv.setText(TextUtils.join("，", givePrompt));
            } else {
                enoughGiftMsgTv.setText(R.string.red_package_brought_out);
            }
            hasExtraInfo = true;
        }

        // The divider only separates the extra rows from what follows, so it is hidden when none
        // of them showed.
        if (hasExtraInfo) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }

        // 检查是否参与活动
        if (productDetailInfo.getIsJoinActivity() == 1 || productDetailInfo.getIsJoinActivity() == 2 ||
                productDetailInfo.getIsJoinActivity() == 3) {
            promotionLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(productDetailInfo.getDiscountCompareTime())) {
                String compareTime = productDetailInfo.getDiscountCompareTime();
                // The compare time must be a plain number string; anything else makes
                // Long.parseLong throw NumberFormatException.
                clockCountDown.setEndTime(Long.parseLong(compareTime));
            }
            if (productDetailInfo.getActivityStatus() == 1) {
                promotionStateTv.setText(R.string.from_the_start_of_promotion);
                promotionLayout.setBackgroundColor(Color.parseColor("#FF6648"));
                promotionPriceTv.setText(ProductUtils.getPriceStyle(productDetailInfo.getDiscountPrice(), productDetailInfo.getProductUnit()));
                productPriceTv.setVisibility(View.VISIBLE);
                productOriginalPriceTv.setVisibility(View.GONE);
            } else if (productDetailInfo.getActivityStatus() == 2) {
                promotionStateTv.setText(R.string.from_the_end_of_promotion);
                promotionLayout.setBackgroundColor(Color.parseColor("#FF3939"));
                promotionPriceTv.setText(ProductUtils.getPriceStyle(productDetailInfo.getDiscountPrice(), productDetailInfo.getProductUnit()));
                productPriceTv.setVisibility(View.GONE);
                productOriginalPriceTv.setVisibility(View.VISIBLE);
            } else {
                promotionLayout.setVisibility(View.GONE);
                productPriceTv.setVisibility(View.VISIBLE);
                productOriginalPriceTv.setVisibility(View.VISIBLE);
            }

            // Group-buy rows are loaded only for type 3 while running. The layout is shown before
            // the request returns and hidden again if the answer is empty or fails.
            if (productDetailInfo.getIsJoinActivity() == 3 && productDetailInfo.getActivityStatus() == 2) {
                groupLayout.setVisibility(View.VISIBLE);
                getGroupOrderGoodsInfo(productDetailInfo);
            } else {
                groupLayout.setVisibility(View.GONE);
            }
        } else {
            promotionLayout.setVisibility(View.GONE);
            productPriceTv.setVisibility(View.VISIBLE);
            // Outside an activity the regular price gets no paint flags and the red color, and
            // both prices stay visible.
            productPriceTv.setPaintFlags(0);
            productPriceTv.setTextColor(ContextCompat.getColor(getContext(), R.color.product_red));
            productOriginalPriceTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null until the group request returns data. joinGroup() ignores clicks and events until then,
     * and later responses replace it.
     */
    GroupOrderGoodsInfo mGroupOrderGoodsInfo;
    /**
     * The call is tied to this fragment through enqueue(this, ...), which lets onDestroy cancel it
     * by the same key.
     */
    private void getGroupOrderGoodsInfo(ProductDetailInfo detailInfo) {
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(BusinessApiService.class).getGroupOrderGoodsInfo(detailInfo.getDiscountProductId()),
                new SimpleRetrofitCallback<SimpleResp<GroupOrderGoodsInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<GroupOrderGoodsInfo>> call, SimpleResp<GroupOrderGoodsInfo> response) {
                        final GroupOrderGoodsInfo groupOrderGoodsInfo = response.getData();
                        if(groupOrderGoodsInfo == null) {
                            groupLayout.setVisibility(View.GONE);
                            return;
                        }
                        mGroupOrderGoodsInfo = groupOrderGoodsInfo;
                        // Posted sticky, so subscribers registering later still receive the latest
                        // group info.
                        EventBus.getDefault().postSticky(groupOrderGoodsInfo);
                        // 显示拼团人数
                        String show = String.format(getString(R.string.group_buy_user_counts), groupOrderGoodsInfo.getMaxMemberCount());
                        SpannableStringBuilder builder = new SpannableStringBuilder(show);
                        // 价格
                        builder.append(ProductUtils.getPriceStyle(productDetailInfo.getDiscountPrice(), productDetailInfo.getProductUnit()));
                        promotionPriceTv.setText(builder);
                        // A null or empty group list hides the section, but the banner text set
                        // above stays.
                        if (groupOrderGoodsInfo.getGroupListVList() == null || groupOrderGoodsInfo.getGroupListVList().size() == 0) {
                            groupLayout.setVisibility(View.GONE);
                            return;
                        }
                        // 设置更多
                        groupNum.setText(String.format(getString(R.string.user_counts_joining_group_buy),
                                groupOrderGoodsInfo.getJoinUserCount()));
                        // The "more" entry is looked up in the host activity's views, not in this
                        // fragment's own layout.
                        getActivity().findViewById(R.id.group_child_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("groupId", groupOrderGoodsInfo.getDiscountGroupId());
                                bundle.putString("goodsId", productDetailInfo.getGoodsId());
                                ArouterUtils.startActivity("/uama_main/GroupBookingActivity", bundle);
                            }
                        });
                        // 展示两人
                        List<GroupBooking> groupBookingList = new ArrayList<>();
                        // At most two waiting groups are listed. Example: five groups give the
                        // first two; one or two groups are shown as they are.
                        if (groupOrderGoodsInfo.getGroupListVList().size() > 2) {
                            groupBookingList.add(groupOrderGoodsInfo.getGroupListVList().get(0));
                            groupBookingList.add(groupOrderGoodsInfo.getGroupListVList().get(1));
                        } else {
                            groupBookingList.addAll(groupOrderGoodsInfo.getGroupListVList());
                        }
                        groupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        groupRecyclerView.setAdapter(new RecycleCommonAdapter<GroupBooking>(mContext, groupBookingList, R.layout.sku_waiting_group_item2) {
                            @Override
                            public void convert(RecycleCommonViewHolder holder, final GroupBooking item, int position) {
                                // A group without a head record is skipped, and its row views keep
                                // whatever they held.
                                if (item.getGroupHeadBean() == null) return;
                                holder.setText(R.id.name, item.getGroupHeadBean().getNickname())
                                        .setText(R.id.num, String.format(getString(R.string.group_buy_short_people), item.getNeedMemberCount()));
                                UamaImageView headImg = (UamaImageView) holder.getView(R.id.head);
                                headImg.setImage(item.getGroupHeadBean().getHeadPicName());
                                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                                    @Override
                                    public void itemClick() {
                                        // This fragment's own joinGroup(), not every open product page's.
                                        joinGroup(new GroupJoinEvent(item.getGroupBuyingId()));
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(Call<SimpleResp<GroupOrderGoodsInfo>> call, BaseResp errorResp) {
                        // The layout hide is wrapped so an error answer arriving after the view is
                        // gone does not throw from this callback.
                        super.onError(call, errorResp);
                        try {
                            groupLayout.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Reached both from the adapter's item click and from GroupJoinEvent posts on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinGroup(GroupJoinEvent event) {
        // The action depends on the status of the stored group info. Status 0 has this page's sheet
        // opened for the clicked group id, 1 shows the unpaid-order dialog, and 2 or 3 show
        // the already-in-group notice. Any other status, or no info yet, does nothing.
        if(mGroupOrderGoodsInfo == null) return;
        // Opening a group casts the host to SkuProductDetailActivity, so this path needs that
        // activity as host. The event id is passed on unchanged.
        if(mGroupOrderGoodsInfo.getStatus() == 0) { // 开团的状态
            ((SkuProductDetailActivity) getActivity()).openBucket(new OpenBucketEvent(event.id));
        } else if(mGroupOrderGoodsInfo.getStatus() == 1) {
            hasNotPayOrder();
        } else if(mGroupOrderGoodsInfo.getStatus() == 2 || mGroupOrderGoodsInfo.getStatus() == 3) {
            hasGroupOrder();
        }
    }

    /**
     * Two-button dialog. Only id 1, the pay button, leaves: it opens the order list as a new or
     * single-top task and finishes this activity. Any other id just closes the dialog.
     */
    private void hasNotPayOrder() {
        MessageDialog.showDoubleConfirmDialog(getActivity(),
                mContext.getString(R.string.you_has_no_pay_order),
                mContext.getString(R.string.quick_pay_order),
                mContext.getString(R.string.go_to_pay),
                mContext.getString(R.string.has_know), new MessageDialog.DialogDoubleConfirmClickListener() {
            @Override
            public void confirm(int id) {
                if (id == 1) {
                    ArouterUtils.startActivity("/uama_main/MyOrderActivity",
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * One-button notice with an empty title; confirming only closes it.
     */
    private void hasGroupOrder() {
        MessageDialog.showSingleConfirmDialog(getActivity(),
                "",
                getString(R.string.tips_has_group_buy_new_line),
                mContext.getString(R.string.has_know), new MessageDialog.DialogConfirmClickListener() {
                    @Override
                    public void confirm() {

                    }
                });
    }

    /**
     * Without a comment the section is hidden. An empty comment body is replaced by the
     * placeholder string after it is set.
     */
    private void showLastComment(ProductComment lastComment) {
        if (lastComment == null) {
            lastCommentLayout.setVisibility(View.GONE);
            return;
        }
        lastCommentLayout.setVisibility(View.VISIBLE);
        lastCommentNumTv.setText(getString(R.string.product_detail_comment_str, lastComment.getAppraiseCount() + ""));
        commentatorHeadPortraitImg.setImage(lastComment.getHeadPicName());
        commentatorNameTv.setText(lastComment.getNickName());
        starsLayout.setBlingStar(lastComment.getProductScore());
        commentMsgTv.setText(lastComment.getAppraiseContent());
        if (TextUtils.isEmpty(lastComment.getAppraiseContent())) {
            commentMsgTv.setText(R.string.product_comment_reply_null);
        }
    }

    /**
     * Store labels are merged into the first tag view, capped at three. Example: ["A","B","C","D"]
     * becomes "A | B | C", and no labels keep that view hidden. The other tag views are not
     * touched here.
     */
    private void showStoreInfo() {
        if (productDetailInfo == null) {
            return;
        }
        storeCoverImg.setImage(productDetailInfo.getStoreLogo());
        storeNameTv.setText(productDetailInfo.getStoreName());
        StringBuilder sb = new StringBuilder();
        storeTag1Tv.setVisibility(View.GONE);
        if (CollectionUtils.hasData(productDetailInfo.getStoreLabelList())) {
            sb.append(productDetailInfo.getStoreLabelList().get(0));
            storeTag1Tv.setVisibility(View.VISIBLE);
            if (productDetailInfo.getStoreLabelList().size() > 1) {
                sb.append(" | " + productDetailInfo.getStoreLabelList().get(1));
            }

            if (productDetailInfo.getStoreLabelList().size() > 2) {
                sb.append(" | " + productDetailInfo.getStoreLabelList().get(2));
            }
            storeTag1Tv.setText(sb.toString());
        }
        goodCommentRateTv.setText(productDetailInfo.getFavorableRate());
        // The share button shows only when the product allows sharing, which also guards the share
        // click case.
        shareBtn.setVisibility(productDetailInfo.getAllowShare() ? View.VISIBLE : View.GONE);

    }

    /**
     * Manual toggle taps use the same path as page swipes, so button states and video play/pause
     * stay in step either way.
     */
    @OnClick({R.id.toggle_picture_tv, R.id.toggle_video_tv})
    public void onViewClickedToggle(View view) {
        switch (view.getId()) {
            case R.id.toggle_picture_tv:
                showVideoPage(false);
                break;
            case R.id.toggle_video_tv:
                showVideoPage(true);
                break;
        }
    }

    /**
     * Moving to video resumes playback and takes the margin from the video's bottom bar: 45 dp
     * when it shows, else 15. Moving to pictures pauses the video and keeps 15 dp.
     */
    private void showVideoPage(boolean showVideo) {
        float bottomMargin = 15;
        if (showVideo) {
            bottomMargin = videoFragment.getBottomVisible() ? 45 : 15;
            toggleVideoTv.setBackgroundResource(R.drawable.product_detail_toggle_on);
            togglePictureTv.setBackgroundResource(R.drawable.product_detail_toggle_off);
            videoFragment.onResumeStatus();
        } else {
            toggleVideoTv.setBackgroundResource(R.drawable.product_detail_toggle_off);
            togglePictureTv.setBackgroundResource(R.drawable.product_detail_toggle_on);
            if (videoFragment != null)
                videoFragment.pause();
        }

        setToggleLayout(bottomMargin);

        // Pictures live at index 1 only when a video holds index 0, so leaving index 0 moves to 1
        // and any other page stays put. Exceptions from setCurrentItem are swallowed.
        try {
            if (showVideo) {
                vPager.setCurrentItem(0);
            } else {
                if (vPager.getCurrentItem() == 0) {
                    vPager.setCurrentItem(1);
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_sku_product_top;
    }

    @OnClick({R.id.all_comment_btn, R.id.customer_service_phone_btn, R.id.share_btn, R.id.product_parameter_tv, R.id.enter_the_store_btn, R.id.store_info_layout})
    public void onViewClicked(View view) {
        // A second tap within the fast-click window is dropped for every button below.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.all_comment_btn:
                ArouterUtils.startActivity("/uama_main/ProductCommentActivity",
                        "product_id", productDetailInfo.getProductId());
                break;
            case R.id.customer_service_phone_btn:
                PhoneUtils phoneUtils = new PhoneUtils(mContext);
                phoneUtils.makeCall("", productDetailInfo.getStorePhone());// 联系商家
                break;
            case R.id.store_info_layout:
            // Both the store card and the enter button open the store, passing the store id under
            // the "subCommunityId" key.
            case R.id.enter_the_store_btn:
                Intent intent = new Intent(mContext, OnlineShoppingActivity.class);
                intent.putExtra("subCommunityId", productDetailInfo.getStoreId());
                startActivity(intent);
                break;
            case R.id.product_parameter_tv:
                // Checked again here because the button's visibility is only a display hint. The
                // dialog uses the child manager so it belongs to this fragment.
                if (productDetailInfo != null && CollectionUtils.hasData(productDetailInfo.getSpecificationList())) {
                    SkuProductParameterDialogFragment skuProductParameterDialogFragment = SkuProductParameterDialogFragment.newInstance(productDetailInfo.getSpecificationList());
                    skuProductParameterDialogFragment.show(getChildFragmentManager(), "parameterDialogFragment");
                    LotuseeAndUmengUtils.onV40Event(mContext, "GoodsDetail_ProductParameters_Click");
                }
                break;
            case R.id.share_btn:
                // A new share manager is made for each tap and shares the current product.
                SkuShareManager skuShareManager = new SkuShareManager();
                skuShareManager.share(getActivity(), productDetailInfo);
                break;

        }
    }
}
