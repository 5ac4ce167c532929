/*
 * Lays out a SKU's attribute values in a grid that does not scroll vertically, giving each cell a
 * span size chosen from how wide its name renders. For each position, the span lookup measures the
 * name at 13dp text size, adds 20dp of padding and enforces a 60dp minimum. It then counts how
 * many such cells fit in the display width less 30dp; fewer fitting cells means a larger span.
 * Only the constructor taking the list stores the context and list. The others leave both null, so
 * every item gets span 1 and no measuring happens.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.braberel.activity.business.product.sku.bean.SkuProductModel;
import com.braberel.uamautil.devicetype.DeviceUtils;

import java.util.List;

/**
 * 根据属性名称的文字宽度分配占比的GridLayoutManager
 */
public class SkuGridLayoutManager extends GridLayoutManager {

    private List<SkuProductModel.AttributesEntity.AttributeMembersEntity> mAttributeMembersEntities;
    private Context context;


    public SkuGridLayoutManager(Context context, int spanCount, List<SkuProductModel.AttributesEntity.AttributeMembersEntity> mAttributeMembersEntities) {
        super(context, spanCount);
        this.context = context;
        this.mAttributeMembersEntities = mAttributeMembersEntities;
        init();
    }


    public SkuGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        init();
    }

    public SkuGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public SkuGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        init();
    }

    private void init() {
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAttributeMembersEntities != null){
                    // position indexes straight into the list, so the list must have at least as
                    // many entries as the adapter has items.
                    String name = mAttributeMembersEntities.get(position).getName();
                    return getSize(name);
                }
                return 1;
            }
        });
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    private int getRectWidth(String text) {
        Rect rect = new Rect();
        Paint paint = new Paint();
        //设置字体的大小
        paint.setTextSize(DeviceUtils.getDensity(context) * 13);
        // The width is the tight bounding box of the drawn glyphs, measured with a new Paint on
        // each call.
        paint.getTextBounds(text, 0, text.length(), rect);
        int w = rect.width();
        return w;
    }

    //获取宽度返回指定占比
    private int getSize(String text) {
        //根据字体宽度以及两边边距来计算获取到的item
        int rectWidth = (int) (getRectWidth(text) + DeviceUtils.getDensity(context) * 20);
        //最小宽度60dp
        int dpWidth = (int) (DeviceUtils.getDensity(context) * 60);
        int canUseWidth = dpWidth > rectWidth ? dpWidth : rectWidth;

        int deviceWidth = (int) (DeviceUtils.getDisplayWidth(context) - DeviceUtils.getDensity(context) * 30);
        int item = deviceWidth / canUseWidth;

        // With a span count of 12, these values give one, two, three, four or six cells per row.
        // Example at density 3 on a 1080px display: a 90px name becomes 150px, raised to the 180px
        // minimum; 990 / 180 = 5, so the span is 3.
        if (item <= 1) {
            return 12;
        } else if (item == 2) {
            return 6;
        } else if (item == 3) {
            return 4;
        } else if (item >= 4 && item <= 6) {
            return 3;
        } else {
            return 2;
        }

    }

    private int getDeviceWidth() {
        DeviceUtils.getDisplayWidth(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;

    }

}
