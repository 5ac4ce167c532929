/*
 * Covers PreferenceUtils. An empty token or community id counts as absent. The visitor history
 * keeps eight distinct entries and drops the oldest. The Bluetooth door list is stored per
 * community and reads as empty when the stored text is not JSON. Patch load results are kept per
 * patch code, with -1 as the current code when none is recorded.
 */
package com.belvabex.common.utils;

import com.belvabex.common.entity.BleDoorInfo;
import com.braberel.host.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PreferenceUtilsTest extends AppTest {

    @Test
    public void anEmptyTokenIsNoToken() {
        assertFalse(PreferenceUtils.hasToken());
        // Putting an empty string leaves hasToken false; only the non-empty t-1 counts.
        PreferenceUtils.putToken("");
        assertFalse(PreferenceUtils.hasToken());
        PreferenceUtils.putToken("t-1");
        assertTrue(PreferenceUtils.hasToken());
        assertEquals("t-1", PreferenceUtils.getToken());
    }

    @Test
    public void communityIdIsSetOnlyWhenNotEmpty() {
        assertFalse(PreferenceUtils.hasCommunityId());
        PreferenceUtils.setCommunityId("c-9");
        assertTrue(PreferenceUtils.hasCommunityId());
        assertEquals("c-9", PreferenceUtils.getCommunityId());
        // Setting an empty id makes hasCommunityId false again after c-9 was set.
        PreferenceUtils.setCommunityId("");
        assertFalse(PreferenceUtils.hasCommunityId());
    }

    @Test
    public void visitorHistoryKeepsTheLastEightWithoutRepeats() {
        for (String id : new String[]{"a", "b", "c", "d", "e", "f", "g", "h"}) {
            PreferenceUtils.putVisitorHistory(id);
        }
        // Neither C, which differs from the stored c only in case, nor the empty string changes
        // the list. c keeps its place and nothing is appended.
        PreferenceUtils.putVisitorHistory("C");
        PreferenceUtils.putVisitorHistory("");
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h"), PreferenceUtils.getVisitorList());

        PreferenceUtils.putVisitorHistory("i");
        // A ninth distinct id drops the oldest entry, a, so the list stays at eight.
        assertEquals(Arrays.asList("b", "c", "d", "e", "f", "g", "h", "i"), PreferenceUtils.getVisitorList());
        PreferenceUtils.putVisitorHistory("j");
        assertEquals(Arrays.asList("c", "d", "e", "f", "g", "h", "i", "j"), PreferenceUtils.getVisitorList());
    }

    @Test
    public void eachCommunityKeepsItsOwnDoorList() {
        PreferenceUtils.setCommunityId("c-1");
        List<BleDoorInfo> doors = new ArrayList<>();
        doors.add(new BleDoorInfo());
        // The list is written under c-1, the community current at the time.
        PreferenceUtils.putServiceBleListJson(doors);
        PreferenceUtils.setCommunityId("c-2");
        // Nothing was stored for c-2 yet, so it reads zero doors.
        assertEquals(0, PreferenceUtils.getBleDoorInfoList().size());
        PreferenceUtils.putServiceBleListJson("not json");
        // Text that is not JSON reads back as an empty list, not an error.
        assertEquals(0, PreferenceUtils.getBleDoorInfoList().size());
        PreferenceUtils.setCommunityId("c-1");
        // Back under c-1 its one door is still there, untouched by the c-2 write.
        assertEquals(1, PreferenceUtils.getBleDoorInfoList().size());
    }

    @Test
    public void patchResultsAreKeptPerCode() {
        // With no patch recorded, the current code reads -1.
        assertEquals("-1", PreferenceUtils.getCurrentPatchCode());
        PreferenceUtils.putLoadPatchResult("12", true);
        PreferenceUtils.putLoadPatchResult("13", false);
        assertTrue(PreferenceUtils.isLoadPatchSuccess("12"));
        assertFalse(PreferenceUtils.isLoadPatchSuccess("13"));
        // A code never recorded, 14, counts as not loaded.
        assertFalse(PreferenceUtils.isLoadPatchSuccess("14"));
    }
}
