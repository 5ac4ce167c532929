/*
 * A plain LinearLayout that adds no layout or drawing of its own. It mainly holds the Type enum,
 * whose seven values are referred to as TypeSortView.Type.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 商品列表的排序栏。{@link Type} 为排序方式，接口参数由 Utils.getSortType 换算。
 */
public class TypeSortView extends LinearLayout {

    /** 排序方式：综合、销量、价格升/降、时间降/升、评价 */
    public enum Type {
        normal, sale, price_up, price_down, time_down, time_up, comment
    }

    public TypeSortView(Context context) {
        super(context);
    }

    public TypeSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
