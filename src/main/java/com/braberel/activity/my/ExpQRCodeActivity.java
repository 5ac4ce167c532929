/*
 * Shows a parcel's pickup details and a QR code for it. initialized takes the parcel id from the
 * expId extra, falls back to newExpQRId, and closes the screen when neither is set. Otherwise it
 * requests the parcel by that id. When the reply carries data, setExpress fills the company,
 * formatted number and memo text, then draws a QR code of the parcel id.
 */
package com.braberel.activity.my;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.utils.StyleUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.ExpressMailBean;
import com.belvabex.common.event.JumpService;
import com.google.zxing.WriterException;
import com.zbar.lib.EncodingHandler;

import retrofit2.Call;

/**
 * 快递取件码：写自它的调用者。快递列表与快递服务协议页传入 expId，消息推送传入 newExpQRId；
 * 页面按此 id 取快递信息，显示快递公司、单号、存放处，以及以该快递 id 生成的取件二维码。
 */
@Route(path = "/uama_main/ExpQRCodeActivity")
public class ExpQRCodeActivity extends BaseActivity {
    private TextView tvExpFirm;
    private TextView tvExpNo;
    private TextView tvExpMemo;
    private ImageView ivExpQrcode;

    @Override
    protected int getLayoutId() {
        return R.layout.exp_qrcode_activity;
    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.express_pick_up_code));
        tvExpFirm = findViewById(R.id.tv_exp_firm);
        tvExpNo = findViewById(R.id.tv_exp_no);
        tvExpMemo = findViewById(R.id.tv_exp_memo);
        ivExpQrcode = findViewById(R.id.iv_exp_qrcode);
        String expId = getIntent().getStringExtra("expId");
        // TextUtils.isEmpty counts both null and "" as missing, so an empty expId also falls
        // through to newExpQRId.
        if (TextUtils.isEmpty(expId)) {
            expId = getIntent().getStringExtra("newExpQRId");
        }
        if (TextUtils.isEmpty(expId)) {
            // Without an id no request is made and the screen closes at once.
            finish();
            return;
        }
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(JumpService.class).getExpById(expId),
                new SimpleRetrofitCallback<SimpleResp<ExpressMailBean>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<ExpressMailBean>> call, SimpleResp<ExpressMailBean> resp) {
                        // Keeps the base callback's handling before the views are filled.
                        super.onSuccess(call, resp);
                        // A reply without data leaves every field as laid out.
                        if (resp.getData() != null) {
                            setExpress(resp.getData());
                        }
                    }
                });
    }

    private void setExpress(ExpressMailBean express) {
        tvExpFirm.setText(express.getExpFirm());
        tvExpNo.setText(getString(R.string.express_no_format, express.getExpNo()));
        tvExpMemo.setText(express.getExpMemo());
        try {
            // Encodes the id from the server reply, not the extra. The side length is the
            // pass_code_size dimension, already converted to pixels.
            Bitmap bitmap = EncodingHandler.createQRCodeNoMargin(express.getExpId(), getResources().getDimensionPixelSize(R.dimen.pass_code_size));
            // A null bitmap leaves the image view unchanged.
            if (bitmap != null) {
                ivExpQrcode.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
