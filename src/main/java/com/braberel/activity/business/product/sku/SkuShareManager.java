/*
 * Shares a product through the Umeng social SDK after the user picks a target from a share menu.
 * share stores the activity and the product, then opens the menu. The chosen position goes to
 * shareProduct, which checks the share URL and that the needed app is installed. It then sends a
 * web card to WeChat, QQ or WeChat Moments, or hands a text to ShareUtils.moreShare. Results come
 * back through umShareListener as toasts, and callback forwards activity results to the SDK.
 */
package com.braberel.activity.business.product.sku;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.ImageUtil;
import com.braberel.view.MessageDialog;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class SkuShareManager {
  /**
   * Both fields are set by share and read by the menu callback, the listener and callback. They
   * are null until share runs.
   */
  private ProductDetailInfo productDetailInfo;
  private Activity mContext;

  /**
   * 分享事件回调
   */
  private UMShareListener umShareListener = new UMShareListener() {

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
      // No success toast is shown for SMS.
      if(platform != SHARE_MEDIA.SMS){
        ToastUtil.show(mContext, R.string.share_success);
      }

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      ToastUtil.show(mContext, R.string.share_error);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
      ToastUtil.show(mContext, R.string.share_cancel);
    }

  };

  /**
   * A second call replaces the stored activity and product, so a menu still open from an earlier
   * call would share the newer product.
   */
  public void share(Activity context, ProductDetailInfo content){
    mContext = context;
    productDetailInfo = content;
    // Source 0: the menu shows 短信 too, which position 4 shares as text.
    MessageDialog.showShareMenu(context, 0, new MessageDialog.MenuDialogOnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        shareProduct(position);
      }
    });
  }

  private void shareProduct(int position) {
    // The checks run in order and stop at the first failure with one toast: a missing URL, then a
    // URL rejected by ProductUtils, then the app the chosen position needs.
    if (productDetailInfo == null || TextUtils.isEmpty(productDetailInfo.getShareUrl())) {
      ToastUtil.show(mContext, R.string.share_info_error);
      return;
    }
    if(!ProductUtils.getShareUrlIsRight(productDetailInfo.getShareUrl())){
      ToastUtil.show(mContext, R.string.share_info_error);
      return;
    }
    // Positions 1 and 3 both post to WeChat (chat and Moments), so both need WeChat installed.
    // Position 4 has no app check.
    if((position == 1 || position == 3) && !UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.WEIXIN)){
      ToastUtil.show(mContext, R.string.not_installed_weixin);
      return;
    }
    if(position == 2 && !UMShareAPI.get(mContext).isInstall(mContext, SHARE_MEDIA.QQ)){
      ToastUtil.show(mContext, R.string.not_installed_qq);
      return;
    }
    // The card uses the share URL as its link, the share content as its description, the product
    // name as its title and a small version of the cover image as its thumbnail.
    UMWeb web = new UMWeb(productDetailInfo.getShareUrl());
    web.setDescription(productDetailInfo.getShareContent());
    web.setTitle(productDetailInfo.getProductName());
    web.setThumb(new UMImage(mContext, ImageUtil.getImageSmallUrl(productDetailInfo.getProductCoverimg())));// 缩略图

    // Positions map as follows: 1 is WeChat, 2 is QQ, 3 is WeChat Moments, and 4 is plain text
    // with the app name, product name and URL filled into product_share_template. Any other
    // position shares nothing.
    switch (position) {
      case 1:
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN)
            .withMedia(web)
            .setCallback(umShareListener).share();
        break;
      case 2:
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.QQ)
            .withMedia(web)
            .setCallback(umShareListener).share();
        break;
      case 3:
        new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            .withMedia(web)
            .setCallback(umShareListener).share();
        break;
      case 4:
        ShareUtils.moreShare(mContext, mContext.getString(R.string.product_share_template, mContext.getString(R.string.app_name), productDetailInfo.getProductName(),productDetailInfo.getShareUrl()));
        break;
    }
  }

  /**
   * Uses mContext from the last share call, so the results go to the activity that started the
   * share.
   */
  public void callback(int requestCode, int resultCode, Intent data) {
    UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
  }
}
