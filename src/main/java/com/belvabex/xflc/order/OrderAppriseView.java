/*
 * Shows a customer's appraisal of a service order inside a LinearLayout that inflates the
 * order_reply layout once. setOldApprise and setNewApprise set the section title and pick which
 * appraisal of the order to show, then pass it to setAppriseView. setAppriseView fills in the
 * quality and speed ratings, the optional text and the time, a reply block, and a grid of
 * appraisal images. Tapping an image opens ImagePagerActivity at that image. gvOrderReply carries
 * a binding annotation, but initView also assigns it by lookup, so it is set even when no binding
 * runs.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.R;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.AppraiseInfo;
import com.braberel.domain.ServerOrderInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.UamaImageView;

import uama.hangzhou.image.util.DeviceUtils;

public class OrderAppriseView extends LinearLayout {

    Context context;
    @BindView(R.id.gv_order_reply)
    MyGridView gvOrderReply;
    TextView tvReplyTime;
    RatingBar ratingbar_quality;
    RatingBar ratingbar_speed;
    TextView asses;
    TextView tv_reply;
    TextView tvAssesTime;
    TextView tvServerTitle;
    LinearLayout layoutReplyContent;

    public OrderAppriseView(Context context) {
        super(context);
        initView(context);
    }


    public OrderAppriseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors call this. The layout is inflated without attaching and then added, so it
     * becomes this view's single child. Every view field is looked up from that root, and the
     * setters depend on those fields.
     */
    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.order_reply, this, false);
        ratingbar_quality = view.findViewById(R.id.ratingbar_quality);
        ratingbar_speed = view.findViewById(R.id.ratingbar_speed);
        asses = view.findViewById(R.id.asses);
        tv_reply = view.findViewById(R.id.tv_reply);
        layoutReplyContent = view.findViewById(R.id.layout_reply_content);
        tvAssesTime = view.findViewById(R.id.tv_asses_time);
        tvReplyTime = view.findViewById(R.id.tv_reply_time);
        tvServerTitle = view.findViewById(R.id.tv_server_title);
        gvOrderReply = view.findViewById(R.id.gv_order_reply);
        addView(view);
    }

    /**
     * A null appraisal changes nothing, so the views keep whatever they showed before.
     */
    private void setAppriseView(final AppraiseInfo appraiseInfo) {
        if (appraiseInfo != null) {
            ratingbar_quality.setRating(appraiseInfo.getAppraiseQuality());
            ratingbar_speed.setRating(appraiseInfo.getAppraiseSpeed());
            // Empty or null appraisal text hides the text view and clears it, so no gap is left
            // for an empty line.
            if (TextUtils.isEmpty(appraiseInfo.getAppraiseContent())) {
                asses.setText("");
                asses.setVisibility(GONE);
            } else {
                asses.setText(appraiseInfo.getAppraiseContent());
                asses.setVisibility(VISIBLE);
            }
            tvAssesTime.setText(appraiseInfo.getAppraiseTime());
            // The reply block appears only when the reply flag is "1" and the reply text is
            // non-empty. Any other combination hides the whole block.
            if (appraiseInfo.getIsReply().equals("1") && !TextUtils.isEmpty(appraiseInfo
                    .getReplyContent())) {
                layoutReplyContent.setVisibility(VISIBLE);
                tv_reply.setText(context.getString(R.string
                        .product_comment_reply_str, appraiseInfo.getReplyContent()));
                tvReplyTime.setText(appraiseInfo.getAppraiseTime());
            } else {
                layoutReplyContent.setVisibility(GONE);
            }
            // With no images the grid is hidden instead of being left empty. A new adapter is
            // created on every call.
            if (CollectionUtils.hasData(appraiseInfo.getAppraiseImgList())) {
                gvOrderReply.setVisibility(VISIBLE);
                gvOrderReply.setAdapter(new ListCommonAdapter<String>(context, appraiseInfo
                        .getAppraiseImgList(), R.layout.simpledraweeview_radius) {
                    @Override
                    public void convert(ListCommonViewHolder holder, String s, int position) {
                        UamaImageView imgLayout = (UamaImageView) holder.getView(R.id.img_layout);
                        ViewGroup.LayoutParams params = imgLayout.getLayoutParams();
                        // Four square cells share the screen width minus 60dp. For example, at
                        // 1080 px wide and density 3, (1080 - 180) / 4 = 225 px per side. Integer
                        // division drops any remainder.
                        params.width = (DeviceUtils.getDisplayWidth(mContext) - (int)
                                DeviceUtils.convertDpToPixel(mContext, 60f)) / 4;
                        params.height = params.width;
                        imgLayout.setLayoutParams(params);
                        imgLayout.setImageURI(s);
                        holder.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The list is copied into a String[] because the pager receives
                                // the images as an array extra. The clicked position picks the
                                // starting page.
                                String[] mImage = new String[appraiseInfo.getAppraiseImgList().size()];
                                for (int i = 0; i < mImage.length; i++) {
                                    mImage[i] = appraiseInfo.getAppraiseImgList().get(i);
                                }
                                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                intent.putExtra("com.braberel.universalimageloader.IMAGES", mImage);
                                intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
                                // The activity starts from the context captured when the view was
                                // built, not from the adapter's context.
                                OrderAppriseView.this.context.startActivity(intent);
                            }
                        });
                    }
                });
            } else {
                gvOrderReply.setVisibility(GONE);
            }
        }
    }

    /**
     * The title is set even when orderInfo is null. Only the content fill is skipped in that case.
     */
    public void setOldApprise(ServerOrderInfo orderInfo) {
        tvServerTitle.setText(R.string.order_assess);
        if (orderInfo != null) {
            setAppriseView(orderInfo.getOldAppraise());
        }
    }

    public void setNewApprise(ServerOrderInfo orderInfo) {
        tvServerTitle.setText(R.string.change_order_assess);
        if (orderInfo != null) {
            setAppriseView(orderInfo.getAppraise());
        }
    }
}
