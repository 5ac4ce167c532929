/*
 * Binds each level-1 category into a left-hand list row. The item's check flag drives four things
 * together: the check icon's visibility, the text color, the background and the typeface, so
 * selected and unselected rows differ in all four.
 */
package com.braberel.activity.business;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.R;

import java.util.List;

public class ClassifyClassAdapter extends BaseQuickAdapter<ClassifyProduct> {

    public ClassifyClassAdapter(List<ClassifyProduct> data) {
        super(R.layout.classify_product_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyProduct item) {
        // Colors are resolved on each bind from the adapter's context. product_grey and
        // help_font_color give the unselected look, and font_main gives the selected one.
        int product_grey = ContextCompat.getColor(mContext,R.color.product_grey);
        int help_font_color = ContextCompat.getColor(mContext,R.color.help_font_color);
        int font_main = ContextCompat.getColor(mContext,R.color.font_main);

        boolean isCheck = item.isHasCheck();
        helper.setVisible(R.id.check_icon, isCheck)
                .setText(R.id.class_item, item.getCategoryName())
                .setTextColor(R.id.class_item, isCheck?font_main:help_font_color)
                .setBackgroundColor(R.id.class_item,isCheck?Color.WHITE:product_grey);
        TextView mTextView = helper.getView(R.id.class_item);
        // Both branches set a typeface, so a recycled row that was bold goes back to normal when
        // it shows an unselected item.
        mTextView.setTypeface(Typeface.defaultFromStyle(isCheck?Typeface.BOLD:Typeface.NORMAL));
    }
}
