package com.braberel.activity.my;

import android.view.View;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.xflc.order.MyOrderDetailActivity;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyOrderActivityTest extends ServerTest {

    @Test
    public void listsTheUsersOrdersAndOpensOne() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MyOrderActivity screen = host.launch(MyOrderActivity.class, null);
        RefreshRecyclerView list = screen.findViewById(R.id.recycle_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 5));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        View unpaid = list.getLayoutManager().findViewByPosition(0);
        assertEquals("(SO2026121700001)", text(unpaid, R.id.tv_serial_number));
        assertEquals("翠苑生鲜", text(unpaid, R.id.tv_subject_name));
        assertEquals("支付", text(unpaid, R.id.tv_btn));
        View report = list.getLayoutManager().findViewByPosition(1);
        assertEquals("家电维修", text(report, R.id.tv_subject_name));
        assertEquals(View.GONE, report.findViewById(R.id.tv_btn).getVisibility());

        unpaid.performClick();
        assertTrue(host.until(() -> host.current() instanceof MyOrderDetailActivity
                && "SO2026121700001".equals(((TextView) host.current().findViewById(R.id.tv_order_no)).getText().toString())));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
