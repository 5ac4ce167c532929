/*
 * Unit checks on values ParkingData derives: getCanConnect, true here only for the Normal and Past
 * status codes, and the Kotlin helpers getStatusMenu and isParkArea.
 */
package com.braberel.activity.server.park.di;

import com.braberel.host.AppTest;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ParkingDataTest extends AppTest {

    /**
     * Builds a card with every field fixed except the status code and the rent type, the two
     * inputs under test.
     */
    private static ParkingData card(int status, String rentType) {
        return new ParkingData("社区", "A001", "2024-01-01", "A区", "2024-02-01", "包月", 5, rentType,
                "1-101", new ArrayList<String>(), "card1", status, "3");
    }

    @Test
    public void onlyNormalAndPastCardsCanBeRenewed() {
        assertTrue(card(ParkStatusMenu.Normal.getStatusCode(), "1").getCanConnect());
        assertTrue(card(ParkStatusMenu.Past.getStatusCode(), "1").getCanConnect());
        assertFalse(card(ParkStatusMenu.Close.getStatusCode(), "1").getCanConnect());
        assertFalse(card(ParkStatusMenu.UnOpen.getStatusCode(), "1").getCanConnect());
        // A status code outside the menu maps to NONE, and such a card cannot be renewed either.
        assertEquals(ParkStatusMenu.NONE, ParkingDataKt.getStatusMenu(card(99, "1")));
        assertFalse(card(99, "1").getCanConnect());
    }

    @Test
    public void rentTypeTwoIsAParkArea() {
        assertTrue(ParkingDataKt.isParkArea(card(1, "2")));
        assertFalse(ParkingDataKt.isParkArea(card(1, "1")));
    }
}
