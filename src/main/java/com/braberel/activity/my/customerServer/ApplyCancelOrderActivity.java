/*
 * Screen for cancelling an order. The user picks a reason from the cancel_reason array in a bottom
 * dialog and may add detail text. Submitting requires a chosen reason, plus detail text when that
 * reason is the array's last entry; cancelApplyFrom then sends orderId, reason, an optional
 * explain and type "1". On success it posts MyOrderDetailEvent on EventBus and finishes.
 * orderInfo, read from the intent, is used only to attach order fields to click events.
 */
package com.braberel.activity.my.customerServer;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.EditTextUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.braberel.view.MessageDialog;
import com.braberel.view.myprogress.XProgressDialog;
import com.belvabex.common.event.EventUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Registers this screen with ARouter under this path so it can be opened by path.
 */
@Route(path = "/uama_main/ApplyCancelOrderActivity")
public class ApplyCancelOrderActivity extends BaseActivity {

    @BindView(R.id.tv_cancel_reason)
    TextView tvCancelReason;
    @BindView(R.id.et_reasion_detail)
    EditText etReasionDetail;
    @BindView(R.id.btn_put_back)
    Button btnPutBack;
    /**
     * Position of the chosen reason, -1 until one is picked; the dialog receives it as the current
     * selection.
     */
    private int index = -1;
    List<String> reasonList;
    String orderId;
    /**
     * Created on the first submit and reused for later ones.
     */
    XProgressDialog dialog;
    ServerOrderInfo orderInfo;

    @Override
    protected void setupViews() {

    }


    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.apply_cancel_order));
        reasonList = new ArrayList<>();
        orderId = getIntent().getStringExtra("orderId");
        // Null when the extra is absent, and then the click logging below is skipped.
        orderInfo =(ServerOrderInfo)getIntent().getSerializableExtra("orderInfo");
        Collections.addAll(reasonList, getResources().getStringArray(R.array.cancel_reason));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.apply_cancel_order_layout;
    }

    @OnClick({R.id.tv_cancel_reason_layout, R.id.btn_put_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_reason_layout:
                // With no reasons loaded the dialog is not shown and no event is logged.
                if (reasonList == null || reasonList.isEmpty()) {
                    return;
                }
                MessageDialog.showQuestionBottomText(mContext, reasonList, index, new MessageDialog.MenuDialogOnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // If the dialog reports a position outside the list, the exception is
                        // caught and printed, with index already changed but the reason text left
                        // as it was.
                        try {
                            index = i;
                            tvCancelReason.setText(reasonList.get(index));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                if(null != orderInfo){
                    LotuseeAndUmengUtils.onV40MapEvent(mContext,"mine_cancel_order_reason__click","orderId",orderInfo.getOrderId(),
                            "orderNo",orderInfo.getOrderNumber(),"orderState",Utils.getStatus(orderInfo.getOrderStatus(),orderInfo.getOrderBusinessType()) );
                }
                break;
            case R.id.btn_put_back:
                if(TextUtils.isEmpty(tvCancelReason.getText().toString().trim())){
                    ToastUtil.show(mContext, R.string.choose_cancel_reason);
                    return;
                }
                String reason=tvCancelReason.getText().toString().trim();
                // The last cancel_reason entry requires detail text; with six entries, choosing
                // the sixth while the detail box is blank shows please_input_cancel_intro and
                // stops. The match is made on the trimmed text.
                if(reason.equals(reasonList.get(reasonList.size()-1))&& TextUtils.isEmpty(etReasionDetail.getText().toString().trim())){
                    ToastUtil.show(mContext, R.string.please_input_cancel_intro);
                    return;
                }
                // The request runs asynchronously, so this submit event is logged before any
                // server reply.
                cancelApplyFrom();
                if(null != orderInfo){
                    LotuseeAndUmengUtils.onV40MapEvent(mContext,"mine_cancel_order_submit__click","orderId",orderInfo.getOrderId(),
                            "orderNo",orderInfo.getOrderNumber(),"orderState",Utils.getStatus(orderInfo.getOrderStatus(),orderInfo.getOrderBusinessType()) );
                }
                break;
        }
    }
    private void cancelApplyFrom() {
        if (dialog == null) {
            dialog = new XProgressDialog(mContext, getString(R.string.my_order_cancel), 2);
        }
        dialog.show();
        Map<String, String> map = new HashMap<>();
        // "explain" is added only when detail text exists, so a blank box sends no such key.
        if (!EditTextUtils.editTextIsEmpty(etReasionDetail)) {
            map.put("explain", etReasionDetail.getText().toString());
        }
        map.put("orderId", orderId);
        map.put("reason", tvCancelReason.getText().toString());
        map.put("type", "1");
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(AfterSalesService.class).cancelApplyFrom(map), new
                SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        // dialog is never null here because cancelApplyFrom creates it before the
                        // request.
                        dialog.dismiss();
                        ToastUtil.show(mContext, R.string.apply_cancel_order_success);
                        // Posted to the default EventBus before finishing, so any subscriber to
                        // MyOrderDetailEvent hears of the cancellation.
                        EventBus.getDefault().post(new EventUtils.MyOrderDetailEvent());
                        finish();
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String code, String msg) {
                        super.onError(call, code, msg);
                        if(dialog != null){
                            dialog.dismiss();
                        }
                    }
                });
    }
}
