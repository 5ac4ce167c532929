/*
 * Shows a box ID passed in the "stbid" intent extra and binds it through
 * CommonService.binderHuaShu when the submit view is tapped. The ID is read once in initialized
 * and captured by the click listener, which URL-encodes it before requsetHuashuo enqueues the
 * call. A successful response shows a toast and closes the screen.
 */
package com.belvabex.mine.tvbox;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.net.CommonService;
import com.belvabex.common.utils.Tool;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;

@Route(path = "/uama_mine/BindingTVBoxActivity")
public class BindingTVBoxActivity extends NormalBigTitleActivity {
    @BindView(R2.id.tv_box_ID)
    TextView tvBoxID;
    @BindView(R2.id.btn_submit)
    TextView btnSubmit;


    @Override
    public int getContentLayoutId() {
        return R.layout.mine_activity_binding_tv_box;
    }

    @Override
    protected void initialized() {
        // Read only once. When the extra is absent or empty, the text view keeps its layout text
        // and later taps send nothing.
        final String stbid = getIntent().getStringExtra("stbid");
        if (!TextUtils.isEmpty(stbid)) {
            tvBoxID.setText(stbid);
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when Tool.isFastDoubleClick reports a rapid repeat, so a burst of
                // taps does not enqueue several bind requests.
                if(Tool.isFastDoubleClick()){
                    return;
                }
                if (!TextUtils.isEmpty(stbid)) {
                    try {
                        // The catch is needed only because this URLEncoder.encode overload
                        // declares a checked exception; UTF-8 is a charset every Java platform
                        // must support.
                        requsetHuashuo(URLEncoder.encode(stbid,"utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 绑定电视盒
     *
     * @param stbid URL 编码后的电视盒子编号
     */
    private void requsetHuashuo(String stbid) {
        // Only onSuccess is overridden, so failures go to SimpleRetrofitCallback's own handling
        // and this screen stays open for another try.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(CommonService.class).binderHuaShu(stbid),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        ToastUtil.show(mContext, "对接成功");
                        finish();
                    }

                });
    }

    @Override
    public String getBigTitle() {
        return "绑定电视盒";
    }
}
