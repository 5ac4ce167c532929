/*
 * Expands the server's pay-type list into a full grid built from the PayTypeConstants arrays
 * payTypeAll and payStyleAll: one PayType per category, each holding one PayStyle per style code.
 * Entries the server sent are found with contains and contains2, marked enabled and given the
 * server's describe text. Matched styles also get a fresh Invoice copied from the server's public
 * transfer details.
 */
package com.braberel.activity.business.paytype;

import java.util.ArrayList;
import java.util.List;

public class PayTypeDataFormat implements PayTypeConstants {


    // 以默认的枚举对象为基准，为后台反馈的数据附加上 数据描述(名称描述)（业主、企业、  线上、线下），
    // 有多个重载方法。
    public static List<PayType> packageData(List<PayType> payTypes) {
        PayTypeChecked payTypeChecked = new PayTypeChecked();
        // Delegates to the two-argument form, passing a new selection object.
        return packageData(payTypes, payTypeChecked);

    }

    public static List<PayType> packageData(List<PayType> payTypes, PayTypeChecked payTypeChecked) {
        // Output order follows payTypeAll and payStyleAll, not the server list, and the result has
        // payTypeAll.length entries.
        List<PayType> allPayType = new ArrayList<>();
        for (int i = 0; i < payTypeAll.length; i++) {
            PayType item = new PayType();
            item.setPayCategory(payTypeAll[i]);
            PayType _payType = contains(payTypes, payTypeAll[i]);
            if (_payType != null) {
                item.setDescribe(_payType.getDescribe());
                item.setEnable(true);
            }
            List<PayType.PayStyle> subItems = new ArrayList<>();
            for (int k = 0; k < payStyleAll.length; k++) {
                PayType.PayStyle subitem = new PayType.PayStyle();
                subitem.setSubPayCategory(payStyleAll[k]);
                // Server styles are searched only when the category was matched and has a style
                // list; otherwise every style of this category keeps its unmatched default state.
                if (_payType != null && _payType.getSubPayCategorys() != null) {
                    PayType.PayStyle _subItem = contains2(_payType.getSubPayCategorys(), payStyleAll[k]);
                    if (_subItem != null) {
                        // A matched style always gets an Invoice, left with default fields when
                        // the server sent no public transfer data.
                        PayType.PayStyle.Invoice payTypeSubItem = new PayType.PayStyle.Invoice();
                        if (_subItem.getPublicTransfer() != null) {
                            payTypeSubItem.setAccount(_subItem.getPublicTransfer().getAccount());
                            payTypeSubItem.setAccountName(_subItem.getPublicTransfer().getAccountName());
                            payTypeSubItem.setBank(_subItem.getPublicTransfer().getBank());
                            payTypeSubItem.setRemarks(_subItem.getPublicTransfer().getRemarks());
                        }
                        subitem.setPublicTransfer(payTypeSubItem);
                        subitem.setDescribe(_subItem.getDescribe());
                        subitem.setEnable(true);
                    }
                }
                subItems.add(subitem);
            }
            item.setSubPayCategorys(subItems);
            allPayType.add(item);
        }

        return allPayType;
    }

    public static PayType contains(List<PayType> array, int payCategory) {
        // Returns the first match. A null list throws NullPointerException from the for-each, so
        // packageData needs a non-null payTypes.
        for (PayType item : array) {
            if (item.getPayCategory() == payCategory) {
                return item;
            }
        }
        return null;
    }

    public static PayType.PayStyle contains2(List<PayType.PayStyle> array, int subPayCategory) {
        // The same first-match search over styles, matched by sub-category.
        for (PayType.PayStyle item : array) {
            if (item.getSubPayCategory() == subPayCategory) {
                return item;
            }
        }
        return null;
    }
}
