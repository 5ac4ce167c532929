/*
 * Product helpers that check whether another unit may be bought, showing a toast when it may not,
 * and that format prices as strings or as ¥-prefixed styled text whose whole-number part is
 * enlarged.
 */
package com.braberel.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.AppUtils;

import java.text.DecimalFormat;

/**
 * Description ：产品相关工具类
 */

public class ProductUtils {
    public static boolean isCanBuy(ProductDetailInfo productDetailInfo) {
        // A limit of -1 blocks buying outright.
        if (productDetailInfo.getProductLimitopt() == -1) {
            ToastUtil.show(AppUtils.context, R.string.can_not_buy);
            return false;
        }
        // The cap is the stock when the limit is 0 or not above the stock, and the limit
        // otherwise; e.g. limit 3, stock 10, bought 3 is refused, and limit 5, stock 2, bought 2
        // is refused too.
        if (productDetailInfo.getProductLimitopt() == 0 || productDetailInfo.getProductStock() <= productDetailInfo.getProductLimitopt()){
            if(productDetailInfo.getBuyCount() >= productDetailInfo.getProductStock()){
                ToastUtil.show(AppUtils.context, R.string.can_stock_top);
                return false;
            }
        }else if(productDetailInfo.getBuyCount() >= productDetailInfo.getProductLimitopt()){
            ToastUtil.show(AppUtils.context, R.string.can_stock_top);
            return false;
        }
        return true;
    }

    public static String getDoubleString(Double value) {
        if (value == null) {
            return "0.00";
        }
        // The pattern always keeps at least one integer digit and exactly two decimals, so 0.5
        // becomes "0.50".
        return new DecimalFormat("######0.00").format(value);
    }

    public static String getPriceString(String s) {
        if (s == null) {
            return "0.00";
        }
        Double price = StringUtils.stringToDouble(s);
        // Whole values drop the decimals: "12.0" gives "12", while "12.5" gives "12.50".
        if ((int) price.doubleValue() == price.doubleValue()) {
            return String.valueOf((int) price.doubleValue());
        }
        return new DecimalFormat("######0.00").format(price);
    }

    public static String getPriceString(int value) {
        return String.valueOf(value);
    }

    public static SpannableStringBuilder getPriceStyle(String price){
        // Parses the string through Utils.getDoubleByString, then styles it with no suffix and no
        // bold.
        Double aDouble = Double.valueOf(Utils.getDoubleByString(price));
        return getPriceStyle(aDouble,"",false);
    }

    /**
     * 金钱样式：有小数点的小
     */
    public static SpannableStringBuilder getPriceStyle(Double prices, String response) {

        String priceTemp = "\u00A5" + getDoubleString(prices) + response;
        SpannableStringBuilder priceStyle = new SpannableStringBuilder(priceTemp);
         RelativeSizeSpan sizeTail = new RelativeSizeSpan(1.3f);
          // The span starts after the ¥ at index 1 and covers the integer digits: 12.5 gives
          // "¥12.50" and a span [1, 3) over "12", drawn 1.3 times larger.
          priceStyle.setSpan(sizeTail,1,String.valueOf(prices.intValue()).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceStyle;
    }

    public static SpannableStringBuilder getPriceStyle(Double prices, String response, boolean isBoldhead) {
        String pricetemp = "\u00A5" + new DecimalFormat("######0.00").format(prices) + response;
        SpannableStringBuilder priceStyle = new SpannableStringBuilder(pricetemp);
        RelativeSizeSpan sizeTail = new RelativeSizeSpan(1.3f);
        if (isBoldhead) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            // Bold, when asked for, covers the same integer range as the size span.
            priceStyle.setSpan(styleSpan, 1, String.valueOf(prices.intValue()).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        priceStyle.setSpan(sizeTail,1,String.valueOf(prices.intValue()).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceStyle;
    }
}
