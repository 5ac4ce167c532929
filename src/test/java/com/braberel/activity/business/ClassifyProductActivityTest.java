/*
 * Checks the two-pane category screen: the left list holds the level-one categories, and the right
 * list holds the children of the selected one, each with its own sub-categories. Clicking the
 * second left row must swap the right list to that category's children and move the check flag
 * from the first left item to the second. The adapter helper casts each RecyclerView's adapter to
 * BaseQuickAdapter, so items can be read as ClassifyProduct.
 */
package com.braberel.activity.business;

import com.braberel.host.ServerTest;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braberel.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ClassifyProductActivityTest extends ServerTest {

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<ClassifyProduct> adapter(ClassifyProductActivity screen, int id) {
        // The cast is unchecked; if a list's adapter holds other items, the failure shows up later
        // as a ClassCastException where getItem is used.
        return (BaseQuickAdapter<ClassifyProduct>) ((RecyclerView) screen.findViewById(id)).getAdapter();
    }

    @Test
    public void showsTheLevelOneCategoriesAndTheChildrenOfTheChosenOne() throws Exception {
        ClassifyProductActivity screen = host.launch(ClassifyProductActivity.class, null);
        BaseQuickAdapter<ClassifyProduct> left = adapter(screen, R.id.class_recycler_view);
        BaseQuickAdapter<ClassifyProduct> right = adapter(screen, R.id.class_item_recycler_view);
        // The right list fills only after the first category's children have come, so the left
        // count is also read after this wait.
        host.until(() -> right.getItemCount() > 0);
        assertEquals(2, left.getItemCount());
        assertEquals("生鲜果蔬", left.getItem(0).getCategoryName());
        assertEquals(2, right.getItemCount());
        assertEquals("水果", right.getItem(0).getCategoryName());
        assertEquals(2, right.getItem(0).getGoodsCategoryList().size());

        RecyclerView leftList = screen.findViewById(R.id.class_recycler_view);
        // Selecting 日用百货 should leave a single child, 清洁用品, in the right list.
        leftList.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.until(() -> "清洁用品".equals(right.getItem(0).getCategoryName()));
        assertEquals(1, right.getItemCount());
        assertEquals("清洁用品", right.getItem(0).getCategoryName());
        TextView second = leftList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.class_item);
        assertEquals("日用百货", second.getText().toString());
        // isHasCheck marks the selected level-one category; after the click, exactly one of the
        // two is expected to be set.
        assertEquals(true, left.getItem(1).isHasCheck());
        assertEquals(false, left.getItem(0).isHasCheck());
    }
}
