/*
 * Holds the user's chosen pay category (payType) and pay style (payStyle), and picks a default
 * when no valid choice exists. validPayTypeChecked tests a fresh selection against the server's
 * list; if that fails it calls getInitCheck, which picks a category and passes that category's
 * styles to getRealCheck. getRealCheck chooses the style with the highest getSubPayTypeWeight
 * score. clearGetRealCheck does the same over enabled styles only, and getPayTypeText turns the
 * pair into a display label. updatePayTypeChecked writes the selection as Gson JSON into
 * preferences.
 */
package com.braberel.activity.business.paytype;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.braberel.R;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.PreferenceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择的 付费方式、支付方式<br>
 *
 */
public class PayTypeChecked implements Serializable, PayTypeConstants {

    private static final String TAG = "PayTypeChecked";

    /**
     * -1 in either field means nothing is chosen; getPayTypeText shows the choose prompt when both
     * values fall outside its known cases.
     */
    private int payType = -1;
    private int payStyle = -1;

    /**
     * Ignores the context and returns a new selection with both fields at -1.
     */
    public static PayTypeChecked initPayTypeChecked(Context context) {
        PayTypeChecked payTypeChecked = new PayTypeChecked();
        return payTypeChecked;
    }

    public static void updatePayTypeChecked(Context context, PayTypeChecked payTypeChecked) {
        // Stored as JSON under the preference key "PayTypeChecked", so the field names are part of
        // the stored format.
        PreferenceUtils.setPrefString(context, "PayTypeChecked", new Gson().toJson(payTypeChecked));
    }

    /**
     * 获得经过对比检验的选择，
     * 若当前选择在 payTypes 中找不到对应的付费方式和支付方式，那么使用默认选择。
     */
    public static PayTypeChecked validPayTypeChecked(Context context, List<PayType> payTypes) {
        // The fresh selection holds -1/-1, so it is returned only when some entry has category -1
        // with a style whose sub-category is -1; any other list falls through to the default
        // below.
        PayTypeChecked checked = initPayTypeChecked(context);
        for (PayType payType : payTypes) {
            if (checked.getPayType() == payType.getPayCategory()) {
                List<PayType.PayStyle> payStyles = payType.getSubPayCategorys();
                for (PayType.PayStyle payStyle : payStyles) {
                    if (checked.getPayStyle() == payStyle.getSubPayCategory()) {
                        return checked;
                    }
                }
            }
        }
        return getInitCheck(payTypes);
    }

    /**
     * 初始化check 对象   payTypeChecked
     * <p>
     * 优先选择个人付费（payCategory 为 0），否则取第一个
     */
    private static PayTypeChecked getInitCheck(List<PayType> payTypes) {
        PayTypeChecked payTypeChecked = new PayTypeChecked();
        // A null or empty list returns a selection with both fields still at -1.
        if (ListUtils.isNull(payTypes)) {
            return payTypeChecked;
        }

        PayType maxWeightPayType = payTypes.get(0);
        // There is no break, so if several entries have category 0 the last one wins; with none,
        // the first entry is kept. E.g. categories [1, 0] pick the 0 entry.
        for (PayType payType : payTypes) {
            if (payType.getPayCategory() == 0) {
                maxWeightPayType = payType;
            }
        }
        payTypeChecked.setPayType(maxWeightPayType.getPayCategory());
        List<PayType.PayStyle> subPayCategorys = maxWeightPayType.getSubPayCategorys();
        // getRealCheck fills in payStyle on payTypeChecked and returns that same object.
        return getRealCheck(subPayCategorys, payTypeChecked);
    }

    public static PayTypeChecked getRealCheck(List<PayType.PayStyle> subPayCategorys, PayTypeChecked payTypeChecked) {

        // With no styles, payStyle keeps whatever value the caller's object already had.
        if (ListUtils.isNull(subPayCategorys)) {
            return payTypeChecked;
        }

        PayType.PayStyle maxWeightSubPayCategory = subPayCategorys.get(0);
        // The strict > keeps the earlier entry on ties. E.g. styles [2, 3, 1] weigh 1, 10 and 100,
        // so the loop ends on 1; unknown codes weigh -1 and lose to every known one.
        for (PayType.PayStyle subPayCategory : subPayCategorys) {

            int subPayTypeWeightNew = getSubPayTypeWeight(subPayCategory.getSubPayCategory());
            int subPayTypeWeightOld = getSubPayTypeWeight(maxWeightSubPayCategory.getSubPayCategory());

            int resultCompare = subPayTypeWeightNew - subPayTypeWeightOld;
            if (resultCompare > 0) {
                maxWeightSubPayCategory = subPayCategory;
            }
        }

        payTypeChecked.setPayStyle(maxWeightSubPayCategory.getSubPayCategory());
        return payTypeChecked;
    }


    /**
     * 只在已启用的支付方式中选出权重最高的一个。
     */
    static void clearGetRealCheck(PayType payType, PayTypeChecked payTypeChecked) {

        // A null or empty style list leaves payTypeChecked unchanged. So does a list where no
        // style is enabled, since getRealCheck then receives an empty list.
        if (ListUtils.isNull(payType.getSubPayCategorys())) {
            return;
        }

        //Filter
        List<PayType.PayStyle> okSubPayCategorys = new ArrayList<>();

        for (PayType.PayStyle subPayCategory : payType.getSubPayCategorys()) {

            if (subPayCategory.isEnable()) {
                okSubPayCategorys.add(subPayCategory);
            }
        }
        getRealCheck(okSubPayCategorys, payTypeChecked);

    }

    /**
     * 根据选择的 支付方式，返回text
     */
    public String getPayTypeText(Context context) {
        String text = "";
        // Category 0 maps to the person label and 1 to the company label; any other value leaves
        // text empty.
        switch (getPayType()) {
            case 0:
                text = context.getString(R.string.person_payment);
                break;
            case 1:
                text = context.getString(R.string.company_payment);
                break;
        }

        // A known style appends " | " plus its label, e.g. type 1 with style 3 gives
        // company_payment + " | " + pay_style_public_transfer. An unknown style with no type label
        // falls back to please_choose.
        switch (getPayStyle()) {
            case 1:
                text += (" | " + context.getString(R.string.pay_online));
                break;
            case 2:
                text += (" | " + context.getString(R.string.pay_offline));
                break;
            case 3:
                text += (" | " + context.getString(R.string.pay_style_public_transfer));
                break;
            default:
                if (TextUtils.isEmpty(text)) {
                    text = context.getString(R.string.please_choose);
                }
                break;
        }

        return text;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payCategory) {
        this.payType = payCategory;
    }

    public int getPayStyle() {
        return payStyle;
    }

    public void setPayStyle(int subPayCategory) {
        this.payStyle = subPayCategory;
    }

    /**
     * Ranks styles for the default choice: 1 scores 100, 3 scores 10, 2 scores 1, and anything
     * else scores -1.
     */
    public static int getSubPayTypeWeight(int subPayCategory) {
        int result = -1;
        switch (subPayCategory) {
            case 1:
                result = 100;
                break;
            case 3:
                result = 10;
                break;
            case 2:
                result = 1;
                break;
        }
        return result;
    }

}
