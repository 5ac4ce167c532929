/*
 * Confirms redeeming a product with points. It reads the product detail and the user's point
 * balance from intent extras, shows the product, and loads a default delivery address. The
 * quantity can change by button or by typing, and both paths go through isCanExchange, which
 * checks the purchase limit, the stock and the balance. Submitting posts an order with the total
 * points, count, product id and address. Success broadcasts a score refresh, posts an EventBus
 * event and returns to ScoreExchangeActivity.
 */
package com.braberel.activity.my.usercenter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.braberel.activity.BaseActivity;
import com.braberel.domain.ExchangProductDetail;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.HouseService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.AddressView;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.ProductConfirmAddressManager;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.update.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 确认兑换
 */
public class ExchangeConfirmActivity extends BaseActivity implements View.OnClickListener {
    TextView exchange_title;
    TextView exchange_score;
    TextView exchange_price;
    TextView num_limit;// 限购数量提示
    Button count_decrease;// 数量减
    Button count_plus;// 数量加

    EditText countEdt;// 数量
    FusionTextView exchange_submit;
    /**
     * Flags passed to setCount to pick increment or decrement.
     */
    private static final int PLUS = 0;
    private static final int DECREASE = 1;
    ExchangProductDetail info;
    /**
     * The user's point balance as a string from the extras. It is parsed each time isCanExchange
     * runs.
     */
    String score;

    private TitleBar titleBar;
    AddressView mAddressView;
    ProductConfirmAddressManager mProductConfirmAddressManager;

    UamaImageView exchange_pic;

    @Override
    protected int getLayoutId() {
        return com.braberel.R.layout.exchange_confirm;
    }

