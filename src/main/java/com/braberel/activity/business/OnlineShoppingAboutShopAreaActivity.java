/*
 * Displays a store's environment media, passed in the intent extra "data" as a list of
 * BusinessImage. When the first entry is a video, a placeholder is shown that opens the video
 * screen with that entry's URL, and the entry is dropped from the grid. The remaining entries fill
 * a three-column grid that does not scroll vertically, with 1 dp spacing. Tapping a cell opens a
 * preview popup over all the grid URLs, starting at that cell.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.BusinessImage;
import com.belvabex.butler.ButlerAdapter;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.TitleBar;
import com.belvabex.xflc.main.scan.SquareUamaImageView;

import java.util.ArrayList;
import java.util.List;

public class OnlineShoppingAboutShopAreaActivity extends BaseActivity {
    @BindView(com.belvabex.update.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.video_view)
    SquareUamaImageView mVideoView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    ArrayList<BusinessImage> data;

    @Override
    protected int getLayoutId() {
        return R.layout.ols_about_shop_sjhj;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void setupViews() {
        titleBar.setTitle(R.string.business_environment);
        // When the extra is missing, setupViews returns right after this, so only the title is set
        // and the rest of the layout keeps its defaults.
        data = (ArrayList<BusinessImage>) getIntent().getSerializableExtra("data");
        if(data == null){
            return;
        }
        // Works on a shallow copy so that removing the video entry from the grid list leaves data
        // intact, because the video click handler still reads data.get(0) later.
        ArrayList<BusinessImage> imageList = (ArrayList<BusinessImage>) data.clone();
        if (data.size() > 0) {
            if (data.get(0) != null && data.get(0).isVideo()) {
                mVideoView.setVisibility(View.VISIBLE);
                mVideoView.setImage(R.drawable.playhold_icon750);
                mVideoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putString("url", data.get(0).getUrlVideo());
                        qStartActivity(OnlineShoppingAboutShopVideoActivity.class, b);
                    }
                });
                // For example, with [video, a, b, c] the grid gets [a, b, c], so grid position 0
                // is image a and the urls list matches the grid one index for one index.
                imageList.remove(0);
            } else {
                mVideoView.setVisibility(View.GONE);
            }
        }

        if (imageList != null && imageList.size() > 0) {
            final List<String> urls = new ArrayList<>();
            for (BusinessImage image : imageList) {
                urls.add(image.getUrlPath());
            }
            mRecyclerView.setLayoutManager(new GridLayoutManager(OnlineShoppingAboutShopAreaActivity.this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRecyclerView.addItemDecoration(new ShopAreaSpaceItemDecoration(ConvertUtils.dip2px(OnlineShoppingAboutShopAreaActivity.this, 1)));
            ButlerAdapter adapter = new ButlerAdapter<BusinessImage>(OnlineShoppingAboutShopAreaActivity.this, imageList, R.layout.ols_about_shop_img2) {
                @Override
                public void convert(RecycleCommonViewHolder holder, BusinessImage item, int position) {
                    SquareUamaImageView imageView = holder.getView(R.id.image);
                    imageView.setImage(item.getUrlPath());
                    holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                        @Override
                        public void itemClick() {
                            // urls and position use the same indexing, so the popup opens on the
                            // image that was tapped.
                            ImagePreviewPopup popup = new ImagePreviewPopup(OnlineShoppingAboutShopAreaActivity.this, urls, position);
                            popup.show();
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(adapter);

        }
    }
}
