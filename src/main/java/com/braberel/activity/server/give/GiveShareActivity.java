/*
 * Screen for giving away a service order: it reads the order from the launching intent, and a tap
 * on the give button asks the after-sales service for a giving page, keeps its link and opens a
 * share menu. Picking the WeChat item builds a web link card from that link and hands it to the
 * Umeng share API, whose outcome is shown as a toast. State flows through fields: orderId is set
 * in initialized before the button can be tapped, and shareUrl is set by the request just before
 * the menu can call buildShare. Back, by the layout button or the key, finishes the screen and
 * first opens the main screen when no type extra came in.
 */
package com.braberel.activity.server.give;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.domain.resp.GiveshareResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.AfterSalesService;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.belvabex.common.utils.ArouterUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

@Route(path = "/uama_main/GiveShareActivity")
public class GiveShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Launch source from the "type" extra; -1 means none was passed, which makes leaving this
     * screen open MainActivity first.
     */
    int mFromType = -1;

    LinearLayout layoutBack;

    ServerOrderInfo orderInfo;
    PayInfo payInfo;
    String orderId;
    String subjectName;

    /**
     * Link returned by the giving-page request; assigned just before the share menu is shown and
     * used as the web card's URL.
     */
    String shareUrl;

    TextView btnGiveShare;

    /**
     * Compared with the position picked in the share menu; only this value leads to a share in
     * buildShare.
     */
    public static final int WEIXIN_SHARE = 1;
    public static final int QQ_SHARE = 2;

    @Override
    protected void initialized() {
        mFromType = getIntent().getIntExtra("type", -1);

        payInfo = (PayInfo) getIntent().getSerializableExtra("orderInfo");
        orderInfo = (ServerOrderInfo) getIntent().getSerializableExtra("serverOrderInfo");
        subjectName = getIntent().getStringExtra("subjectName");

        // When both extras are present the id from serverOrderInfo wins because it is assigned
        // second; with neither, orderId stays null.
        if (payInfo != null) {
            orderId = payInfo.getOrderId();
        }
        if (orderInfo != null) {
            orderId = orderInfo.getOrderId();

            // The analytics event fires only for a serverOrderInfo launch, tagged with its order
            // id, custom name and sub-community id.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("orderId", orderId);
            map.put("serviceName", orderInfo.getCustomName());
            map.put("serviceId", orderInfo.getSubCommunityId());
            LotuseeAndUmengUtils.onMapEvent(mContext, "Share_give_order_page", map);
        }
        layoutBack = (LinearLayout) findViewById(R.id.layout_back);
        layoutBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Tool.isFastDoubleClick();
                // Same rule as the back-key handling in onKeyDown.
                if (mFromType == -1) {
                    ArouterUtils.startActivity("/uama_main/MainActivity");
                }
                finish();
            }
        });

        btnGiveShare = (TextView) findViewById(R.id.btn_give_share);
        btnGiveShare.setOnClickListener(new MyOnClickListener(this));
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_give_share;
    }

    private void requestQueryGivingPage() {
        // The request carries the order id and an empty wishes text.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("wishes", "");

        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).queryGivingPage(map), new SimpleRetrofitCallback<SimpleResp<GiveshareResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<GiveshareResp>> call, SimpleResp<GiveshareResp> response) {
                super.onSuccess(call, response);
                // With no data in the reply no menu appears and shareUrl keeps any earlier value;
                // errors go to the base callback's handling.
                if (response.getData() != null) {
                    shareUrl = response.getData().getOut();
                    // The chosen menu position goes straight to buildShare, so position 1 shares
                    // to WeChat.
                    MessageDialog.showShareMenu(mContext, 1, new MessageDialog.MenuDialogOnItemClickListener() {
                        @Override
                        public void onItemClick(int itemPosition) {
                            buildShare(itemPosition);
                        }
                    });
                }
            }

            @Override
            public void onError(Call<SimpleResp<GiveshareResp>> call, String errCode, String errMsg) {
                super.onError(call, errCode, errMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Taps for which Tool.isFastDoubleClick reports true are ignored before any request is
        // sent.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.btn_give_share) {
            requestQueryGivingPage();
        }
    }

    private void buildShare(int itemPosition) {
        // Both texts are string resources formatted with the app name; the content becomes the
        // card title and the introduce text its description.
        String shareContent = getString(R.string.give_share_content, getString(R.string.app_name));
        String shareIntroduce = getString(R.string.give_share_introduce, getString(R.string.app_name));
        // Positions other than WEIXIN_SHARE match no case, so picking them shares nothing.
        switch (itemPosition) {
            case WEIXIN_SHARE:
                UMWeb web = new UMWeb(shareUrl);
                web.setDescription(shareIntroduce);
                web.setTitle(shareContent);
                web.setThumb(new UMImage(this, R.drawable.icon_app_give_share));
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
                break;
        }
    }

    /**
     * Each share outcome is shown as a short toast; success and error also log through the Umeng
     * logger, the error only when a throwable is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            com.umeng.socialize.utils.Log.d("plat", "platform" + platform);
            Toast.makeText(mContext, R.string.share_success, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, R.string.share_error, Toast.LENGTH_SHORT).show();
            if (t != null) {
                com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, R.string.share_cancel, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the Umeng share API so the outcome of a share started here can
        // reach umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back always finishes this screen, opening MainActivity first when no "type" extra was
     * passed. Back is reported as handled; other keys go on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFromType == -1) {
                ArouterUtils.startActivity("/uama_main/MainActivity");
            }
            finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
