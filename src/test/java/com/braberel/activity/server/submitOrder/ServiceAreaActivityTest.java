/*
 * Drives ServiceAreaActivity with the extras a product order sends: store, spec list, subject,
 * total and product details. It waits for the store's two service areas, taps continue, and checks
 * that OnLinePayActivity opens showing the total and without the offline payment row.
 */
package com.braberel.activity.server.submitOrder;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.activity.server.OnLinePayActivity;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ServiceAreaActivityTest extends ServerTest {

    @Test
    public void listsTheStoresAreasAndOrderingEndsInPayment() throws Exception {
        PreferenceUtils.putToken("stored-token");
        Intent intent = new Intent();
        intent.putExtra("storeId", "1");
        intent.putExtra("MAP", new HashMap<String, String>());
        intent.putExtra("specList", "[{\"productId\":\"p1\",\"count\":1}]");
        intent.putExtra("subjectName", "上门保洁");
        // totalMoney is a double. The pay screen's price is only checked to contain 90, so its
        // number format is not pinned.
        intent.putExtra("totalMoney", 90.0);
        // Gson builds the product bean with zero freight and delivery type 1.
        intent.putExtra("productBean", new Gson().fromJson("{\"realFreightMoney\":0,\"selectDeliveryType\":\"1\"}", ProductDetailInfo.class));
        ServiceAreaActivity screen = host.launch(ServiceAreaActivity.class, intent);

        ListView areas = screen.findViewById(R.id.listview_province_area);
        // Waits for the server's answer, which fills the area list with two entries.
        assertTrue(host.until(() -> areas.getAdapter().getCount() == 2));

        screen.findViewById(R.id.tv_continue).performClick();
        assertTrue(host.until(() -> host.current() instanceof OnLinePayActivity));
        OnLinePayActivity pay = (OnLinePayActivity) host.current();
        TextView realPay = pay.findViewById(R.id.real_pay_price);
        assertTrue(realPay.getText().toString(), realPay.getText().toString().contains("90"));
        // A giving order never offers offline payment.
        assertEquals(android.view.View.GONE, pay.findViewById(R.id.ll_outline).getVisibility());
    }
}
