/*
 * Shows up to four thumbnails from a URL list in fixed image slots and opens a full-screen pager
 * when one is tapped. setImageUrls stores the list and refreshes the slots. Each slot's click
 * handler reads that same stored list, so the pager gets the latest URLs and the tapped index.
 */
package com.braberel.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.utils.ImageUtil;
import com.braberel.utils.ListUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NormalImageShowLayout extends LinearLayout {

    private View contentView;
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Slot ids in display order; URL i goes to imageIds.get(i), so this list caps the thumbnails
     * at four.
     */
    private List<Integer> imageIds = Arrays.asList(R.id.img1, R.id.img2, R.id.img3, R.id.img4);
    private Context mContext;

    public NormalImageShowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        addShowView(context);
    }

    public NormalImageShowLayout(Context context) {
        super(context);
        mContext = context;
        addShowView(context);
    }

    private void addShowView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_normal_image_show, this, false);
        addView(contentView);
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        imageDisplay();
    }

    private void imageDisplay() {
        // A null or empty list counts as zero images, which hides every slot.
        int imageSize = ListUtils.isNull(imageUrls) ? 0 : imageUrls.size();
        for (int i = 0; i < 4; i++) {
            // Example: with two URLs, slots 0 and 1 show thumbnails and slots 2 and 3 are hidden;
            // a list of six still fills only four slots.
            if (i < imageSize) {
                ((UamaImageView) ButterKnife.findById(contentView, imageIds.get(i))).setImage(ImageUtil.getImageSmallUrl(imageUrls.get(i)));
                ButterKnife.findById(contentView, imageIds.get(i)).setOnClickListener(new ClickBigImage(i));
                ButterKnife.findById(contentView, imageIds.get(i)).setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps an empty slot's space, so the visible
                // thumbnails keep their positions.
                ButterKnife.findById(contentView, imageIds.get(i)).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Click handler for one slot; it keeps the slot index so the pager opens at that image.
     */
    private class ClickBigImage implements OnClickListener {

        private int mIndex;

        public ClickBigImage(int mIndex) {
            this.mIndex = mIndex;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, ImagePagerActivity.class);
            // Copies the whole stored list, not just the four shown, so the pager can page through
            // every image.
            String[] imgUrls = new String[imageUrls.size()];
            for (int i = 0; i < imgUrls.length; i++) {
                imgUrls[i] = imageUrls.get(i);
            }
            intent = new Intent(mContext, ImagePagerActivity.class);
            intent.putExtra("com.braberel.universalimageloader.IMAGES", imgUrls);
            intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", mIndex);
            mContext.startActivity(intent);
        }
    }
}
