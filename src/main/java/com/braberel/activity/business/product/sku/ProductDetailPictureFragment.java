/*
 * Shows a product's picture URLs in a banner that neither loops nor turns automatically, with a
 * page-number indicator. Tapping a picture opens a full-screen preview popup at that position. The
 * URL list arrives through newInstance arguments, is read in onCreate and is displayed by
 * initialized once views are bound. refresh replaces the list and rebuilds the banner when the
 * view already exists. ImageViewHolder renders one URL per page.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.R;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.view.BannerNumberIndicator;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailPictureFragment extends BaseFragment implements OnItemClickListener {
    private static final String ARG_URLS = "urls";
    @BindView(R.id.banner_number_indicator)
    BannerNumberIndicator bannerNumberIndicator;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    /**
     * Stays null if onCreate finds no arguments; a null list makes initialized return early and
     * leaves the banner empty.
     */
    private List<String> picUrls;

    public ProductDetailPictureFragment() {
    }

    public static ProductDetailPictureFragment newInstance(ArrayList<String> picUrls) {
        ProductDetailPictureFragment fragment = new ProductDetailPictureFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_URLS, picUrls);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            picUrls = getArguments().getStringArrayList(ARG_URLS);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_detail_picture;
    }

    @Override
    protected void initialized() {
        if(picUrls == null) return;
        convenientBanner.setCanLoop(false);
        convenientBanner.stopTurning();
        // Each page gets a fresh ImageViewHolder, and the fragment itself receives item clicks.
        convenientBanner.setPages(new CBViewHolderCreator<ImageViewHolder>() {
            @Override
            public ImageViewHolder createHolder() {
                return new ImageViewHolder();
            }
        },picUrls).setOnItemClickListener(this);
        // The indicator is attached to the banner's inner ViewPager and given the page count up
        // front, so calling initialized again from refresh also resets that count.
        bannerNumberIndicator.setViewPager(convenientBanner.getViewPager(), picUrls.size());
        bannerNumberIndicator.setVisibility(View.VISIBLE);
    }

    //刷新数据
    public void refresh(ArrayList<String> picUrls) {
        this.picUrls = picUrls;
        // Before the view exists, initialized() shows the new list once the view is created.
        if (convenientBanner != null) {
            initialized();
        }
    }
    /**
     * 跳转到图片查看器
     *
     * @param currentPos 当前图片下标
     */
    private void startImagePagerActivity(int currentPos) {
        // A missing or empty list opens no preview.
        if (picUrls == null || picUrls.size() < 1)
            return;
        ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(mContext, picUrls, currentPos);
        imagePreviewPopup.show();
    }
    @Override
    public void onItemClick(int position) {
        startImagePagerActivity(position);
    }

    /**
     * createView builds the image view once per holder, and UpdateUI then fills it. An empty URL
     * leaves whatever image the view already showed.
     */
    class ImageViewHolder implements Holder<String> {
        private UamaImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new UamaImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            if (TextUtils.isEmpty(data))
                return;
            imageView.setImageURI(Uri.parse(data));
        }
    }
}
