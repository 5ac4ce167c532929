/*
 * Tests ScoreExchangeActivity, the points shop. It shows the user's 1200 points and a product
 * list. The first product, with 12 left, opens its page with productId 7301. The second, marked
 * not exchangeable for now, opens nothing. The remaining helper builds a row from the adapter and
 * reads its stock text.
 */
package com.braberel.activity.my.usercenter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScoreExchangeActivityTest extends ServerTest {

    @Test
    public void listsTheProductsAndOnlyAProductInStockOpens() throws Exception {
        PreferenceUtils.putToken("stored-token");
        ScoreExchangeActivity screen = host.launch(ScoreExchangeActivity.class, null);
        TextView score = screen.findViewById(R.id.current_score);
        assertTrue(host.until(() -> "1200".contentEquals(score.getText())));
        ListView list = screen.findViewById(R.id.listview);
        // At least two products must load. The checks below use only rows 0 and 1.
        assertTrue(host.until(() -> list.getAdapter().getCount() >= 2));
        assertEquals("剩余12件", remaining(list, 0));
        // "剩余12件" reads 12 left, and "暂不可兑换" reads not exchangeable for now.
        assertEquals("暂不可兑换", remaining(list, 1));

        // the sold-out product opens nothing; the one in stock opens its page
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The unavailable row is tapped first, so a null next intent shows that this tap started
        // nothing, before the in-stock tap records one.
        assertNull(shadowOf(screen).getNextStartedActivity());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("7301", shadowOf(screen).getNextStartedActivity().getStringExtra("productId"));
    }

    private static String remaining(ListView list, int row) {
        View item = list.getAdapter().getView(row, null, list);
        return ((TextView) item.findViewById(R.id.exchange_remaining)).getText().toString();
    }
}
