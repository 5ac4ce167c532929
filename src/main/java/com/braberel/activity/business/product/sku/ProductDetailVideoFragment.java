/*
 * Plays a product video with a cover image in a NiceVideoPlayer and posts controller visibility
 * changes on the EventBus. The fragment registers with EventBus in initialized and unregisters in
 * onDestroyView. In between, a RefreshProductDetailEvent or onStop releases the player through
 * NiceVideoPlayerManager. pause records whether playback was running, so onResumeStatus restarts
 * only in that case.
 */
package com.braberel.activity.business.product.sku;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.braberel.R;
import com.braberel.activity.business.product.sku.event.ProductEvent;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.videoplayer.NiceVideoPlayer;
import com.belvabex.videoplayer.NiceVideoPlayerManager;
import com.belvabex.videoplayer.TBVideoPlayerController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailVideoFragment extends BaseFragment {
    private static final String ARG_VIDEO_URL = "video_url";
    private static final String ARG_COVER_URL = "cover_url";
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    String videoUrl;
    String coverUrl;
    /**
     * True when pause found the player running; it is read only by onResumeStatus.
     */
    boolean preStatus = false;


    public static ProductDetailVideoFragment newInstance(String videoUrl, String coverUrl) {
        ProductDetailVideoFragment fragment = new ProductDetailVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_URL, videoUrl);
        args.putString(ARG_COVER_URL, coverUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(RefreshProductDetailEvent event) {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }


    //刷新数据
    public void refresh(String videoUrl) {
        this.videoUrl = videoUrl;
        // Before the view is bound, only the URL is stored. Once bound, the current player is
        // released before the new source is set.
        if (mNiceVideoPlayer != null) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            mNiceVideoPlayer.setUp(videoUrl, null);
        }
    }

    @Override
    protected void initialized() {
        // This registration must stay matched by the unregister in onDestroyView. EventBus throws
        // if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            videoUrl = getArguments().getString(ARG_VIDEO_URL);
            coverUrl = getArguments().getString(ARG_COVER_URL);
        }
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        mNiceVideoPlayer.setPlayerType(111);
        mNiceVideoPlayer.setUp(videoUrl, null);
        TBVideoPlayerController controller = new TBVideoPlayerController(mContext);
        // The cover loads into the controller's image view, showing a placeholder until it
        // arrives.
        Glide.with(this).load(coverUrl).placeholder(R.drawable.place_holder).crossFade().into(controller.imageView());
        controller.addControllerViewVisibleListener(new TBVideoPlayerController.ControllerViewVisibleListener() {
            @Override
            public void onControllerViewVisibleChange(boolean isVisible) {
                // Each change of controller visibility is posted as a SetToggleLayoutParamsEvent
                // carrying the new visibility.
                EventBus.getDefault().post(new ProductEvent.SetToggleLayoutParamsEvent(isVisible));
            }
        });
        mNiceVideoPlayer.setController(controller);
        controller.findViewById(R.id.length).setVisibility(View.GONE);
    }

    public void onResumeStatus() {
        if (preStatus) {
            mNiceVideoPlayer.restart();
        }
    }

    /**
     * Returns false whenever the player field is not bound.
     */
    public boolean getBottomVisible() {
        if (mNiceVideoPlayer == null) {
            return false;
        }
        return mNiceVideoPlayer.getBottomVisible();
    }

    public void pause() {
        if (mNiceVideoPlayer != null) {
            // This is recorded before pausing, so a player that was already paused leaves
            // preStatus false and is not restarted later.
            preStatus = !mNiceVideoPlayer.isPaused();
            if (!mNiceVideoPlayer.isPaused()) {
                mNiceVideoPlayer.pause();
                // Pausing posts the same event as a controller that became invisible.
                EventBus.getDefault().post(new ProductEvent.SetToggleLayoutParamsEvent(false));
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_detail_video;
    }

}
