/*
 * Small list helpers: hasData treats null and empty lists alike, and arrayToList turns strings
 * into selectable ChooseItems.
 */
package com.belvabex.common.utils;

import com.belvabex.common.entity.ChooseItem;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtils {
    public static boolean hasData(List list) {
        return list != null && list.size() != 0;
    }

    /**
     * 字符串数组转选择的对象
     * @return
     */
    public static List<ChooseItem> arrayToList(String[] strings, int currentIndex) {
        // Each id is the item's index as a string, and only the item at currentIndex is selected.
        // For example, {"A", "B"} with index 1 gives ids "0" and "1" with only "B" selected. An
        // index out of range, such as -1, selects none.
        List<ChooseItem> chooseItems = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            ChooseItem chooseItem = new ChooseItem();
            chooseItem.setName(strings[i]);
            chooseItem.setId(String.valueOf(i));
            chooseItem.setSelected(i == currentIndex);
            chooseItems.add(chooseItem);
        }
        return chooseItems;
    }
}
