/*
 * Checks the neighbourhood activity list against the test server's data. The test launches the
 * screen and waits for at least two rows, then reads each row's title, join count and whether its
 * join label shows. It then taps the first row and checks that the detail screen receives that
 * activity's id. The row and text helpers lay the list out before looking up holders, because a
 * RecyclerView binds no view holders until it has been measured and laid out.
 */
package com.belvabex.neighbours.main.active;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvabex.neighbours.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NeighbourActivityActivityTest extends ServerTest {

    /**
     * Measures with zero specs and lays the list out at 1000 by 20000 pixels so every row of a
     * short list is bound. findViewHolderForAdapterPosition returns null for an unbound position,
     * and reading itemView would then throw.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheActivitiesAndOpensTheOneTapped() throws Exception {
        NeighbourActivityActivity screen = host.launch(NeighbourActivityActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rcv_neighbour_activity);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() >= 2));

        View open = row(list, 0);
        assertEquals("中秋游园会", text(open, R.id.tv_activity_title));
        assertEquals("2人已报名", text(open, R.id.tv_activity_join_number));
        // An open activity shows its join label, while the ended one at position 1 hides it with
        // GONE rather than INVISIBLE.
        assertEquals(View.VISIBLE, open.findViewById(R.id.tv_neighbour_activity_join).getVisibility());
        View ended = row(list, 1);
        assertEquals("周末亲子阅读", text(ended, R.id.tv_activity_title));
        assertEquals(View.GONE, ended.findViewById(R.id.tv_neighbour_activity_join).getVisibility());

        open.performClick();
        assertTrue(host.until(() -> host.current() instanceof ActivityDetailActivity));
        assertEquals("9301", host.current().getIntent().getStringExtra(ActivityDetailActivity.ActivityId));
    }
}
