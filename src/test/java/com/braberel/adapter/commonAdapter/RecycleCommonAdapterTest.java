/*
 * Checks that RecycleCommonAdapter, with a header view set, reports a tapped row's position among
 * its data rather than among the list's children. An anonymous subclass records each position its
 * holder's click listener receives. A RecyclerView is then measured and laid out by hand at 480 by
 * 800 so that its rows exist.
 */
package com.braberel.adapter.commonAdapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.host.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class RecycleCommonAdapterTest extends AppTest {

    @Test
    public void aTapOnARowUnderTheHeaderTellsTheRowsOwnPosition() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Integer> tapped = new ArrayList<>();
        RecycleCommonAdapter<String> adapter = new RecycleCommonAdapter<String>(context, Arrays.asList("甲", "乙"), android.R.layout.simple_list_item_1) {
            @Override
            public void convert(RecycleCommonViewHolder holder, String item, int position) {
                holder.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        tapped.add(position);
                    }
                });
            }
        };
        // The header takes child 0, so data rows start at child 1.
        adapter.setHeaderView(new TextView(context));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Child 2 is the second item, 乙, whose data position is 1, one less than its place in the
        // list.
        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList(1), tapped);
    }
}
