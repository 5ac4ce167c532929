/*
 * Shows one feedback record and its reply. initialized reads the sugId extra and calls
 * requestData, which fetches the record through SettingService.getAdviceDetail with sugId as the
 * adviceId query. The success callback fills the suggestion text with a red type tag in front, the
 * date, the reply block when a reply exists, and two image grids. Both grids go through setImages,
 * whose ImageAdapter sizes cells from the AppUtils width and whose taps open an ImagePreviewPopup
 * over that grid's images.
 */
package com.belvabex.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.TitleBar;
import com.belvabex.setting.R;
import com.belvabex.setting.R2;
import com.belvabex.setting.SettingService;
import com.belvabex.setting.bean.FeedbackInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 意见反馈详情
 */
@Route(path = "/setting/GiveOfferInfoActivity")
public class GiveOfferInfoActivity extends BaseActivity {
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R2.id.gv_feedback)
    GridView gvFeedback;
    @BindView(R2.id.gv_replay)
    GridView gvReplay;
    @BindView(R2.id.tv_braberel)
    TextView tvBraberel;
    @BindView(R2.id.replayLayout)
    LinearLayout replayLayout;
    @BindView(R2.id.rl_replay)
    RelativeLayout rlReplay;
    @BindView(R2.id.tv_feedback_content)
    TextView tvFeedbackContent;
    @BindView(R2.id.tv_feedback_date)
    TextView tvFeedbackDate;
    @BindView(R2.id.tv_reply_content)
    TextView tvReplyContent;
    @BindView(R2.id.tv_reply_date)
    TextView tvReplyDate;
    /**
     * Set first in initialized, before any request, because the callbacks and span helpers read
     * resources and build adapters through it.
     */
    private Activity activity;
    /**
     * Taken from the sugId extra the list screen puts; if absent it stays null, and Retrofit omits
     * a null query value.
     */
    private String sugId;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_feedback_detail_activity;
    }

    @Override
    protected void initialized() {
        activity = this;
        sugId = getIntent().getStringExtra("sugId");
        mTitleBar.customStyleWithLeft(this, getString(R.string.mine_setting_feedback_history));
        requestData(true);
    }

    private void requestData(boolean isInit) {
        Call<SimpleResp<FeedbackInfo>> call = RetrofitManager.createService(SettingService.class).getAdviceDetail(sugId);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<FeedbackInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<FeedbackInfo>> call, SimpleResp<FeedbackInfo> response) {
                super.onSuccess(call, response);
                FeedbackInfo feedbackInfo = response.getData();
                // With no data in the response nothing is updated, and the layout keeps its
                // initial content.
                if (feedbackInfo != null) {
                    String type = getTypeContent(feedbackInfo.getAdviceTypeDetail());
                    tvFeedbackContent.setText(setSuggestInfo(type, feedbackInfo.getSuggestion()));
                    tvFeedbackDate.setText(feedbackInfo.getIntime());
                    // An empty or null reply hides the whole reply block; otherwise the reply
                    // text, time and caption are filled.
                    if (TextUtils.isEmpty(feedbackInfo.getReply())) {
                        replayLayout.setVisibility(View.GONE);
                    } else {
                        replayLayout.setVisibility(View.VISIBLE);
                        tvReplyContent.setText(feedbackInfo.getReply());
                        tvReplyDate.setText(feedbackInfo.getReplyTime());
                        // The caption pattern is formatted with app_nick_name, then grayed from
                        // its third character on by setTextInfo.
                        tvBraberel.setText(setTextInfo(String.format(getString(R.string.mine_setting_feedback_history_braberel), getString(R.string.app_nick_name))));
                    }

                    List<FeedbackInfo.Annexs> images = feedbackInfo.getAnnexs();
                    setImages(images, gvFeedback);


                    List<FeedbackInfo.Annexs> replayImages = feedbackInfo.getReplyImg();
                    // Reply images go through the same helper, so each grid is hidden on its own
                    // when its list is null or empty.
                    setImages(replayImages, gvReplay);
                }
            }
        });
    }

    /**
     * The gvFeedback parameter shadows the field, so this one method serves both grids: a
     * non-empty list gets a fresh ImageAdapter and tap listener, while a null or empty list hides
     * the grid.
     */
    private void setImages(List<FeedbackInfo.Annexs> images, GridView gvFeedback) {
        if (images != null && images.size() > 0) {
            gvFeedback.setAdapter(new ImageAdapter(activity, images));
            gvFeedback.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The names are collected in grid order on each tap, so the list handed to the
                    // popup lines up with the tapped position passed beside it.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        String image = images.get(i).getName();
                        list.add(image);
                    }
                    ImagePreviewPopup previewPopup = new ImagePreviewPopup(activity, list, position);
                    previewPopup.show();
                }
            });
        } else {
            gvFeedback.setVisibility(View.GONE);
        }
    }

    private SpannableString setTextInfo(String braberel) {
        SpannableString span = new SpannableString(braberel);
        // Colours from index 2 to the end, leaving the first two characters in the default colour,
        // so the text needs at least two characters; in a 10-character caption, characters 2 to 9
        // turn gray.
        span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.common_color_font_gray)), 2, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private SpannableString setSuggestInfo(String type, String suggestion) {
        SpannableString span = new SpannableString(type + suggestion);
        // Only a non-empty tag is coloured, over its own length: a 3-character tag makes indices 0
        // to 2 red, and the suggestion after it keeps the default colour.
        if (!TextUtils.isEmpty(type)) {
            span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.common_color_red)), 0, type.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Maps the numeric advice type to its label wrapped in # marks; for example, 2 becomes # plus
     * the new-feature label plus #. Any value other than 1, 2 or 3 yields an empty string, which
     * setSuggestInfo leaves uncoloured.
     */
    private String getTypeContent(int type) {
        String typeName = "";
        switch (type) {
            case 1:
                typeName = "#" + getString(R.string.mine_setting_feedback_type_function) + "#";
                break;
            case 2:
                typeName = "#" + getString(R.string.mine_setting_feedback_type_new_feature) + "#";
                break;
            case 3:
                typeName = "#" + getString(R.string.common_other) + "#";
                break;
        }
        return typeName;
    }

    static class ImageAdapter extends BaseAdapter {
        private Context mContext;
        private List<FeedbackInfo.Annexs> mList;
        private int imgWidth;

        public ImageAdapter(Context context, List<FeedbackInfo.Annexs> list) {
            mList = list;
            mContext = context;
            // Cell height for every image is the width minus 75 dp, split four ways by integer
            // division: if getWidth returns 1080 and dip2px returns 225, imgWidth is 855 / 4 =
            // 213.
            imgWidth = (AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(context, 75.0F)) / 4;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new item view gets a ViewHolder stored in its tag; a recycled view reuses the
            // holder from its tag instead of binding again.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.setting_single_image_item, null);
                holder = new ViewHolder(convertView);
                holder.sdvImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_image);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ViewGroup.LayoutParams params = holder.sdvImage.getLayoutParams();
            // Only the height is forced to imgWidth, on every call, so recycled cells are resized
            // too; the width comes from the item layout.
            params.height = imgWidth;
            holder.sdvImage.setLayoutParams(params);
            ImageLoader.getInstance().load(holder.sdvImage, mList.get(position).getName());
            return convertView;
        }

        /**
         * Its constructor has ButterKnife.bind fill sdvImage from the item view.
         */
        static class ViewHolder {
            @BindView(R2.id.sdv_image)
            SimpleDraweeView sdvImage;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
