/*
 * A LinearLayout that shows an order task's feedback: a remark and an optional grid of images.
 * Both constructors inflate the layout and keep references to the text and grid children.
 * setDealFeedBack fills them, sizes the thumbnails so four fit across, and opens
 * ImagePagerActivity at the tapped image. feedBackInfo is dereferenced straight away, so it must
 * not be null.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.bean.LifeOrderTaskInfo;

/**
 * 功能描述: 订单完成的反馈信息
 */

public class DealFeedBackView extends LinearLayout {

    Context context;
    private TextView tvDealDetail;
    private MyGridView gridviewImgs;

    public DealFeedBackView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DealFeedBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated without attaching so the root can be added explicitly by addView below.
        View dealFeedBackView = LayoutInflater.from(context).inflate(R.layout.order_deal_feedback_layout, this, false);
        tvDealDetail = (TextView) dealFeedBackView.findViewById(R.id.tv_deal_detail);
        gridviewImgs = (MyGridView) dealFeedBackView.findViewById(R.id.gridview_imgs);
        addView(dealFeedBackView);
    }

    public void setDealFeedBack(final LifeOrderTaskInfo feedBackInfo) {
        tvDealDetail.setText(feedBackInfo.getRemark());
        if (CollectionUtils.hasData(feedBackInfo.getImages())) {
            gridviewImgs.setVisibility(VISIBLE);
            // The thumbnail side is the screen width minus 60dp and three margins between the four
            // columns, divided by 4. For example, a 1080px screen at density 3 (60dp = 180px) with
            // a 30px margin gives (1080 - 180 - 90) / 4 = 202px.
            int imgSize = (DeviceUtils.getDisplayWidth(context)
                    - PixelUtils.dp2px(context, 60)
                    - getResources().getDimensionPixelSize(R.dimen.common_margin) * 3) / 4;
            gridviewImgs.setAdapter(new ListCommonAdapter<String>(context, feedBackInfo.getImages(), R.layout.item_neibour_image) {
                @Override
                public void convert(ListCommonViewHolder holder, final String item, final int position) {
                    final UamaImageView img_layout = (UamaImageView) holder.getView(R.id.img_layout);
                    ViewGroup.LayoutParams layoutParams = img_layout.getLayoutParams();
                    // Width and height are equal, so each thumbnail is square.
                    layoutParams.width = layoutParams.height = imgSize;
                    img_layout.setLayoutParams(layoutParams);
                    FrescoUtils.loadUrl(mContext, img_layout, item);
                    img_layout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Ignores a rapid second tap so the pager is not opened twice.
                            if (Tool.isFastDoubleClick()) {
                                return;
                            }

                            // The full image list is copied into an array for the pager, which
                            // opens at the tapped image.
                            String[] images = new String[feedBackInfo.getImages().size()];
                            for (int i = 0; i < images.length; i++)
                                images[i] = feedBackInfo.getImages().get(i);

                            Intent intent = new Intent(mContext, ImagePagerActivity.class);

                            intent.putExtra("com.braberel.universalimageloader.IMAGES", images);
                            // position is the tapped image's index in getImages, so the pager
                            // starts on that image.
                            intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);

                            mContext.startActivity(intent);
                        }
                    });
                }
            });
        } else {
            // With no images the grid is hidden and only the remark shows.
            gridviewImgs.setVisibility(GONE);
        }
    }
}
