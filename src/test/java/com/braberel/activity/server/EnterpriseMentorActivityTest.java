/*
 * Loads the mentor list from the test server and lays out the RecyclerView so its rows exist as
 * children. It checks the row of the second mentor, taps it, and then checks the detail screen,
 * including the introduction HTML handed to its WebView.
 */
package com.braberel.activity.server;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EnterpriseMentorActivityTest extends ServerTest {

    @Test
    public void listsTheMentorsAndOpensOneInFull() throws Exception {
        EnterpriseMentorActivity activity = host.launch(EnterpriseMentorActivity.class, null);
        final RecyclerView list = activity.findViewById(R.id.refresh_enterprise_mentor);
        // A spacer heads the list, then the two mentors.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 3));
        // RecyclerView creates no child views until it has been measured and laid out, so without
        // this getChildAt would return null.
        layOut(list);
        // Index 2 because the spacer takes index 0.
        View second = list.getChildAt(2);
        assertEquals("陈静", text(second, R.id.tv_name));
        assertEquals("浙江恒信会计师事务所", text(second, R.id.tv_company_name));

        second.performClick();
        assertTrue(host.until(() -> host.current() instanceof EnterpriseMentorIntroduceActivity));
        final EnterpriseMentorIntroduceActivity detail = (EnterpriseMentorIntroduceActivity) host.current();
        // The phone field becoming visible is taken as the sign that the detail data has arrived,
        // before the other fields are read.
        assertTrue(host.until(() -> detail.findViewById(R.id.tv_phone).getVisibility() == View.VISIBLE));
        assertEquals("陈静", ((TextView) detail.findViewById(R.id.tv_mentor_name)).getText().toString());
        assertEquals("财务顾问", ((TextView) detail.findViewById(R.id.tv_job_tittle)).getText().toString());
        // the introduction is filled into the page template of the app's assets
        WebView page = (WebView) ((ViewGroup) detail.findViewById(R.id.wv_mentor)).getChildAt(0);
        // The shadow records the last loadDataWithBaseURL call, and its data must contain the
        // introduction paragraph as sent.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>专注初创企业财税规划。</p>"));
    }

    /**
     * EXACTLY specs at 1080 by 5000 make the list tall enough for the spacer and both mentor rows
     * to be created as children.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * lacks it.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
