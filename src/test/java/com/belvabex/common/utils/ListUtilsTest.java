/*
 * Covers small list helpers. Null and empty lists both count as holding no data. getDifferent is
 * true when every item of the first list is in the second. arrayToList numbers choices from 0 and
 * selects the one at the given index. A missing asset reads as an empty list.
 */
package com.belvabex.common.utils;

import com.belvabex.common.entity.ChooseItem;
import com.braberel.host.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ListUtilsTest extends AppTest {

    @Test
    public void nullAndEmptyListsHoldNoData() {
        assertTrue(ListUtils.isNull(null));
        assertTrue(ListUtils.isNull(new ArrayList<String>()));
        assertTrue(ListUtils.isNotEmpty(Collections.singletonList("x")));
        assertFalse(CollectionUtils.hasData(null));
        assertFalse(CollectionUtils.hasData(new ArrayList()));
        assertTrue(CollectionUtils.hasData(Collections.singletonList("x")));
    }

    @Test
    public void containedWhenEveryKeyIsInTheList() {
        assertTrue(ListUtils.getDifferent(Arrays.asList("a", "b"), Arrays.asList("b", "c", "a")));
        assertFalse(ListUtils.getDifferent(Arrays.asList("a", "d"), Arrays.asList("b", "c", "a")));
        // An empty key list counts as contained even in a null list, while a non-empty one does
        // not.
        assertTrue(ListUtils.getDifferent(new ArrayList<String>(), null));
        assertFalse(ListUtils.getDifferent(Collections.singletonList("a"), null));
    }

    @Test
    public void choicesAreNumberedAndOneIsSelected() {
        // Ids are the positions as strings ("0", "1"), and index 1 marks 女 as selected.
        List<ChooseItem> items = CollectionUtils.arrayToList(new String[]{"男", "女"}, 1);
        assertEquals(2, items.size());
        assertEquals("0", items.get(0).getId());
        assertEquals("女", items.get(1).getName());
        assertFalse(items.get(0).isSelected());
        assertTrue(items.get(1).isSelected());
        // Index 2 is past the end of a two-item array, so no item is selected and the call does
        // not fail.
        for (ChooseItem item : CollectionUtils.arrayToList(new String[]{"男", "女"}, 2)) {
            assertFalse(item.isSelected());
        }
    }

    @Test
    public void aMissingAssetGivesAnEmptyList() {
        // Reading a file name the assets do not hold gives an empty list rather than null or an
        // exception.
        assertTrue(ListUtils.getListStringFormJson(RuntimeEnvironment.getApplication(), "no-such.json").isEmpty());
    }
}
