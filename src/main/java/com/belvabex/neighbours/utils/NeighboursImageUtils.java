/*
 * Fills LinearLayout containers with post images. setImages clears the container and picks one of
 * three inflated layouts by list size: one image, two images, or three and more. In the last case
 * only the first three are shown, and a counter shows the total. Clickable images open an
 * ImagePreviewPopup over the full URL list at the tapped index. getImageSmallUrl derives the
 * thumbnail URLs used by the smaller tiles. addTalentImgLayout builds a separate row of square
 * thumbnails sized from the screen width.
 */
package com.belvabex.neighbours.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;

import java.util.List;

/**
 * 邻里图片处理工具类
 */

public class NeighboursImageUtils {
    /**
     * 设置图片
     *
     * @param imageLayout
     * @param imgs
     */
    public static void setImages(LinearLayout imageLayout, List<String> imgs, boolean canClickble, float ContentRightMargin) {
        // A null container is ignored. Otherwise old children are always removed first, so
        // repeated calls (e.g. on recycled rows) do not stack images.
        if (imageLayout == null) {
            return;
        }
        imageLayout.removeAllViews();
        if (ListUtils.isNotEmpty(imgs)) {
            imageLayout.setVisibility(View.VISIBLE);
            Context context = imageLayout.getContext();
            switch (imgs.size()) {
                case 1:
                    addOneImageLayout(context, imageLayout, imgs, canClickble);
                    break;
                case 2:
                    addTwoImagesLayout(context, imageLayout, imgs, canClickble);
                    break;
                // Three or more images all use the three-tile layout.
                default:
                    addThreeImagesLayout(context, imageLayout, imgs, canClickble, ContentRightMargin);
                    break;
            }
        } else {
            // An empty or null list hides the container after clearing it.
            imageLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Needs at least one URL. The single image keeps its full URL and a 1.75 width-to-height
     * ratio.
     */
    public static void addOneImageLayout(Context context, LinearLayout imageLayout, List<String> imgs, boolean canClickble) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.neighbours_picture_one_img_item, null);
        UamaImageView image_first = itemView.findViewById(R.id.image_first);
        image_first.setAspectRatio(1.75f);
        image_first.setImage(imgs.get(0));
        addView(imageLayout, itemView);
        if (canClickble) {
            setImageClick(image_first, imgs, 0);
        } else {
            image_first.setClickable(false);
        }
    }

