package com.belvabex.xflc.home.server;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;
import com.belvabex.allapp.BankLendActivity;
import com.belvabex.meet.MeetRoomListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AllServerActivityTest extends ServerTest {

    @Test
    public void listsTheServicesByTypeAndOpensOne() throws Exception {
        AllServerActivity activity = host.launch(AllServerActivity.class, null);
        RecyclerView services = activity.findViewById(R.id.recycle_all_server);
        ListView types = activity.findViewById(R.id.listview_server_type);
        GridView mine = activity.findViewById(R.id.userGridView);
        assertTrue(host.until(() -> services.getAdapter().getItemCount() == 3 && types.getAdapter().getCount() == 2));
        assertEquals(2, mine.getAdapter().getCount());

        types.performItemClick(null, 1, 1);
        assertEquals(3, services.getAdapter().getItemCount());
        layout(services);
        TextView second = services.getChildAt(1).findViewById(R.id.tv_server_name);
        assertEquals("银行贷款", second.getText().toString());

        services.getChildAt(1).performClick();
        assertTrue(host.until(() -> host.current() instanceof BankLendActivity));
    }

    @Test
    public void theMeetingRoomsOpenFromTheirIcon() throws Exception {
        AllServerActivity activity = host.launch(AllServerActivity.class, null);
        RecyclerView services = activity.findViewById(R.id.recycle_all_server);
        ListView types = activity.findViewById(R.id.listview_server_type);
        assertTrue(host.until(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2));
        types.performItemClick(null, 1, 1);
        layout(services);
        TextView third = services.getChildAt(2).findViewById(R.id.tv_server_name);
        assertEquals("会议室预约", third.getText().toString());

        services.getChildAt(2).performClick();
        assertTrue(host.until(() -> host.current() instanceof MeetRoomListActivity));
        assertEquals("8203", host.current().getIntent().getStringExtra("subjectId"));
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }
}
