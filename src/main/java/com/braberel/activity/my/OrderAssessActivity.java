/*
 * Runs the screen where a user rates a finished service order: an overall quality score, a speed
 * score, optional text and up to a handful of photos, plus one rating panel per product. On start
 * it reads the order from the launching intent and picks one of two modes. If the order already
 * has an appraisal with appraiseAgain "0", it pre-fills that appraisal and loads it for editing.
 * Otherwise it loads the order's product list for a first appraisal. Either fetch builds one
 * CommentProductFragment per product. Submitting validates the scores, uploads order photos, then
 * uploads product photos, and only then posts the appraisal.
 */
package com.braberel.activity.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.braberel.R;
import com.braberel.domain.OrderDetailAppraiseBean;
import com.braberel.domain.OrderDetailForCommentBean;
import com.braberel.domain.OrderProductAppraise;
import com.braberel.domain.OrderProductItem;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.CommentService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.event.EventUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import uama.com.image.compress.ImageCompressFactory;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.util.CacheFileUtils;
import uama.hangzhou.image.widget.MyGridView;

/**
 * Registered under this route path so it can be opened through ARouter; callers must put a
 * ServerOrderInfo under the extra key "info".
 */
@Route(path = "/uama_main/OrderAssessActivity")
public class OrderAssessActivity extends NormalBigTitleActivity implements View.OnClickListener {
    @BindView(R.id.img_order)
    UamaImageView imgOrder;
    RatingBar ratingbar_quality;
    RatingBar ratingbar_speed;
    TextView quality_feel;
    TextView speed_feel;
    EditText content;
    TextView btn_submit;
    /**
     * Sent to the server as appraiseAgain: "0" for a first appraisal, "1" once initialized
     * switches to editing an existing one; it also picks which analytics event onClick logs.
     */
    String appraiseAgain = "0";
    @BindView(R.id.layout_comment_product)
    LinearLayout layoutCommentProduct;
    ServerOrderInfo orderInfo;

    /**
     * JSON array of the order-level image URLs, sent as appraiseImgs. submit clears it when no
     * photos are chosen.
     */
    String commentImgUrls;
    /**
     * Request code of the order-level photo picker; onActivityResult treats every other code as a
     * product fragment index.
     */
    int chooseCode = 100;
    @BindView(R.id.my_grid_view)
    MyGridView myGridView;
    @BindView(com.belvabex.update.R.id.load_view)
    LoadView loadView;
    private PhotoChoose mPhotoChoose;

    /**
     * Holds one fragment per product in the fetched list order, so its index equals the position
     * passed to newInstance.
     */
    private List<CommentProductFragment> commentProductFragments;

    /**
     * Order-level image URLs gathered during one submit: already-remote URLs first, then URLs
     * returned by the uploader.
     */
    List<String> imageUploadUrls = new ArrayList<String>();