    public static void addTwoImagesLayout(Context context, LinearLayout imageLayout, List<String> imgs, boolean canClickble) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.neighbours_picture_two_img_item, null);
        UamaImageView image_first = itemView.findViewById(R.id.image_first);
        UamaImageView image_second = itemView.findViewById(R.id.image_second);
        image_first.setAspectRatio(1f);
        image_second.setAspectRatio(1f);
        // Both square tiles load the _small variant, while the preview still gets the original
        // URLs.
        image_first.setImage(getImageSmallUrl(imgs.get(0)));
        image_second.setImage(getImageSmallUrl(imgs.get(1)));
        addView(imageLayout, itemView);
        if (canClickble) {
            setImageClick(image_first, imgs, 0);
            setImageClick(image_second, imgs, 1);
        } else {
            image_first.setClickable(false);
            image_second.setClickable(false);
        }
    }

    public static void addThreeImagesLayout(Context context, LinearLayout imageLayout, List<String> imgs, boolean canClickble, float ContentRightMargin) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.neighbours_picture_three_img_item, null);
        UamaImageView image_first = itemView.findViewById(R.id.image_first);
        UamaImageView image_second = itemView.findViewById(R.id.image_second);
        UamaImageView image_third = itemView.findViewById(R.id.image_third);
        RelativeLayout neighbours_image_third_layout = itemView.findViewById(R.id.image_third_layout);
        TextView page_count = itemView.findViewById(R.id.page_count);
        // The counter shows the full list size, e.g. "5" for five URLs, though only three tiles
        // are filled.
        page_count.setText(String.format(context.getString(R.string.neighbours_image_unit), String.valueOf(imgs.size())));
        int gaps = ConvertUtils.dip2px(context, 3);
        int contentGaps = ConvertUtils.dip2px(context, ContentRightMargin);
        // Cell side is the screen width minus two gaps and two content margins, split in three
        // with integer division. With gaps 9 px, contentGaps 45 px and width 1080 px: (1080 - 18 -
        // 90) / 3 = 324.
        int innerWidthHeight = (AppUtils.getInstance().getWidth() - (gaps * 2) - (contentGaps * 2)) / 3;
        // The first tile spans two cells plus one gap: 324 * 2 + 9 = 657 px in that example.
        setLinearlayoutParams(image_first, (innerWidthHeight * 2) + gaps);
        setLinearlayoutParams(image_second, innerWidthHeight);
        setLinearlayoutParams(neighbours_image_third_layout, innerWidthHeight);
        // Only the large first tile loads the full URL; the two small ones use the _small variant.
        image_first.setImage(imgs.get(0));
        image_second.setImage(getImageSmallUrl(imgs.get(1)));
        image_third.setImage(getImageSmallUrl(imgs.get(2)));
        addView(imageLayout, itemView);
        if (canClickble) {
            setImageClick(image_first, imgs, 0);
            setImageClick(image_second, imgs, 1);
            setImageClick(image_third, imgs, 2);
        } else {
            image_first.setClickable(false);
            image_second.setClickable(false);
            image_third.setClickable(false);
        }
    }

    /**
     * The listener captures the list and index. The preview therefore opens on the tapped image
     * and can page through all URLs, including any beyond the three shown.
     */
    public static void setImageClick(final View target, final List<String> imgs, final int i) {
        target.setClickable(true);
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(target.getContext(), imgs, i);
                imagePreviewPopup.show();
            }
        });
    }

    private static void setLinearlayoutParams(View view, int width) {
        // Width and height are the same, so every tile set here is square.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        // Spacing is chosen by view id: the first tile gets a 2 dp right margin, the second a 3 dp
        // bottom margin, and the third-tile container none.
        if (view.getId() == R.id.image_first) {
            layoutParams.setMargins(0, 0, ConvertUtils.dip2px(view.getContext(), 2), 0);
        } else if (view.getId() == R.id.image_second) {
            layoutParams.setMargins(0, 0, 0, ConvertUtils.dip2px(view.getContext(), 3));
        }
        view.setLayoutParams(layoutParams);
    }


    /**
     * Inserts "_small" before the last dot-separated part of the URL.
     */
    public static String getImageSmallUrl(String imgUrl) {
        try {
            if (TextUtils.isEmpty(imgUrl)) {
                return "";
            }
            StringBuilder smallImgUrl = new StringBuilder();
            String[] imgs = imgUrl.split("\\.");
            // A URL with no dot leaves the builder empty, so the method returns an empty string.
            if (imgs.length >= 2) {
                for (int i = 0; i < imgs.length; i++) {
                    smallImgUrl.append(imgs[i]);
                    if (i != imgs.length - 1) {
                        if (i == imgs.length - 2) {
                            smallImgUrl.append("_small.");
                        } else {
                            smallImgUrl.append(".");
                        }
                    }
                }
            }
            return smallImgUrl.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void addView(LinearLayout imageLayout, View itemView) {
        // Each inflated row fills the container's width and wraps its height.
        imageLayout.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Adds a square child with a 2 dp right margin.
     */
    private static void setTalentImgViewLayout(LinearLayout ll_img, View v, int imageWidth) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        params.setMargins(0, 0, ConvertUtils.dip2px(ll_img.getContext(), 2), 0);
        ll_img.addView(v, params);
    }

    /**
     * 邻里动态 布局左侧图片列表
     *
     * @param context     上下文
     * @param ll_img      父布局
     * @param imgs        img集合
     * @param placeholder placeholder占位图
     */
    public static void addTalentImgLayout(Context context, LinearLayout ll_img, List<String> imgs, int placeholder) {
        if (ll_img == null) {
            return;
        }
        // With an empty list the container is only hidden; its old children are not removed.
        if (ListUtils.isNotEmpty(imgs)) {
            ll_img.removeAllViews();
            int window = AppUtils.getInstance().getWidth();
            // Multiplying before dividing keeps integer precision: a 1080 px width gives 1080 * 4
            // / 15 = 288 px per thumbnail.
            int imageWidth = window * 4 / 15;
            // The 15 dp left padding is reapplied on each call.
            ll_img.setPadding(ConvertUtils.dip2px(context, 15), 0, 0, 0);
            for (String url : imgs) {
                UamaImageView img = (UamaImageView) LayoutInflater.from(context).inflate(R.layout.layout_talent_img_item, null);
                GenericDraweeHierarchy hierarchy = img.getHierarchy();
                // The placeholder is set on each image's own hierarchy before its _small URL
                // loads.
                hierarchy.setPlaceholderImage(placeholder, ScalingUtils.ScaleType.FOCUS_CROP);
                img.setImage(NeighboursImageUtils.getImageSmallUrl(url));
                setTalentImgViewLayout(ll_img, img, imageWidth);
            }
            ll_img.setVisibility(View.VISIBLE);
        } else {
            ll_img.setVisibility(View.GONE);
        }
    }

}
