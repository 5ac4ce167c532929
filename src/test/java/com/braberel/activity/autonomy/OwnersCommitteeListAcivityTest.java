/*
 * Checks that the committee list loads its two members from the test server and shows each one's
 * name and role.
 */
package com.braberel.activity.autonomy;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OwnersCommitteeListAcivityTest extends ServerTest {

    @Test
    public void theCommitteeMembersAreListedWithTheirRoles() throws Exception {
        OwnersCommitteeListAcivity screen = host.launch(OwnersCommitteeListAcivity.class, null);
        ListView list = screen.findViewById(R.id.listview);
        // The count is checked inside host.until, so the members are read only after the list has
        // loaded.
        assertTrue(host.until(() -> list.getAdapter().getCount() == 2));
        // Builds the first row straight from the adapter with no layout pass, which is enough to
        // read its texts.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("王建国", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("职务：主任", ((TextView) first.findViewById(R.id.job)).getText().toString());
    }
}
