/*
 * Checks the patrol inspection list against the test server. With a stored token it launches the
 * screen and waits for two rows. It then forces an exact layout so that row views exist. The first
 * row must hide its person block. The second row must be titled as unusual and show that block
 * with a keeper's name. Each row's text views must also pass assertRoom.
 */
package com.belvabex.xflc.inspect;

import android.view.View;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static com.belvabex.xflc.express.MyExpressActivityTest.assertRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InspectActivityTest extends ServerTest {

    @Test
    public void listsThePatrolsWithTheUnusualOneNamingItsHouseKeeper() throws Exception {
        PreferenceUtils.putToken("stored-token");
        InspectActivity screen = host.launch(InspectActivity.class, null);
        RefreshRecyclerView list = screen.findViewById(R.id.recycle_view);
        // The rows arrive from the server after launch, so the item count is polled with
        // host.until; asserting it at once would see an empty list.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        // Without an exact measure and layout (1080 by 4000 pixels) the layout manager has created
        // no row views, and findViewByPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View normal = list.getLayoutManager().findViewByPosition(0);
        View unusual = list.getLayoutManager().findViewByPosition(1);
        assertEquals("12-16", text(normal, R.id.tv_date));
        assertEquals(View.GONE, normal.findViewById(R.id.rl_person).getVisibility());
        assertEquals("异常", text(unusual, R.id.tv_title));
        assertEquals(View.VISIBLE, unusual.findViewById(R.id.rl_person).getVisibility());
        assertEquals("王管家", text(unusual, R.id.tv_patrol_name));
        assertRoom(normal, R.id.tv_year, R.id.tv_date, R.id.tv_time);
        assertRoom(unusual, R.id.tv_year, R.id.tv_date, R.id.tv_time, R.id.tv_patrol_type, R.id.tv_patrol_name, R.id.tv_mobile);
    }

    /**
     * Finds a view by id inside one row and returns its text as a String; it throws if the id is
     * missing from the row or is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
