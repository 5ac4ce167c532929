/*
 * Opens the house-members screen for one address and checks each member row: the address heading,
 * a masked phone number on the first row, and a report action that is hidden on that first row but
 * shown on the second.
 */
package com.braberel.activity.location;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineAddressMemberActivityTest extends ServerTest {

    @Test
    public void listsTheMembersOfTheHouseWithTheirNumbersHidden() throws Exception {
        Intent intent = new Intent().putExtra("address", "翠苑社区1幢1单元101室").putExtra("houseId", "3001");
        MineAddressMemberActivity screen = host.launch(MineAddressMemberActivity.class, intent);
        assertEquals("翠苑社区1幢1单元101室", ((TextView) screen.findViewById(R.id.address)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The adapter is set only after the member list arrives, so the null check keeps the poll
        // from failing before then; two rows are expected for this house.
        assertTrue(host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // RecyclerView creates no child views until it is measured and laid out, so without these
        // two calls getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        View mine = list.getChildAt(0);
        assertEquals("138****0001", ((TextView) mine.findViewById(R.id.phone)).getText().toString());
        // Only the others can be reported.
        assertEquals(View.GONE, mine.findViewById(R.id.report).getVisibility());
        View other = list.getChildAt(1);
        assertEquals("张小芳", ((TextView) other.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, other.findViewById(R.id.report).getVisibility());
    }
}
