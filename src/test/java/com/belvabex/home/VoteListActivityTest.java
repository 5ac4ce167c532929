package com.belvabex.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VoteListActivityTest extends ServerTest {

    @Test
    public void theSurveyVotesAreListedWithTheirPollCounts() throws Exception {
        VoteListActivity screen = host.launch(VoteListActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rrv_vote_list);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() >= 1));
        // only the votes of the special type the screen asks for (1)
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小区是否增设电动车充电桩？", ((TextView) row.findViewById(R.id.neighbour_content)).getText().toString());
        assertEquals("36", ((TextView) row.findViewById(R.id.vote_count)).getText().toString());
    }
}
