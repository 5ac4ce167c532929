/*
 * Shows the current community's details: name, address, phone, an HTML description in a web view,
 * a cover image and a looping banner of attachment pictures. initialized() creates the service,
 * and getData() then requests the detail for the stored community id. The success callback fills
 * the views and keeps the bean and the picture list in fields. Later clicks read those fields. The
 * call button dials the phone text on screen, and the route button opens a map chosen from a menu
 * using the bean's coordinates. Tapping a banner page opens a preview of picUrls starting at that
 * page.
 */
package com.belvabex.allapp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.braberel.R;
import com.braberel.uamautil.unittype.GpsUtils;
import com.braberel.view.MessageDialog;
import com.belvabex.allapp.bean.CommunityDetailBean;
import com.belvabex.allapp.service.EnterpriseService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.BannerNumberIndicator;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 小区简介
 */
@Route(path = "/uama_main/CommunityDetailActivity")
public class CommunityDetailActivity extends BaseActivity implements OnItemClickListener {
    @BindView(com.belvabex.update.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.community_detail_name)
    TextView communityDetailName;

    @BindView(R.id.community_detail_phone)
    TextView communityDetailPhone;

    @BindView(R.id.community_detail_address)
    TextView communityDetailAddress;

    @BindView(R.id.community_detail_content)
    BridgeWebView communityDetailContent;

    @BindView(R.id.community_detail_pic)
    ImageView communityDetailPic;

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    @BindView(R.id.banner_number_indicator)
    BannerNumberIndicator bannerNumberIndicator;

    /**
     * Created in initialized() before getData() is called, because getData() uses it to build the
     * request.
     */
    private EnterpriseService apiService;
    private CommonWebInfo info;
    /**
     * Stays null until a response arrives that carries data, so the map menu returns early until
     * then.
     */
    private CommunityDetailBean bean;
    /**
     * Set only when the response has at least one attachment, so it stays null if the first load
     * has none.
     */
    private List<String> picUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initialized() {
        titleBar.setTitle(getString(R.string.project_introduce));
        apiService = RetrofitManager.createService(EnterpriseService.class);
        getData();
    }

    private void getData() {
        AdvancedRetrofitHelper.enqueue(this,
                apiService.getCommunityDetail(PreferenceUtils.getCommunityId()),
                new SimpleRetrofitCallback<SimpleResp<CommunityDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<CommunityDetailBean>> call,SimpleResp<CommunityDetailBean> resp) {
                super.onSuccess(call, resp);
                // A response without data leaves every view and field unchanged.
                if (resp.getData() == null) {
                    return;
                }
                bean = resp.getData();
                communityDetailName.setText(bean.getCommunityName());
                communityDetailAddress.setText(bean.getCommunityAddress());
                communityDetailPhone.setText(bean.getCommunityPhone());
                // The team content goes into a CommonWebInfo so that WebViewTemplateUtils can
                // render it into the bridge web view.
                info = new CommonWebInfo();
                info.setContent(bean.getSellTeamContent());
                WebViewTemplateUtils.loadTemplate(CommunityDetailActivity.this,communityDetailContent, info);
                // The cover image is loaded only for a non-empty URL; otherwise the image view
                // keeps what the layout gave it.
                if (!TextUtils.isEmpty(bean.getCommunityPic())) {
                    Glide.with(mContext).load(bean.getCommunityPic()).into(communityDetailPic);
                }
                if (bean.getAnnex().size() > 0) {
                    // The field is assigned before showPic runs because showPic sizes the page
                    // indicator from this field, not from its argument.
                    picUrls = bean.getAnnex();
                    convenientBanner.setVisibility(View.VISIBLE);
                    showPic(bean.getAnnex());
                } else {
                    // With no attachments the banner is hidden and picUrls keeps its previous
                    // value.
                    convenientBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call<SimpleResp<CommunityDetailBean>> call, String errno, String errmsg) {
                super.onError(call, errno, errmsg);
            }

            @Override
            public void onEnd(Call<SimpleResp<CommunityDetailBean>> call) {
                super.onEnd(call);
            }
        });
    }

    /**
     * 配置图片
     */
    private void showPic(ArrayList<String> picUrls) {
        convenientBanner.setCanLoop(true);
        // Auto-turning is stopped before the pages are replaced and restarted afterwards with a
        // 5000 ms interval.
        convenientBanner.stopTurning();
        convenientBanner.setPages(new CBViewHolderCreator<ImageViewHolder>() {
            @Override
            public ImageViewHolder createHolder() {
                return new ImageViewHolder();
            }
        }, picUrls).setOnItemClickListener(this);
        convenientBanner.startTurning(5000);
        // The indicator follows the banner's inner ViewPager and is given the page count. With
        // three pictures, for example, it is given 3.
        bannerNumberIndicator.setViewPager(convenientBanner.getViewPager(), this.picUrls.size());
        bannerNumberIndicator.setVisibility(View.VISIBLE);
    }

    //图片轮播实现类
    class ImageViewHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
        /**
         * Holds the view from createView; UpdateUI relies on createView having run first on the
         * same holder.
         */
        private UamaImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new UamaImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            if (!TextUtils.isEmpty(data)) {
                imageView.setImageURI(Uri.parse(data));
            }
        }
    }

    @OnClick({R.id.community_detail_makeCall, R.id.community_detail_goWay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.community_detail_makeCall:
                // Dials the trimmed text of the phone view, which is whatever the last successful
                // load put there.
                new PhoneUtils(mContext).makeCall("", communityDetailPhone.getText().toString().trim());
                break;
            case R.id.community_detail_goWay:
                // Menu labels come from the community_detail_map_options string array, and the
                // chosen row number is passed to onItemClick.
                MessageDialog.showBottomMenu(this,
                        getResources().getStringArray(R.array.community_detail_map_options), new MessageDialog.MenuDialogOnItemClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                // The menu numbers its rows from 1: the first row (1) is Baidu,
                                // the second (2) AMap.
                                if (bean == null) {
                                    return;
                                }
                                switch (which) {
                                    case 1: //百度
                                        // Baidu gets the location built by GpsUtils.getBDLocation
                                        // from the coordinates, while AMap below gets the raw
                                        // latitude and longitude.
                                        GpsUtils.openBDMap(mContext,
                                                GpsUtils.getBDLocation(bean.getLatitude(), bean.getLongitude()),
                                                bean.getCommunityName());
                                        break;
                                    case 2: //高德
                                        GpsUtils.openAMap(mContext, bean.getLatitude(),
                                                bean.getLongitude(), bean.getCommunityName(),
                                                "示例社区");
                                        break;
                                    // Any other row number does nothing.
                                    default:
                                        break;
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onItemClick(int pos) {
        startImagePagerActivity(pos);
    }

    private void startImagePagerActivity(int pos) {
        // The preview opens only when at least one attachment URL was loaded.
        if (picUrls == null || picUrls.size() < 1) {
            return;
        }
        // The popup receives the whole URL list, and pos is the page it opens on.
        new ImagePreviewPopup(mContext, picUrls, pos).show();
    }
}
