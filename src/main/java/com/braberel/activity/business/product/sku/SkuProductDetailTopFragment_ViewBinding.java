/*
 * Wires SkuProductDetailTopFragment's view fields and click handlers to a layout that has already
 * been inflated, and later tears that wiring down. The constructor looks up each id in the given
 * source view, casts it to the field's declared type and assigns it straight into the fragment's
 * fields. It then attaches debounced click listeners to eight views, which forward to the
 * fragment's onViewClickedToggle or onViewClicked. unbind must run once after construction: it
 * nulls every field it set on the fragment, detaches the listeners and drops its own references,
 * and a second call throws.
 */
package com.braberel.activity.business.product.sku;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.CustomDigitalClock;
import com.braberel.view.StarsLayout;
import com.belvabex.common.view.UamaImageView;

public class SkuProductDetailTopFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that is how a repeated unbind is
     * detected.
     */
    private SkuProductDetailTopFragment target;

    /**
     * Views that got click listeners are kept here, apart from the fragment's fields, so unbind
     * can remove the listeners, even for the all-comments button, which has no field on the
     * fragment.
     */
    private View toggleVideoTvView;
    private View togglePictureTvView;
    private View shareBtnView;
    private View productParameterTvView;
    private View storeInfoLayoutView;
    private View customerServicePhoneBtnView;
    private View enterTheStoreBtnView;
    private View allCommentBtnView;

    @UiThread
    public SkuProductDetailTopFragment_ViewBinding(final SkuProductDetailTopFragment target, View source) {
        this.target = target;

        // Fields are assigned in the order they are looked up, and that order only decides which
        // missing view is reported first.
        target.videoPictureLayout = Utils.findRequiredViewAsType(source, R.id.video_picture_layout, "field 'videoPictureLayout'", FrameLayout.class);
        target.toggleLayout = Utils.findRequiredViewAsType(source, R.id.toggle_layout, "field 'toggleLayout'", LinearLayout.class);
        // One local is reused for each clickable view: it is looked up untyped, cast into the
        // fragment field, stored in the matching member above, and then given its listener.
        View view;
        // The quoted description names both the field and the handler, so a failed lookup message
        // points at both.
        view = Utils.findRequiredView(source, R.id.toggle_video_tv, "field 'toggleVideoTv' and method 'onViewClickedToggle'");
        target.toggleVideoTv = Utils.castView(view, R.id.toggle_video_tv, "field 'toggleVideoTv'", TextView.class);
        toggleVideoTvView = view;
        // ButterKnife's debouncing listener drops any click that arrives before the main thread
        // runs the re-enable task it posts after the previous click, so a rapid double tap reaches
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedToggle(p0);
            }
        });
        // Both toggle views share onViewClickedToggle, and the clicked view is passed through so
        // the handler can tell video from picture.
        view = Utils.findRequiredView(source, R.id.toggle_picture_tv, "field 'togglePictureTv' and method 'onViewClickedToggle'");
        target.togglePictureTv = Utils.castView(view, R.id.toggle_picture_tv, "field 'togglePictureTv'", TextView.class);
        togglePictureTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedToggle(p0);
            }
        });
        // Plain fields are bound with findRequiredViewAsType, which does the lookup and the cast
        // in one step and sets no listener.
        target.promotionLayout = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'promotionLayout'", LinearLayout.class);
        target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
        target.groupNum = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'groupNum'", TextView.class);
        target.groupRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_recycler_view, "field 'groupRecyclerView'", RecyclerView.class);
        target.promotionPriceTv = Utils.findRequiredViewAsType(source, R.id.promotion_price_tv, "field 'promotionPriceTv'", TextView.class);
        target.promotionStateTv = Utils.findRequiredViewAsType(source, R.id.promotion_state_tv, "field 'promotionStateTv'", TextView.class);
        // The countdown is cast to CustomDigitalClock, so the view in the layout must be that
        // class or a subclass of it for binding to succeed.
        target.clockCountDown = Utils.findRequiredViewAsType(source, R.id.clock_count_down, "field 'clockCountDown'", CustomDigitalClock.class);
        target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
        target.productPriceTv = Utils.findRequiredViewAsType(source, R.id.product_price_tv, "field 'productPriceTv'", TextView.class);
        target.productOriginalPriceTv = Utils.findRequiredViewAsType(source, R.id.product_original_price_tv, "field 'productOriginalPriceTv'", TextView.class);
        target.freightTv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'freightTv'", TextView.class);
        target.soldNumberTv = Utils.findRequiredViewAsType(source, R.id.sold_number_tv, "field 'soldNumberTv'", TextView.class);
        target.productTag1Tv = Utils.findRequiredViewAsType(source, R.id.product_tag1_tv, "field 'productTag1Tv'", TextView.class);
        target.productTag2Tv = Utils.findRequiredViewAsType(source, R.id.product_tag2_tv, "field 'productTag2Tv'", TextView.class);
        target.productTag3Tv = Utils.findRequiredViewAsType(source, R.id.product_tag3_tv, "field 'productTag3Tv'", TextView.class);
        // From here on, share, parameter, store info, customer service phone, enter store and all
        // comments all go to the single onViewClicked, again passing the clicked view.
        view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClicked'");
        target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", TextView.class);
        shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.limitBuyMsgTv = Utils.findRequiredViewAsType(source, R.id.limit_buy_msg_tv, "field 'limitBuyMsgTv'", TextView.class);
        target.limitBuyLayout = Utils.findRequiredViewAsType(source, R.id.limit_buy_layout, "field 'limitBuyLayout'", LinearLayout.class);
        target.postFreeKeyTv = Utils.findRequiredViewAsType(source, R.id.post_free_key_tv, "field 'postFreeKeyTv'", TextView.class);
        target.postFreeMsgTv = Utils.findRequiredViewAsType(source, R.id.post_free_msg_tv, "field 'postFreeMsgTv'", TextView.class);
        target.postFreeLayout = Utils.findRequiredViewAsType(source, R.id.post_free_layout, "field 'postFreeLayout'", LinearLayout.class);
        target.enoughGiftKeyTv = Utils.findRequiredViewAsType(source, R.id.enough_gift_key_tv, "field 'enoughGiftKeyTv'", TextView.class);
        target.enoughGiftMsgTv = Utils.findRequiredViewAsType(source, R.id.enough_gift_msg_tv, "field 'enoughGiftMsgTv'", TextView.class);
        target.enoughGiftLayout = Utils.findRequiredViewAsType(source, R.id.enough_gift_layout, "field 'enoughGiftLayout'", LinearLayout.class);
        target.supportInvoiceKeyTv = Utils.findRequiredViewAsType(source, R.id.support_invoice_key_tv, "field 'supportInvoiceKeyTv'", TextView.class);
        target.supportInvoiceTv = Utils.findRequiredViewAsType(source, R.id.support_invoice_tv, "field 'supportInvoiceTv'", TextView.class);
        target.supportInvoiceLayout = Utils.findRequiredViewAsType(source, R.id.support_invoice_layout, "field 'supportInvoiceLayout'", LinearLayout.class);
        // This field is bound as a bare View with no cast, so any widget type in the layout is
        // accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        view = Utils.findRequiredView(source, R.id.product_parameter_tv, "field 'productParameterTv' and method 'onViewClicked'");
        target.productParameterTv = Utils.castView(view, R.id.product_parameter_tv, "field 'productParameterTv'", TextView.class);
        productParameterTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The store info row is a RelativeLayout field and is clickable as a whole, separately
        // from the two store buttons bound below.
        view = Utils.findRequiredView(source, R.id.store_info_layout, "field 'storeInfoLayout' and method 'onViewClicked'");
        target.storeInfoLayout = Utils.castView(view, R.id.store_info_layout, "field 'storeInfoLayout'", RelativeLayout.class);
        storeInfoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.storeCoverImg = Utils.findRequiredViewAsType(source, R.id.store_cover_img, "field 'storeCoverImg'", UamaImageView.class);
        target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
        target.goodCommentRateTv = Utils.findRequiredViewAsType(source, R.id.good_comment_rate_tv, "field 'goodCommentRateTv'", TextView.class);
        target.storeTag1Tv = Utils.findRequiredViewAsType(source, R.id.store_tag1_tv, "field 'storeTag1Tv'", TextView.class);
        target.storeTag2Tv = Utils.findRequiredViewAsType(source, R.id.store_tag2_tv, "field 'storeTag2Tv'", TextView.class);
        target.storeTag3Tv = Utils.findRequiredViewAsType(source, R.id.store_tag3_tv, "field 'storeTag3Tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.customer_service_phone_btn, "field 'customerServicePhoneBtn' and method 'onViewClicked'");
        target.customerServicePhoneBtn = Utils.castView(view, R.id.customer_service_phone_btn, "field 'customerServicePhoneBtn'", TextView.class);
        customerServicePhoneBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enter_the_store_btn, "field 'enterTheStoreBtn' and method 'onViewClicked'");
        target.enterTheStoreBtn = Utils.castView(view, R.id.enter_the_store_btn, "field 'enterTheStoreBtn'", TextView.class);
        enterTheStoreBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lastCommentLayout = Utils.findRequiredViewAsType(source, R.id.last_comment_layout, "field 'lastCommentLayout'", LinearLayout.class);
        target.lastCommentNumTv = Utils.findRequiredViewAsType(source, R.id.last_comment_num_tv, "field 'lastCommentNumTv'", TextView.class);
        target.commentatorHeadPortraitImg = Utils.findRequiredViewAsType(source, R.id.commentator_head_portrait_img, "field 'commentatorHeadPortraitImg'", UamaImageView.class);
        target.commentatorNameTv = Utils.findRequiredViewAsType(source, R.id.commentator_name_tv, "field 'commentatorNameTv'", TextView.class);
        target.starsLayout = Utils.findRequiredViewAsType(source, R.id.stars_layout, "field 'starsLayout'", StarsLayout.class);
        target.commentMsgTv = Utils.findRequiredViewAsType(source, R.id.comment_msg_tv, "field 'commentMsgTv'", TextView.class);
        // vPager is bound like any other field, and this class sets no adapter or listener on it.
        target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
        // The all-comments button is bound for its click only. The fragment gets no field for it,
        // so allCommentBtnView is the only reference used later to detach its listener.
        view = Utils.findRequiredView(source, R.id.all_comment_btn, "method 'onViewClicked'");
        allCommentBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override this must call through, because this is what releases the
     * fragment's views and listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the member is cleared before anything else. A second
        // unbind then hits the check and throws, and this binding stops holding the fragment
        // before any of the steps below run.
        SkuProductDetailTopFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields means the fragment no longer references this view
        // tree after unbind, and any fragment code that reads them afterwards gets null.
        target.videoPictureLayout = null;
        target.toggleLayout = null;
        target.toggleVideoTv = null;
        target.togglePictureTv = null;
        target.promotionLayout = null;
        target.groupLayout = null;
        target.groupNum = null;
        target.groupRecyclerView = null;
        target.promotionPriceTv = null;
        target.promotionStateTv = null;
        target.clockCountDown = null;
        target.productNameTv = null;
        target.productPriceTv = null;
        target.productOriginalPriceTv = null;
        target.freightTv = null;
        target.soldNumberTv = null;
        target.productTag1Tv = null;
        target.productTag2Tv = null;
        target.productTag3Tv = null;
        target.shareBtn = null;
        target.limitBuyMsgTv = null;
        target.limitBuyLayout = null;
        target.postFreeKeyTv = null;
        target.postFreeMsgTv = null;
        target.postFreeLayout = null;
        target.enoughGiftKeyTv = null;
        target.enoughGiftMsgTv = null;
        target.enoughGiftLayout = null;
        target.supportInvoiceKeyTv = null;
        target.supportInvoiceTv = null;
        target.supportInvoiceLayout = null;
        target.line = null;
        target.productParameterTv = null;
        target.storeInfoLayout = null;
        target.storeCoverImg = null;
        target.storeNameTv = null;
        target.goodCommentRateTv = null;
        target.storeTag1Tv = null;
        target.storeTag2Tv = null;
        target.storeTag3Tv = null;
        target.customerServicePhoneBtn = null;
        target.enterTheStoreBtn = null;
        target.lastCommentLayout = null;
        target.lastCommentNumTv = null;
        target.commentatorHeadPortraitImg = null;
        target.commentatorNameTv = null;
        target.starsLayout = null;
        target.commentMsgTv = null;
        target.vPager = null;

        // Each listener is removed before its reference is dropped, because the anonymous listener
        // captures the fragment. These members are non-null here only because the constructor set
        // all eight.
        toggleVideoTvView.setOnClickListener(null);
        toggleVideoTvView = null;
        togglePictureTvView.setOnClickListener(null);
        togglePictureTvView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
        productParameterTvView.setOnClickListener(null);
        productParameterTvView = null;
        storeInfoLayoutView.setOnClickListener(null);
        storeInfoLayoutView = null;
        customerServicePhoneBtnView.setOnClickListener(null);
        customerServicePhoneBtnView = null;
        enterTheStoreBtnView.setOnClickListener(null);
        enterTheStoreBtnView = null;
        allCommentBtnView.setOnClickListener(null);
        allCommentBtnView = null;
    }
}
