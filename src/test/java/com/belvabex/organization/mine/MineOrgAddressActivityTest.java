/*
 * Checks the organization address screens. One test passes two addresses in the Intent, edits the
 * first, and follows into the house chooser and its search. The other passes an empty list and
 * awaits the two addresses from the server.
 */
package com.belvabex.organization.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvabex.organization.mine.di.OrgAddress;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineOrgAddressActivityTest extends ServerTest {

    /**
     * Builds an address in community 2001 with the given house id and name.
     */
    private static OrgAddress house(String id, String name) {
        OrgAddress address = new OrgAddress();
        address.setCommunityId("2001");
        address.setCommunityName("翠苑社区");
        address.setHouseId(id);
        address.setHouseName(name);
        return address;
    }

    @Test
    public void editingAnAddressShowsItsHouseNames() throws Exception {
        ArrayList<OrgAddress> addresses = new ArrayList<>();
        addresses.add(house("3001", "1幢1单元101室"));
        addresses.add(house("3002", "1幢1单元102室"));
        MineOrgAddressActivity screen = host.launch(MineOrgAddressActivity.class,
                new Intent().putExtra("orgId", "4001").putExtra("orgTag", "").putExtra("orgAddressList", addresses));
        host.pass(100);
        OrgChooseCityActivityTest.layOut(screen);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.tx_edit).performClick();
        assertTrue(host.until(() -> host.current() instanceof OrgAddressActivity));
        TextView houses = host.current().findViewById(R.id.tx_choose_house);
        // The two house names show one per line, in the order they were passed.
        assertEquals("1幢1单元101室\n1幢1单元102室", houses.getText().toString());
        // the house chooser's search lists the houses its word finds
        houses.performClick();
        assertTrue(host.until(() -> host.current() instanceof OrgChooseHouseActivity
                && ((RecyclerView) host.current().findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0));
        // Searching 2幢 finds a 2幢 house; the result has none of the 1幢 houses and shows the chosen
        // word and the confirm word.
        OrgSearchHouseActivity search = OrgChooseCityActivityTest.searched(host, host.current().findViewById(R.id.tx_search), OrgSearchHouseActivity.class, "2幢", "2幢1单元201室");
        String shown = AppHost.describe(search);
        assertTrue(shown, !shown.contains("1幢1单元101室") && shown.contains("已选择") && shown.contains("确定选择"));
    }

    @Test
    public void theOrganisationsAddressesAreListedFromTheServer() throws Exception {
        MineOrgAddressActivity screen = host.launch(MineOrgAddressActivity.class,
                new Intent().putExtra("orgId", "4001").putExtra("orgTag", "").putExtra("orgAddressList", new ArrayList<OrgAddress>()));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        OrgChooseCityActivityTest.layOut(screen);
        String shown = com.braberel.host.AppHost.describe(screen);
        assertTrue(shown, shown.contains("翠苑社区") && shown.contains("1幢1单元102室"));
    }
}
