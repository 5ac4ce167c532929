/*
 * Checks that the score screen, once launched with a stored token, lists the server's score log
 * with one gain and one spend. The list helper searches the activity's fragments for the list
 * fragment whose "filter" argument is "0" and returns its recycler view, or null until such a
 * fragment is attached. The test re-checks that helper inside its wait rather than holding one
 * result.
 */
package com.belvabex.mine.score.myscore;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyScoreActivityTest extends ServerTest {

    private static RecyclerView list(MyScoreActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Only the fragment with filter "0" is used, so other list fragments hosted by the
            // same screen are skipped.
            if (f instanceof MyScoreListFragment && "0".equals(f.getArguments().getString("filter"))) {
                return f.getView().findViewById(R.id.recycle_view);
            }
        }
        return null;
    }

    /**
     * Reads a label inside the row bound at an adapter position. That row's view holder must
     * already exist, so call it only after the list has bound its rows.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theScoreLogIsListedWithGainsAndSpends() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MyScoreActivity screen = host.launch(MyScoreActivity.class, null);
        assertTrue(host.until(() -> list(screen) != null && list(screen).getAdapter().getItemCount() == 2));
        RecyclerView list = list(screen);
        // Lets time pass so the rows get bound before any holder is read; otherwise
        // findViewHolderForAdapterPosition can return null.
        host.pass(100);
        assertEquals("每日签到", text(list, 0, R.id.score_desc_tv));
        assertEquals("+10", text(list, 0, R.id.score_tv));
        assertEquals("-200", text(list, 1, R.id.score_tv));
    }
}
