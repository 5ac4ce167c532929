/*
 * Checks the house chooser, a list of organisations where each row holds a nested list of houses.
 * Choosing the second house of the one organisation finishes the screen and stores its room id,
 * and a fresh chooser then marks that house as current. A second user with no organisation gets an
 * empty list, and none of the first user's houses appear on the screen. The outer list is laid out
 * before the inner one, since the inner list exists only inside the outer list's first row.
 */
package com.belvabex.xflc.home;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainChooseAddressActivityTest extends ServerTest {

    @Test
    public void anotherHouseOfTheOrganisationBecomesTheCurrentOne() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MainChooseAddressActivity screen = host.launch(MainChooseAddressActivity.class, null);
        RecyclerView orgs = screen.findViewById(R.id.recycle_view);
        assertTrue(host.until(() -> orgs.getAdapter().getItemCount() == 1));
        orgs.measure(0, 0);
        orgs.layout(0, 0, 1080, 1920);
        RecyclerView houses = orgs.getChildAt(0).findViewById(R.id.recycler_view);
        houses.measure(0, 0);
        houses.layout(0, 0, 1080, 1920);
        assertEquals(3, houses.getAdapter().getItemCount());

        // Position 1 is the second of the three houses; its room id, 3002, becomes the stored
        // room.
        houses.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The chooser finishes itself after the choice; waiting on isFinishing puts the room check
        // after the save.
        assertTrue(host.until(screen::isFinishing));
        assertEquals("3002", PreferenceUtils.getRoomId());

        // Opened again, the chooser marks the chosen house as the current one.
        MainChooseAddressActivity again = host.launch(MainChooseAddressActivity.class, null);
        RecyclerView orgsAgain = again.findViewById(R.id.recycle_view);
        assertTrue(host.until(() -> orgsAgain.getAdapter().getItemCount() == 1));
        orgsAgain.measure(0, 0);
        orgsAgain.layout(0, 0, 1080, 1920);
        RecyclerView housesAgain = orgsAgain.getChildAt(0).findViewById(R.id.recycler_view);
        housesAgain.measure(0, 0);
        housesAgain.layout(0, 0, 1080, 1920);
        // House 0 keeps its plain address, while house 1, the one chosen above, carries the (当前地址)
        // suffix.
        assertEquals("翠苑社区1幢1单元101室", text(housesAgain, 0));
        assertEquals("翠苑社区1幢1单元102室（当前地址）", text(housesAgain, 1));
    }

    @Test
    public void aUserWithNoOrganisationIsOfferedNoneOfTheFirstUsersHouses() throws Exception {
        com.belvabex.user.view.LoginActivityTest.logIn(host, "13800000002");
        MainChooseAddressActivity screen = host.launch(MainChooseAddressActivity.class, null);
        // Ready once every call has ended and the latest dialog is no longer showing;
        // getLatestDialog must have a dialog here, or the poll throws.
        assertTrue(host.until(() -> com.braberel.host.AppHost.callsEnded() && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        // The screen's whole text is checked as well as the count, so no house of the first user
        // shows anywhere.
        assertTrue(!com.braberel.host.AppHost.describe(screen).contains("翠苑社区"));
    }

    private static String text(RecyclerView houses, int position) {
        return ((TextView) houses.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tx_address)).getText().toString();
    }
}
