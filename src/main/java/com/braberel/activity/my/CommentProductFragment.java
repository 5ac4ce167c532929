/*
 * Holds the review form for one product of an order: a rating bar, a text comment and a grid of
 * chosen photos. One factory takes an existing OrderProductAppraise to edit; the other takes an
 * OrderProductItem to review for the first time. onCreate unpacks the arguments, onCreateView
 * binds the views and builds the photo chooser, and onActivityCreated fills the form. The host
 * then calls hasRatingBarScore and upLoadImg, and once the listener reports success,
 * getOrderDetailAppraise collects the result.
 */
package com.braberel.activity.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.R;
import com.braberel.domain.OrderProductAppraise;
import com.braberel.domain.OrderProductItem;
import com.braberel.domain.PhoneInfos;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.StringUtils;
import com.braberel.utils.Utils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.UamaImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uama.com.image.compress.ImageCompressFactory;
import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.util.CacheFileUtils;
import uama.hangzhou.image.widget.MyGridView;

public class CommentProductFragment extends Fragment {

    private static final String ARG_PRODUCT = "orderProductItem";
    private static final String ARG_APPRAISE = "orderProductAppraise";
    private static final String ARG_POSITION = "curPosition";
    Context context;
    @BindView(R.id.product_img)
    UamaImageView productImg;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.comment_feel_tv)
    TextView commentFeelTv;
    @BindView(R.id.content_edt)
    EditText contentEdt;
    @BindView(R.id.my_grid_view)
    MyGridView myGridView;
    protected Unbinder unbinder;
    private boolean isModify;
    private OrderProductAppraise orderProductAppraise;
    private OrderProductItem orderProductItem;
    private Context mContext;
    private PhotoChoose mPhotoChoose;
    private String orderId;
    private String productName;
    private String orderDetailId;
    private String productId;
    private String tag;
    ArrayList<PhoneInfos> imgPaths = null;
    //上传图片的返回路径
    ArrayList<String> imageUploadUrls = new ArrayList<>();
    //增加与修改之前的图片路径
    ArrayList<String> commentImgUrls;
    /**
     * This sentinel survives only when no arguments were supplied; otherwise the factory's
     * position replaces it.
     */
    int curPosition = -100;

    /**
     * Factory for editing an existing review; onActivityCreated pre-fills the rating, text, photos
     * and cover image from it.
     */
    public static CommentProductFragment newInstance(OrderProductAppraise orderProductAppraise, int position) {
        CommentProductFragment fragment = new CommentProductFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_APPRAISE, orderProductAppraise);
        args.putSerializable(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for a first review of an order line; only the ids, name and cover image get filled.
     */
    public static CommentProductFragment newInstance(OrderProductItem orderProductItem, int position) {
        CommentProductFragment fragment = new CommentProductFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT, orderProductItem);
        args.putSerializable(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        if (getArguments() != null) {
            orderProductAppraise = (OrderProductAppraise) getArguments().get(ARG_APPRAISE);
            orderProductItem = (OrderProductItem) getArguments().get(ARG_PRODUCT);
            // The factory stored the position as a boxed Integer with putSerializable, and getInt
            // reads it back.
            curPosition = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_product, container, false);
        unbinder = ButterKnife.bind(this, view);
        // mPhotoChoose exists only from here on, so showOrderProductAppraise, getImgs, upLoadImg
        // and getUploadImageSize must not run before onCreateView.
        mPhotoChoose = new PhotoChoose(getActivity(), myGridView, 4, 4);
        // The position serves as the chooser's request codes, so each fragment created with a
        // different position gets different codes.
        mPhotoChoose.setRequestCode(curPosition, curPosition);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public List<PhoneInfos> getImgPaths() {
        return imgPaths;
    }

    public ArrayList<String> getImgs() {
        return mPhotoChoose.getChosenImageList();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imgPaths = new ArrayList<>();
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float index, boolean fromUser) {
                // The label follows the rating, including the value set programmatically when an
                // existing review is shown.
                commentFeelTv.setText(Utils.getFeelComment(index));
            }
        });
        // When both arguments are present both methods run, and the item's ids, applied second,
        // win.
        if (orderProductAppraise != null) {
            showOrderProductAppraise(orderProductAppraise);
        }
        if (orderProductItem != null) {
            showOrderProductItem(orderProductItem);
        }
    }

    public void showOrderProductItem(OrderProductItem orderProductItem) {
        if (orderProductItem == null) {
            return;
        }
        // Marks a new review; isModify becomes true only in showOrderProductAppraise.
        isModify = false;
        this.orderProductItem = orderProductItem;
        orderId = this.orderProductItem.getOrderId();
        productName = this.orderProductItem.getProductName();
        orderDetailId = this.orderProductItem.getOrderDetailId();
        productId = this.orderProductItem.getProductId();
        productImg.setImage(StringUtils.newString(this.orderProductItem.getProductCoverimg()));
    }

    public void showOrderProductAppraise(OrderProductAppraise orderProductAppraise) {
        if (orderProductAppraise == null) {
            return;
        }
        isModify = true;

        // Existing photo URLs seed the chooser, so they come back from getChosenImageList and are
        // kept as remote URLs during upload.
        commentImgUrls = orderProductAppraise.getAppraiseImgs();
        mPhotoChoose.setChooseImageList(commentImgUrls);
        this.orderProductAppraise = orderProductAppraise;
        orderId = this.orderProductAppraise.getOrderId();
        productName = this.orderProductAppraise.getProductName();
        orderDetailId = this.orderProductAppraise.getOrderDetailId();
        productId = this.orderProductAppraise.getProductId();
        ratingbar.setRating(this.orderProductAppraise.getProductScore());
        contentEdt.setText(this.orderProductAppraise.getAppraiseContent());
        commentFeelTv.setText(Utils.getFeelComment(this.orderProductAppraise.getProductScore()));
        productImg.setImageURI(Uri.parse(StringUtils.newString(this.orderProductAppraise.getProductCoverimg())));
    }

    /**
     * The listener is stored before the upload starts and is read later by the async callbacks; a
     * later call replaces it.
     */
    public void upLoadImg(OnUploadImgListener onUploadImgListener) {
        this.onUploadImgListener = onUploadImgListener;
        uploadImgByImageUploade(mPhotoChoose.getChosenImageList());
    }

    public void setOrderProductAppraiseImg(int requestCode, int resultCode, Intent data) {
        mPhotoChoose.setImageList(requestCode, resultCode, data);
    }

    /**
     * Splits the chosen images. Anything CacheFileUtils treats as an HTTP URL goes straight into
     * imageUploadUrls, and the rest are compressed to new files. Example: one remote URL plus two
     * local photos gives imageUploadUrls holding the remote URL, then the returned URLs are
     * appended after the upload.
     */
    private void uploadImgByImageUploade(List<String> imagePaths) {
        // Cleared first so repeated uploads don't pile up. This also drops anything added earlier
        // through initImageUploadUrls or the add methods.
        imageUploadUrls.clear();
        ArrayList<String> newPaths = new ArrayList<>();
        for (String item : imagePaths) {
            if (CacheFileUtils.isHttpUrl(item)) {
                imageUploadUrls.add(item);
                continue;
            }
            File compressFile = ImageCompressFactory.getNewFile(mContext, item);
            // A file that fails to compress goes into neither list, so that image is left out of
            // the review.
            if (compressFile != null) {
                newPaths.add(compressFile.getAbsolutePath());
            }
        }
        // With nothing local to upload, the listener is told success at once and no network call
        // is made.
        if (CollectionUtils.hasData(newPaths)) {
            LMImageUploader.upload(newPaths, "order", new UploadListener() {

                @Override
                public void onSuccess(String result) {
                    // The compressed temporary files are removed on both success and error.
                    ImageCompressFactory.clearCacheFiles(context);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            Gson gson = new Gson();
                            // The result is parsed as a JSON array of URL strings. If parsing
                            // fails, the error is logged and the listener still reports success,
                            // with only the remote URLs kept.
                            commentImgUrls = gson.fromJson(result, new TypeToken<List<String>>() {
                            }.getType());
                            imageUploadUrls.addAll(commentImgUrls);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (onUploadImgListener != null) {
                        onUploadImgListener.onSuccess(tag);
                    }
                }

                @Override
                public void onError(String errMsg, String errorCode) {
                    ImageCompressFactory.clearCacheFiles(context);
                    if (onUploadImgListener != null) {
                        onUploadImgListener.onError(tag);
                    }
                }

            });
        } else if (onUploadImgListener != null) {
            onUploadImgListener.onSuccess(tag);
        }
    }

    public boolean hasRatingBarScore() {
        // A rating of zero means no star was chosen; the user is prompted and false tells the
        // caller to stop.
        if (ratingbar.getRating() == 0) {
            ToastUtil.show(getContext(), R.string.my_product_add_score);
            return false;
        }
        return true;
    }

    public OrderProductAppraise getOrderDetailAppraise() {
        OrderProductAppraise orderProductAppraise = new OrderProductAppraise();
        // Blank or whitespace-only text leaves the content unset rather than setting an empty
        // string.
        if (!TextUtils.isEmpty(contentEdt.getText().toString().trim())) {
            orderProductAppraise.setAppraiseContent(contentEdt.getText().toString().trim());
        }
        // Fractional ratings are truncated, so 3.5 stars becomes 3.
        orderProductAppraise.setProductScore((int) ratingbar.getRating());
        // This is meaningful only after upLoadImg has reported success, because that is when
        // imageUploadUrls is rebuilt.
        orderProductAppraise.setAppraiseImgs(imageUploadUrls);
        orderProductAppraise.setOrderDetailId(orderDetailId);
        orderProductAppraise.setOrderId(orderId);
        orderProductAppraise.setProductName(productName);
        orderProductAppraise.setProductId(productId);
        return orderProductAppraise;
    }

    public void initImageUploadUrls(ArrayList<String> imageUploadUrls) {
        this.imageUploadUrls.addAll(imageUploadUrls);
    }

    public void addImageUploadUrl(String url) {
        imageUploadUrls.add(url);
    }

    /**
     * Remote URLs are counted separately so getUploadImageSize can subtract them.
     */
    public void addImageHttpUrl(String url) {
        imageUploadUrls.add(url);
        httpSize++;
    }

    private int httpSize = 0;

    /**
     * Gives the number of chosen images that still need uploading. For example, four chosen with
     * one added through addImageHttpUrl gives 3.
     */
    public int getUploadImageSize() {
        return getImgs().size() - httpSize;
    }

    private OnUploadImgListener onUploadImgListener;

    public interface OnUploadImgListener {
        void onSuccess(String tag);

        void onError(String tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the binding throws if it is unbound a second time.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes picker results to the chooser, the same way setOrderProductAppraiseImg does for
        // results the host receives.
        mPhotoChoose.setImageList(requestCode, resultCode, data);
    }
}
