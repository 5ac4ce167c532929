package com.braberel.uamautil.arraytype;

import java.util.Collection;

/**
 * The list checks of com.belvabex.common.utils.ListUtils under this package's name, plus hasData.
 */
public class ListUtils extends com.belvabex.common.utils.ListUtils {

    /** True when list holds at least one entry. */
    public static boolean hasData(Collection<?> list) {
        return isNotEmpty(list);
    }
}