    @Override
    protected void initialized() {
        // The spinner stays until whichever fetch runs at the end of initialized calls
        // loadComplete on success or error.
        loadView.loading();
        mPhotoChoose = new PhotoChoose(this, myGridView, 4, 4);
        mPhotoChoose.setRequestCode(chooseCode, chooseCode);
        commentProductFragments = new ArrayList<>();

        ratingbar_quality = (RatingBar) findViewById(R.id.ratingbar_quality);
        ratingbar_speed = (RatingBar) findViewById(R.id.ratingbar_speed);
        quality_feel = (TextView) findViewById(R.id.quality_feel);
        speed_feel = (TextView) findViewById(R.id.speed_feel);
        content = (EditText) findViewById(R.id.content);

        Utils.controlEdtCount(content, 500, mContext);

        btn_submit = (TextView) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new MyOnClickListener(this));
        orderInfo = (ServerOrderInfo) getIntent().getExtras().getSerializable("info");
        mBigTitleContainer.setBigTitle(R.string.common_evaluate);
        // Edit mode is entered only when an appraisal exists and its appraiseAgain is "0"; the
        // ratings and text are filled before the listeners below are attached, so pre-filling logs
        // no analytics event.
        if (orderInfo != null && orderInfo.getAppraise() != null && orderInfo.getAppraise().getAppraiseAgain().equals("0")) {
            ratingbar_quality.setRating(orderInfo.getAppraise().getAppraiseQuality());
            ratingbar_speed.setRating(orderInfo.getAppraise().getAppraiseSpeed());
            quality_feel.setText(Utils.getFeel(orderInfo.getAppraise().getAppraiseQuality()));
            speed_feel.setText(Utils.getFeel(orderInfo.getAppraise().getAppraiseSpeed()));
            content.setText(orderInfo.getAppraise().getAppraiseContent());
            // Moves the cursor to the end of the pre-filled text rather than the start.
            content.setSelection(orderInfo.getAppraise().getAppraiseContent().length());
            mBigTitleContainer.setBigTitle(R.string.modify_asses);
            btn_submit.setText(R.string.save);
            appraiseAgain = "1";
        }
        // Quality changes update the label and log an analytics event; speed changes below only
        // update the label.
        ratingbar_quality.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                quality_feel.setText(Utils.getFeel(rating));
                if (orderInfo != null) {
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_apprise_quality_change_click", "orderId", orderInfo.getOrderId(), "orderNo", orderInfo.getOrderNumber()
                            , "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
                }

            }
        });
        ratingbar_speed.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                speed_feel.setText(Utils.getFeel(rating));
            }
        });
        // Edit mode loads the saved appraisal, including its photos and per-product ratings;
        // otherwise only the order's products are loaded.
        if ("1".equals(appraiseAgain)) {
            getCommentForModify();
        } else {
            getOrderDetailForComment(); //加载所有的点评信息
        }

    }

    private void getOrderDetailForComment() {
        Map<String, String> args = new HashMap<String, String>();
        if (orderInfo != null) {
            // With no order info the request goes out with no orderId; the same holds in
            // getCommentForModify.
            args.put("orderId", orderInfo.getOrderId());
        }
        Call<SimpleResp<OrderDetailForCommentBean>> call = RetrofitManager.createService(CommentService.class).getOrderDetailByOrderId(args);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<OrderDetailForCommentBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<OrderDetailForCommentBean>> call, SimpleResp<OrderDetailForCommentBean> response) {
                super.onSuccess(call, response);
                loadView.loadComplete();
                OrderDetailForCommentBean bean = response.getData();
                showOrderdetail(bean);
            }

            @Override
            public void onError(Call<SimpleResp<OrderDetailForCommentBean>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                loadView.loadComplete();
            }
        });
    }

    private void getCommentForModify() {
        Map<String, String> args = new HashMap<String, String>();
        if (orderInfo != null) {
            args.put("orderId", orderInfo.getOrderId());
        }
        Call<SimpleResp<OrderDetailAppraiseBean>> call = RetrofitManager.createService(CommentService.class).getOrderAppraiseByOrderId(args);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<SimpleResp<OrderDetailAppraiseBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<OrderDetailAppraiseBean>> call, SimpleResp<OrderDetailAppraiseBean> response) {
                super.onSuccess(call, response);
                loadView.loadComplete();
                OrderDetailAppraiseBean bean = response.getData();
                showOrderAppraise(bean);
            }

            @Override
            public void onError(Call<SimpleResp<OrderDetailAppraiseBean>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                loadView.loadComplete();
            }
        });
    }

    //评价信息
    private void showOrderdetail(OrderDetailForCommentBean bean) {
        if (bean == null) return;
        List<OrderProductItem> productEntityList = bean.getOrderDetailList();
        imgOrder.setImageURI(StringUtil.newString(bean.getSubImg()));
        if (productEntityList != null) {
            //清除上次遗留的fragment
            layoutCommentProduct.removeAllViews();
            commentProductFragments.clear();
            //诞生本次的fragment
            for (int i = 0; i < productEntityList.size(); i++) {
                CommentProductFragment commentProductFragment = CommentProductFragment.newInstance(productEntityList.get(i), i);
                commentProductFragments.add(commentProductFragment);
                // Each fragment is committed in its own transaction into layout_comment_product,
                // tagged "product" plus its index.
                getSupportFragmentManager().beginTransaction().add(R.id.layout_comment_product, commentProductFragment, "product" + i).commit();
            }
        }
    }

    //修改评价
    private void showOrderAppraise(OrderDetailAppraiseBean bean) {
        if (bean == null) return;
        if (!TextUtils.isEmpty(bean.getSubImg())) {
            imgOrder.setImageURI(bean.getSubImg());
        }
        if (bean.getAppraiseImgs() != null) {
            // Existing photos are remote URLs; submit recognises them with isHttpUrl and sends
            // them without uploading again.
            mPhotoChoose.setChooseImageList(bean.getAppraiseImgs());
        }

        List<OrderProductAppraise> productEntityList = bean.getOrderDetailAppraise();
        layoutCommentProduct.removeAllViews();
        commentProductFragments.clear();
        if (productEntityList != null) {
            //诞生本次的fragment
            for (int i = 0; i < productEntityList.size(); i++) {
                CommentProductFragment commentProductFragment = CommentProductFragment.newInstance(productEntityList.get(i), i);
                commentProductFragments.add(commentProductFragment);
                getSupportFragmentManager().beginTransaction().add(R.id.layout_comment_product, commentProductFragment, "product" + i).commit();
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.order_assess;
    }

    @Override
    public String getBigTitle() {
        return "";
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped, which keeps one tap from starting a second upload
        // chain.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.btn_submit) {
            // submit may return early on validation, but the analytics event below is logged
            // either way.
            submit();
            if ("0".equals(appraiseAgain)) {
                if (orderInfo != null) {
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_apprise_submit_click", "orderId", orderInfo.getOrderId(), "orderNo", orderInfo.getOrderNumber()
                            , "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
                }
            } else {
                if (orderInfo != null) {
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_apprise_modify_click", "orderId", orderInfo.getOrderId(), "orderNo", orderInfo.getOrderNumber(), "orderState", Utils.getStatus(orderInfo.getOrderStatus(), orderInfo.getOrderBusinessType()));
                }
            }
        }
    }


    public void submit() {
        // A rating of 0 means the bar was left untouched; the user gets a toast and nothing is
        // sent.
        if (ratingbar_quality.getRating() == 0) {
            ToastUtil.show(mContext, R.string.server_quality_empty);
            return;
        }
        if (ratingbar_speed.getRating() == 0) {
            ToastUtil.show(mContext, R.string.response_speed_empty);
            return;
        }
        if (commentProductFragments != null && commentProductFragments.size() > 0) {
            for (CommentProductFragment fragment : commentProductFragments) {
                // A single product without a score stops the whole submit; this class shows no
                // message for that case.
                if (!fragment.hasRatingBarScore()) {
                    return;
                }
            }
        }
        // Per-submit state is reset so a retry after a failed upload does not reuse URLs collected
        // by the earlier attempt.
        isStopComment = false;
        countImgUploadSuccess = 0;
        imageUploadUrls.clear();
        ProgressDialogUtils.showProgress(mContext);
        if (CollectionUtils.hasData(mPhotoChoose.getChosenImageList())) {
            ArrayList<String> uploadFiles = new ArrayList<>();
            for (String path : mPhotoChoose.getChosenImageList()) {
                // Remote paths were already uploaded, so they are kept as they are; each local
                // path is compressed to a new file, and paths whose compression returns null are
                // dropped.
                if (CacheFileUtils.isHttpUrl(path)) {
                    imageUploadUrls.add(path);
                } else {
                    File newFile = ImageCompressFactory.getNewFile(mContext, path);
                    if (newFile != null) {
                        uploadFiles.add(newFile.getAbsolutePath());
                    }
                }
            }
            if (CollectionUtils.hasData(uploadFiles)) {
                uploadOrderCommentImg(mContext, uploadFiles, "order");
            } else {
                // Every chosen photo is already remote, so no upload is needed and the URL list is
                // serialised at once.
                commentImgUrls = new Gson().toJson(imageUploadUrls);
                uploaderProductCommentImg();
            }
        } else {
            // With no photos, commentImgUrls is null, so commit leaves appraiseImgs out entirely.
            commentImgUrls = null;
            uploaderProductCommentImg();
        }
    }

    /**
     * Final step of the submit chain, reached only after all uploads succeed; it reads the text,
     * ratings, commentImgUrls and the product fragments' data.
     */
    public void commit() {
        HashMap<String, String> args = new HashMap<String, String>();
        if (!TextUtils.isEmpty(content.getText().toString().trim())) {
            args.put("appraiseContent", content.getText().toString().trim());
        }
        args.put("appraiseAgain", appraiseAgain);
        // Ratings are cast to int, which truncates: a bar showing 3.5 is sent as "3".
        args.put("appraiseQuality", "" + (int) ratingbar_quality.getRating());
        args.put("appraiseSpeed", "" + (int) ratingbar_speed.getRating());
        args.put("orderId", orderInfo.getOrderId());
        args.put("objId", orderInfo.getStoreId());
        // appraiseImgs and orderDetailAppraise are sent only when non-empty; for example, an order
        // with no product fragments sends no orderDetailAppraise.
        if (!TextUtils.isEmpty(commentImgUrls)) {
            args.put("appraiseImgs", commentImgUrls);
        }

        if (!TextUtils.isEmpty(getOrderDetailAppraise())) {
            args.put("orderDetailAppraise", getOrderDetailAppraise());
        }
        Call<SimpleResp> call = RetrofitManager.createService(CommentService.class).serviceRating(args);
        AdvancedRetrofitHelper.enqueue(OrderAssessActivity.this, call, new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                ProgressDialogUtils.cancelProgress();
                ToastUtil.show(mContext, R.string.assess_success);
                EventUtils.MyOrderDetailEvent detailEvent = new EventUtils.MyOrderDetailEvent();
                // Posting MyOrderDetailEvent lets order-detail screens listening on the default
                // EventBus refresh before this screen finishes.
                EventBus.getDefault().post(detailEvent);
                finish();
            }

            @Override
            public void onError(Call<SimpleResp> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Builds a JSON array holding one OrderProductAppraise per fragment, in fragment order, or
     * returns null when there are no fragments.
     */
    private String getOrderDetailAppraise() {
        if (commentProductFragments != null && commentProductFragments.size() > 0) {
            List<OrderProductAppraise> orderProductAppraises = new ArrayList<>();
            for (CommentProductFragment fragment : commentProductFragments) {
                orderProductAppraises.add(fragment.getOrderDetailAppraise());
            }
            Gson gson = new GsonBuilder().create();
            return gson.toJson(orderProductAppraises);
        }
        return null;
    }

    /**
     * The uploader's response is parsed as a JSON list of URLs and appended after the remote URLs
     * kept by submit. Compressed cache files are cleared on success and on error alike.
     */
    private void uploadOrderCommentImg(final Context context, ArrayList<String> files, String businessType) {
        LMImageUploader.upload(files, businessType, new UploadListener() {
            @Override
            public void onSuccess(String data) {
                List<String> urls = new Gson().fromJson(data, new TypeToken<List<String>>() {
                }.getType());
                imageUploadUrls.addAll(urls);
                // 点评图片
                commentImgUrls = new Gson().toJson(imageUploadUrls);
                ImageCompressFactory.clearCacheFiles(context);
                // With products present the chain goes on to product photo upload; otherwise it
                // commits straight away.
                if (commentProductFragments != null && commentProductFragments.size() > 0) {
                    uploaderProductCommentImg();
                } else {
                    afterUploadImgSuccess();
                }
            }

            @Override
            public void onError(String errCode, String errMsg) {
                ImageCompressFactory.clearCacheFiles(context);
                afterUploadImgFailed();
            }
        });
    }

    private void afterUploadImgSuccess() {
        commit();
    }

    private boolean isStopComment;
    private int countImgUploadSuccess = 0;

    /**
     * Failure closes the progress dialog and shows a toast; nothing is posted, and the user can
     * tap submit again.
     */
    private void afterUploadImgFailed() {
        ProgressDialogUtils.cancelProgress();
        Toast.makeText(this, R.string.my_asses_fail, Toast.LENGTH_SHORT).show();
        isStopComment = true;
    }

    /**
     * Collects the local photos of every fragment into one batch and uploads them together; remote
     * ones are handed back to their fragment directly.
     */
    private void uploaderProductCommentImg() {
        if (commentProductFragments != null) {
            ArrayList<String> uploadFiles = new ArrayList<>();
            for (CommentProductFragment fragment : commentProductFragments) {
                ArrayList<String> imgs = fragment.getImgs();
                if (imgs != null) {
                    for (String img : imgs) {
                        if (CacheFileUtils.isHttpUrl(img)) { // 已经是网络路径
                            fragment.addImageHttpUrl(img);
                        } else {
                            uploadFiles.add(img);
                        }
                    }
                }
            }
            // No local product photos means nothing to upload, so it commits right away.
            if (uploadFiles.size() == 0) {
                afterUploadImgSuccess();
            } else {
                LMImageUploader.upload(uploadFiles, "order", new UploadListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        try {
                            final ArrayList<String> urls = new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {
                            }.getType());
                            if (urls != null) {
                                // The returned URLs are split across fragments by running offset.
                                // For example, upload sizes 2, 0 and 3 give sublists [0,2), [2,2)
                                // and [2,5). This lines up only when each fragment's
                                // getUploadImageSize counts the local paths it added to the batch,
                                // in the same order.
                                int startImgNum = 0;
                                for (int i = 0; i < commentProductFragments.size(); i++) {
                                    CommentProductFragment fragment = commentProductFragments.get(i);
                                    if (i > 0) {
                                        startImgNum += commentProductFragments.get(i - 1).getUploadImageSize();
                                    }
                                    fragment.initImageUploadUrls(new ArrayList<>(urls.subList(startImgNum, startImgNum + fragment.getUploadImageSize())));
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Any exception while parsing or slicing is swallowed, and the chain still
                        // commits.
                        afterUploadImgSuccess();
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                        ImageCompressFactory.clearCacheFiles(mContext);
                        afterUploadImgFailed();
                    }
                });

            }
        } else {
            afterUploadImgSuccess();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any code other than chooseCode is used as an index into commentProductFragments, so
        // product pickers must use their fragment's position as their request code, and that
        // position must differ from 100.
        if (requestCode == chooseCode) {
            mPhotoChoose.setImageList(requestCode, resultCode, data);
        } else {
            commentProductFragments.get(requestCode).setOrderProductAppraiseImg(requestCode, resultCode, data);
        }

    }
}
