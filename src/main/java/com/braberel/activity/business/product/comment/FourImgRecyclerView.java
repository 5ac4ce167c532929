/*
 * Shows a list of image URLs in a horizontal row laid out in groups of four, with scrolling turned
 * off in both directions. setDatas stores the list, builds a RecycleCommonAdapter over
 * layout_four_img and attaches it. The spacing set through addItemDecoration(int) and the
 * small-image flag are read when each item is bound, so set them before setDatas. Each bound item
 * gets right-hand spacing, an image URL that may be rewritten to a small variant, and a click that
 * opens ImagePreviewPopup on the full list.
 */
package com.braberel.activity.business.product.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.braberel.R;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.ImagePreviewPopup;

import java.util.List;
import java.util.regex.Pattern;

public class FourImgRecyclerView extends RecyclerView {

    private Context mContext;
    private RecyclerView.Adapter mAdapter;
    private List<String> mDatas;

    private boolean smallImageEnable = false; // 是否启用小图

    private int defDpValue = 15; // recyclerview间距值dp

    public FourImgRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        // Each constructor installs the same horizontal LinearLayoutManager; a change here must be
        // made in all three.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
    }

    public FourImgRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
    }

    public FourImgRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
    }

    /**
     * Marked deprecated to steer callers to setDatas, which builds the adapter that getAdapter
     * returns.
     */
    @Deprecated
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * Marked deprecated; spacing is set through addItemDecoration(int) instead, which stores a
     * value and adds no decoration.
     */
    @Deprecated
    @Override
    public void addItemDecoration(ItemDecoration decor) {
        super.addItemDecoration(decor);
    }

    @Override
    public Adapter getAdapter() {
        // Returns null until setDatas has run.
        return mAdapter;
    }

    public void setDatas(final List<String> imgs) {
        this.mDatas = imgs;
        initAdapter();
        // The super call bypasses the deprecated override. Each call builds a new adapter rather
        // than updating the old one.
        super.setAdapter(mAdapter);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false here and in canScrollHorizontally, so the row does not scroll in either
        // direction.
        return false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    /**
     * Only stores the spacing in dp. Items bound afterwards use it, while items already bound keep
     * their old margin.
     */
    public void addItemDecoration(int defDpValue) {
        this.defDpValue = defDpValue;
    }

    /**
     * 是否启用小图
     */
    public void setSmallImgEnable(boolean smallImgEnable) {
        this.smallImageEnable = smallImgEnable;
    }


    private void initAdapter() {
        mAdapter = new RecycleCommonAdapter<String>(mContext, mDatas, R.layout.layout_four_img) {
            @Override
            public void convert(final RecycleCommonViewHolder holder, String bean, final int position) {
                final ProductSquareUamaImageView imgView = (ProductSquareUamaImageView) holder.getView(R.id.img);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgView.getLayoutParams());
                int px = 0;
                // A single image gets no spacing; otherwise the spacing is defDpValue dp converted
                // to px (15 dp by default).
                if (mDatas.size() == 1) {
                    px = 0;
                } else {
                    px = ConvertUtils.dip2px(mContext, defDpValue);
                }
                // 每组第四个Item的右间距设置为0
                int innerPositon = position % 4;
                // position % 4 gives the column within a group of four; column 3 (positions 3, 7,
                // 11 and so on) gets no right margin.
                if (innerPositon == 3) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams.setMargins(0, 0, px, 0);
                }
                imgView.setLayoutParams(layoutParams);
                // Passes the spacing and the column index on to the image view.
                imgView.setMarginValue(px, innerPositon);
                // 给图片设置具体的值
                if (!TextUtils.isEmpty(bean)) {
                    // With small images on, the part before the first ".jpg" or ".png" gets a
                    // _small suffix, e.g. a/b.jpg becomes a/b_small.jpg; other URLs are used as
                    // given.
                    if (bean.contains(".jpg") && smallImageEnable) {
                        String url = bean.split(Pattern.quote(".jpg"))[0];
                        imgView.setImage(url + "_small.jpg");
                    } else if (bean.contains(".png") && smallImageEnable) {
                        String url = bean.split(Pattern.quote(".png"))[0];
                        imgView.setImage(url + "_small.png");
                    } else {
                        imgView.setImage(bean);
                    }
                }

                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // The preview opens on the full list at the tapped position and uses the
                        // URLs as stored in mDatas, not the rewritten small ones.
                        ImagePreviewPopup imagePreviewPopup = new ImagePreviewPopup(mContext, mDatas, position);
                        imagePreviewPopup.show();
                    }
                });
            }
        };
    }
}
