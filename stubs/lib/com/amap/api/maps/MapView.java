/*
 * Stand-in for the AMap map SDK (com.amap.api.maps): an empty view where the map would be; no map
 * is drawn.
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
