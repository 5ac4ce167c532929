/*
 * Shows a read-only snapshot of one product: its name, its price, a description rendered as web
 * content and, when there are covers, a picture gallery child fragment. The product travels as a
 * serializable argument set by newInstance and is read back in onCreate. initialized then fills
 * the bound views from it.
 */
package com.braberel.activity.business.product.sku;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.util.ArrayList;

public class SkuProductSnapshotFragment extends BaseFragment {
    private static final String ARG_PRODUCT_INFO = "product_info";

    /**
     * Null when the fragment was created without arguments. In that case initialized leaves every
     * view as it was laid out.
     */
    private ProductDetailInfo productDetailInfo;

    /**
     * Cover image URLs handed to the picture fragment. The list is rebuilt on each initialized
     * call.
     */
    private ArrayList<String> picList;

    @BindView(R.id.picture_container)
    FrameLayout pictureContainer;
    @BindView(R.id.product_name_tv)
    TextView productNameTv;
    @BindView(R.id.product_price_tv)
    TextView productPriceTv;
    @BindView(R.id.webview)
    BridgeWebView webView;
    @BindView(R.id.has_remove_off_shelves_tv)
    TextView hasRemoveOffShelvesTv;

    public static SkuProductSnapshotFragment newInstance(ProductDetailInfo product) {
        SkuProductSnapshotFragment fragment = new SkuProductSnapshotFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT_INFO, product);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments means the product comes back with the saved arguments when
        // the fragment is recreated.
        if (getArguments() != null) {
            productDetailInfo = (ProductDetailInfo) getArguments().getSerializable(ARG_PRODUCT_INFO);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sku_product_snapshot;
    }

    @Override
    protected void initialized() {
        if (productDetailInfo == null) {
            return;
        }

        // The product content goes through the shared web template rather than straight into the
        // web view.
        CommonWebInfo commonWebInfo = new CommonWebInfo();
        commonWebInfo.setContent(productDetailInfo.getProductContent());
        WebViewTemplateUtils.loadTemplate(getContext(), webView, commonWebInfo);

        picList = new ArrayList<>();
        // Price and unit are appended as they are. For example, price 12.5 and unit "/kg" give
        // "¥12.5/kg".
        productPriceTv.setText("¥" + productDetailInfo.getProductPrice() + productDetailInfo.getProductUnit());
        productNameTv.setText(productDetailInfo.getProductName());
        // 获取商品图片
        if (CollectionUtils.hasData(productDetailInfo.getProductCoverimgs())) {
            picList.addAll(productDetailInfo.getProductCoverimgs());
            pictureContainer.setVisibility(View.VISIBLE);
            ProductDetailPictureFragment pictureFragment = ProductDetailPictureFragment.newInstance(picList);
            getChildFragmentManager().beginTransaction().replace(R.id.picture_container, pictureFragment).commit();
        } else {
            pictureContainer.setVisibility(View.GONE);
        }
    }
}
