/*
 * Formats prices and freight amounts as plain strings and as styled spans for display, and sends
 * add-to-cart requests. The string helpers feed the span builders. Each span builder prefixes ¥,
 * appends a unit or label, and enlarges the integer digits, optionally bolding them, by measuring
 * those digits from the same value. The add-to-cart overloads build a request through
 * RetrofitManager's CommonService and enqueue it with AdvancedRetrofitHelper. They call the
 * optional SuccessListener only from onSuccess, and one overload posts a LifeHomeEvent first.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.belvabex.common.event.LifeHomeEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.net.CommonService;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ProductUtils {

    /**
     * Pattern "######0.00" keeps at least one integer digit and exactly two decimals, rounding
     * with DecimalFormat's default half-even mode; 5 gives "5.00", 3.14159 gives "3.14", and null
     * gives "0.00".
     */
    public static String getPriceString(Double price) {
        if (price == null) {
            return "0.00";
        }
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(price);
    }

    /**
     * Converts through ConvertUtils.getDoubleByString before applying the same two-decimal format;
     * unlike the Double overload, a null string returns "0" rather than "0.00".
     */
    public static String getPriceString(String price) {
        if (price == null) {
            return "0";
        }
        Double money = ConvertUtils.getDoubleByString(price);
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(money);
    }

    /**
     * 获取包邮、邮费，去除小数
     * @param money
     * @return
     */
    public static String getFreightMoney(Double money) {
        if (money == null) {
            return "0";
        }
        // Casting to int and comparing separates whole amounts from fractional ones, so 8.0 gives
        // "8" and 8.5 gives "8.50". Amounts beyond int range saturate on the cast, fail the
        // comparison and take the two-decimal branch.
        if ((int) money.doubleValue() == money.doubleValue()) {
            // 整数
            return String.valueOf((int)money.doubleValue());
        } else {
            // 非整数
            DecimalFormat df = new DecimalFormat("######0.00");
            return df.format(money);
        }
    }

    /**
     * 获取邮费，去除小数，小数不会超过两位
     * @param price
     * @return
     */
    public static String getFreightMoney(String price) {
        if (price == null) {
            return "0";
        }
        // After conversion, a non-null string follows the same whole or fractional split as the
        // Double overload.
        Double money = ConvertUtils.getDoubleByString(price);
        if ((int) money.doubleValue() == money.doubleValue()) {
            // 整数
            return String.valueOf((int)money.doubleValue());
        } else {
            // 非整数
            DecimalFormat df = new DecimalFormat("######0.00");
            return df.format(money);
        }
    }

    /**
     * Because price is boxed, nf.format(price) binds to Format.format(Object), so a null throws
     * IllegalArgumentException and the catch returns "0.00"; 1234567.891 gives "1,234,567.89".
     */
    public static String getThousandsPriceStyle(Double price){
        NumberFormat nf = new DecimalFormat("##,###,###,###,##0.00");
        try {
            return nf.format(price);
        }catch (Exception e){
            return "0.00";
        }
    }

    /**
     * A null string makes parseDouble throw NullPointerException, and non-numeric text makes it
     * throw too; both land in the catch and yield "0.00".
     */
    public static String getThousandsMoneyStyle(String money){
        try {
            Double price = Double.parseDouble(money);
            NumberFormat nf = new DecimalFormat("##,###,###,###,##0.00");
            return nf.format(price);
        }catch (Exception e){
            return "0.00";
        }
    }

    /**
     * Prints the int as is, with no decimals added.
     */
    public static String getPriceString(int money) {
        return String.valueOf(money);
    }

    /**
     * Delegates to the three-argument builder with an empty unit and no bold.
     */
    public static SpannableStringBuilder getPriceStyle(String price) {
        return getPriceStyle(ConvertUtils.getDoubleByString(price), "", false);
    }

    public static SpannableStringBuilder getPriceStyle(Double price, String unit) {
        String priceStr = "¥" + getPriceString(price) + unit;
        SpannableStringBuilder style = new SpannableStringBuilder(priceStr);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
        // The span covers only the integer digits, and index 1 skips the ¥ sign. For 12.5 the text
        // is "¥12.50" and intValue gives "12" of length 2, so characters 1 to 3 exclusive ("12")
        // are drawn 1.3 times larger.
        style.setSpan(sizeSpan, 1, String.valueOf(price.intValue()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }

    public static SpannableStringBuilder getPriceStyle(String price, String unit) {
        String priceStr = "¥" + getPriceString(price) + unit;
        SpannableStringBuilder style = new SpannableStringBuilder(priceStr);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
        // The integer-digit length here comes from StringUtils.stringToIntStr on the raw string,
        // while the text comes from getPriceString(String); the span end adds one to that length
        // for the ¥ prefix.
        style.setSpan(sizeSpan, 1, String.valueOf(StringUtils.stringToIntStr(price)).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }

    /**
     * Formats directly with DecimalFormat, so price must be non-null for both the format call and
     * the intValue calls.
     */
    public static SpannableStringBuilder getPriceStyle(Double price, String unit, boolean isBold) {
        DecimalFormat df = new DecimalFormat("######0.00");
        String priceStr = "¥" + df.format(price) + unit;
        SpannableStringBuilder style = new SpannableStringBuilder(priceStr);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
        // The bold and size spans share the same range, so bolding touches exactly the enlarged
        // integer digits.
        if(isBold){
            style.setSpan(new StyleSpan(Typeface.BOLD), 1, String.valueOf(price.intValue()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        style.setSpan(sizeSpan, 1, String.valueOf(price.intValue()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }


    /**
     * The listener runs only in the success callback and may be null.
     */
    public static void addShopCart(Context mContext, String params, final SuccessListener successListener) {
        AdvancedRetrofitHelper.enqueue(mContext,
                RetrofitManager.createService(CommonService.class).addShoppingCart(params),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        if (successListener != null) successListener.success();
                    }

                });
    }

    /**
     * Same flow as the two-argument overload, but buyCount is also passed to addShoppingCart.
     */
    public static void addShopCart(Context mContext, String params, int buyCount, final SuccessListener successListener) {
        AdvancedRetrofitHelper.enqueue(mContext,
                RetrofitManager.createService(CommonService.class).addShoppingCart(params, buyCount),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        if (successListener != null) successListener.success();
                    }

                });
    }

    public static void addShopCart(Context mContext, final int[] location, String params, final SuccessListener successListener) {
        AdvancedRetrofitHelper.enqueue(mContext,
                RetrofitManager.createService(CommonService.class).addShoppingCart(params),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        // The event carries the caller's location array and type 2, and it is
                        // posted on the default EventBus before the listener runs, so subscribers
                        // receive it first.
                        LifeHomeEvent lifeHomeEvent = new LifeHomeEvent();
                        lifeHomeEvent.location = location;
                        lifeHomeEvent.type = 2;
                        EventBus.getDefault().post(lifeHomeEvent);
                        if (successListener != null) successListener.success();
                    }

                });
    }


    /**
     * 生成购物车内的价钱和下面标签的格式（包含千分位）
     *
     * @param price
     * @param name
     * @return
     */
    public static SpannableStringBuilder getShopCartPriceStyle(Double price, String name) {
        String priceStr = "¥" + getThousandsPriceStyle(price) + name;
        SpannableStringBuilder style = new SpannableStringBuilder(priceStr);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
        // The thousands-formatted text always ends in "." plus two decimals, so length minus 3
        // gives the integer part with commas, and adding 1 for ¥ gives length minus 2. For 1234.5
        // the text "1,234.50" has length 8, so characters 1 to 6 exclusive ("1,234") are enlarged.
        style.setSpan(sizeSpan, 1, getThousandsPriceStyle(price).length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }


    /**
     * 分享链接格式是否正确
     *
     * @param shareUrl
     * true:正确，false:错误
     * @return
     */
    public static boolean getShareUrlIsRight(String shareUrl) {
        // Null and empty strings both count as invalid.
        if (TextUtils.isEmpty(shareUrl)) {
            return false;
        }

        if (shareUrl.startsWith("http://") || shareUrl.startsWith("https://")) {
            return true;
        }

        return false;
    }

    public static String getPriceIntegerStr(Double price) {
        if (price == null) {
            return "0";
        }
        // intValue truncates toward zero, so 9.99 gives "9"; null gives "0".
        return String.valueOf(price.intValue());
    }
}
