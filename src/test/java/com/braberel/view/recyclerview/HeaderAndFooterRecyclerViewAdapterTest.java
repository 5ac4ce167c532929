/*
 * Checks that HeaderAndFooterRecyclerViewAdapter keeps header positions right after a header is
 * removed. Two headers are added over an adapter with no items and the list is laid out. Then the
 * first header is removed, and after a second layout the remaining header must be the list's first
 * child view.
 */
package com.braberel.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.host.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertSame;

public class HeaderAndFooterRecyclerViewAdapterTest extends AppTest {

    @Test
    public void removingTheFirstOfTwoHeadersShowsTheOther() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // The wrapped adapter has an empty list, so every row the RecyclerView shows is a header
        // and convert is never called.
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(
                new RecycleCommonAdapter<String>(context, new ArrayList<String>(), android.R.layout.simple_list_item_1) {
                    @Override
                    public void convert(RecycleCommonViewHolder holder, String item, int position) {
                    }
                });
        TextView first = new TextView(context), second = new TextView(context);
        adapter.addHeaderView(first);
        adapter.addHeaderView(second);
        list.setAdapter(adapter);
        layout(list);
        adapter.removeHeaderView(first);
        // Laying out again is what makes the RecyclerView apply the removal. With the first header
        // gone, position 0 must now hold the second view.
        layout(list);
        assertSame(second, list.getChildAt(0));
    }

    /**
     * RecyclerView creates and attaches child views only during measure and layout, so without
     * this call getChildAt(0) would find no child. The exact, nonzero size lets it lay out rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