    @Override
    protected void setupViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        mAddressView = (AddressView) findViewById(com.braberel.R.id.address_view);
        // The manager fetches the default address at setup. createOrder later reads it and refuses
        // to order while none is available.
        mProductConfirmAddressManager = new ProductConfirmAddressManager(this, mAddressView);
        mProductConfirmAddressManager.getOrderDefaultAddress();
        mAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressView.click(true);
            }
        });
        exchange_pic = (UamaImageView) findViewById(com.braberel.R.id.exchange_pic);
        exchange_title = (TextView) findViewById(com.braberel.R.id.exchange_title);
        exchange_score = (TextView) findViewById(com.braberel.R.id.exchange_score);
        exchange_price = (TextView) findViewById(com.braberel.R.id.exchange_price);
        num_limit = (TextView) findViewById(com.braberel.R.id.num_limit);
        count_decrease = (Button) findViewById(com.braberel.R.id.count_decrease);
        count_plus = (Button) findViewById(com.braberel.R.id.count_plus);
        countEdt = (EditText) findViewById(com.braberel.R.id.count);
        count_decrease.setOnClickListener(this);// 数量减
        count_plus.setOnClickListener(new MyOnClickListener(this));// 数量加

        exchange_submit = (FusionTextView) findViewById(com.braberel.R.id.exchange_submit);
        exchange_submit.setOnClickListener(new MyOnClickListener(this));
        titleBar.customStyleWithLeft(this, getString(com.braberel.R.string.exchange_confirm));

    }

    @Override
    protected void initialized() {
        // The intent must carry extras holding a serializable "info" product and a "score" string,
        // because getExtras is dereferenced directly.
        info = (ExchangProductDetail) getIntent().getExtras().getSerializable("info");
        score = getIntent().getExtras().getString("score");
        updateExchangeInfo();

        // beforeTextChanged saves the old text, and afterTextChanged puts it back when the new
        // count fails isCanExchange. Take a balance of "100", a cost of 30 per item and a limit of
        // 5: typing 4 needs 120 points, so the field reverts and a toast appears. The restoring
        // setText fires this watcher again, this time with the earlier value.
        countEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforCountTemp = countEdt.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                int countTotal = StringUtils.String2Int(s.toString());
                if (!isCanExchange(countTotal)) {
                    countEdt.setText(beforCountTemp); //还原原来数量
                    return;
                }
            }
        });
    }

    /**
     * The text just before the latest edit, kept so that an invalid edit can be undone.
     */
    String beforCountTemp;


    private void updateExchangeInfo() {
        if (info == null) {
            return;
        }
        exchange_title.setText(info.getName());
        exchange_score.setText(info.getRequiredScore() + "");
        exchange_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The price is shown struck through, with "¥" prepended.
        exchange_price.setText("¥" + info.getUnit());
        num_limit.setText(info.getTips());
        FrescoUtils.loadUrl(mContext, exchange_pic, info.getPicUrl());
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case com.braberel.R.id.count_decrease://减
                setCount(DECREASE);
                if (info != null) {
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_score_confirm_edit_count_click", "productId", info.getProductId(), "productName", info.getName());
                }

                break;
            case com.braberel.R.id.count_plus: //加
                setCount(PLUS);
                if (info != null) {
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_score_confirm_edit_count_click", "productId", info.getProductId(), "productName", info.getName());
                }
                break;
            case com.braberel.R.id.exchange_submit://提交
                createOrder();
                if (info != null) {
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_score_confirm_submit_click", "productId", info.getProductId(), "productName", info.getName());
                }
                break;

            default:
                break;
        }
    }

    private void createOrder() {// 创建订单
        // A count of zero or less is rejected before any request parameters are built.
        if (getExchangeNUm() <= 0) {
            ToastUtil.show(mContext, com.braberel.R.string.my_number_limit_hint);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();

        // The total is the count times the per-item cost, e.g. 3 × 30 = 90. It is sent as a
        // decimal string.
        params.put("requiredTotalScore", "" + caculateTotalScore());
        params.put("itemNum", "" + getExchangeNUm());
        params.put("specId", info.getProductId());
        // A missing address aborts the order after the parameters are built, so no request is
        // sent.
        if (mProductConfirmAddressManager.getMyReceiverAddress() == null) {
            ToastUtil.show(mContext, com.braberel.R.string.no_can_use_address);
            return;
        }
        params.put("userAddress", mProductConfirmAddressManager.getMyReceiverAddress().getFormatAddress());

        Call<BaseResp> call = RetrofitManager.createService(HouseService.class).productBuy(params);
        AdvancedRetrofitHelper.enqueue(this, call, new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                ToastUtil.show(mContext, com.braberel.R.string.exchange_success);
                // After a success the score views are refreshed first, and then the user is taken
                // back to ScoreExchangeActivity through qBackToActivity.
                ChangeScore();
                qBackToActivity(ScoreExchangeActivity.class, null);
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * @Title: ChangeScore
     * @Description: 刷新积分
     */
    public void ChangeScore() {
        // Notifies listeners in two ways: a broadcast with action "action.refreshScore" and an
        // EventBus RefreshDataEvent(1).
        Intent intent = new Intent();
        intent.setAction("action.refreshScore");
        sendBroadcast(intent);
        EventBus.getDefault().post(new RefreshDataEvent(1));
    }

    private int caculateTotalScore() {
        // Plain int multiplication of the current count and the per-item cost.
        return getExchangeNUm() * info.getRequiredScore();
    }

    private int getExchangeNUm() {
        String countStr = countEdt.getText().toString();
        // Parses with com.braberel.utils.StringUtils, while the text watcher uses the belvabex
        // StringUtils.
        int countNum = com.braberel.utils.StringUtils.String2Int(countStr);
        return countNum;
    }

    /**
     * PLUS sets count+1 only when isCanExchange allows it. DECREASE never goes below 1 and skips
     * that check: a count of 3 becomes 2, while a count of 1 stays unchanged.
     */
    private void setCount(int plusflag) {
        int countNum = getExchangeNUm();
        switch (plusflag) {
            case PLUS:
                int toPlus = countNum + 1;
                if (isCanExchange(toPlus)) {
                    setText(toPlus);
                }
                break;
            case DECREASE:
                if (countNum <= 1) {
                    return;
                }
                int toReduce = countNum - 1;
                setText(toReduce);
                break;

            default:
                break;
        }

    }

    private boolean isCanExchange(int inputSum) {

        // All three limits must hold: the per-order maximum, the remaining stock, and a balance at
        // least count × cost. With a maximum of 5, a stock of 2, a balance of "100" and a cost of
        // 30, a count of 2 passes but 3 fails on stock. A failure shows a toast.
        if (inputSum <= info.getMaxRedeemNumber() && inputSum <= info.getRemainingNumber()
                && com.braberel.utils.StringUtils.String2Int(score) >= inputSum * info.getRequiredScore()) {
            return true;
        } else {
            ToastUtil.show(mContext, com.braberel.R.string.my_number_limit_hint);
            return false;
        }
    }


    private void setText(int num) {
        // setText fires the quantity watcher, so the value is validated there as well. Moving the
        // cursor to the end keeps typing after the digits.
        this.countEdt.setText(String.valueOf(num));
        this.countEdt.setSelection(this.countEdt.getText().toString().length());//将光标移至文字末尾
    }
}
