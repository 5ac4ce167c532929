/*
 * Checks that each string-list picker on the complete-information tabs and on the add-family and
 * add-car screens lists more than one item and marks the value already shown. pick taps a row and
 * waits for a StringListActivity. It finds the ListView in that activity's window with listIn,
 * reads the checked position, and then finishes the picker and waits for the calling screen before
 * returning. Calls must therefore run one at a time, each from the screen that owns the row.
 */
package com.belvabex.mine.complete;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belvabex.common.activity.StringListActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CompleteInfoPickersTest extends ServerTest {

    /**
     * Depth-first search: returns the view itself if it is a ListView. Otherwise it returns the
     * first ListView found among the children in order, or null when there is none.
     */
    public static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Taps a picker row and answers the item that the list it opens marks as chosen ("" for none),
     * after checking that the list has items; the list is closed again.
     */
    public static String pick(AppHost host, View row) throws Exception {
        // The caller is kept so the return after finishing the picker can be checked against it.
        Activity caller = host.current();
        row.performClick();
        assertTrue(host.until(() -> host.current() instanceof StringListActivity));
        Activity picker = host.current();
        ListView list = listIn(picker.getWindow().getDecorView());
        // Fails unless the picker offers at least two items.
        assertTrue(list.getAdapter().getCount() > 1);
        // ListView answers INVALID_POSITION, which is -1, when nothing is checked, and that maps
        // to the empty string below.
        int chosen = list.getCheckedItemPosition();
        picker.finish();
        assertTrue(host.until(() -> host.current() == caller));
        // Recorded taps are cleared after each return, before the caller's next row is tapped.
        AppHost.forgetTaps();
        return chosen < 0 ? "" : String.valueOf(list.getAdapter().getItem(chosen));
    }

    @Test
    public void everyPickerOfTheTabsListsItsItemsWithTheShownOneChosen() throws Exception {
        PreferenceUtils.putToken("stored-token");
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"userId\":\"1001\",\"userName\":\"张三\",\"realnameApproveStatus\":1}", UserInfo.class));
        CompleteInfomationActivity screen = host.launch(CompleteInfomationActivity.class, null);
        View base = screen.baseInfomationFragment.getView();
        // The nation row is awaited first, so the loaded values are in before the first picker
        // opens.
        assertTrue(host.until(() -> "汉族".equals(((CommonMenuItem) base.findViewById(R.id.cmi_nation)).getRightInfoTV())));
        assertEquals("汉族", pick(host, base.findViewById(R.id.cmi_nation)));
        assertEquals("已婚", pick(host, base.findViewById(R.id.cmi_marriage)));
        assertEquals("大学本科", pick(host, base.findViewById(R.id.cmi_education)));

        ((ViewPager) screen.findViewById(R.id.vPager)).setCurrentItem(4);
        // Page 4 of the pager holds the job fragment, whose values are awaited the same way.
        View job = screen.jobInfomationFragment.getView();
        assertTrue(host.until(() -> "民营企业".equals(((CommonMenuItem) job.findViewById(R.id.cmi_company_type)).getRightInfoTV())));
        assertEquals("民营企业", pick(host, job.findViewById(R.id.cmi_company_type)));
        assertEquals("100-500人", pick(host, job.findViewById(R.id.cim_company_scale)));
        assertEquals("工程师", pick(host, job.findViewById(R.id.cim_company_job_title)));

        ((ViewPager) screen.findViewById(R.id.vPager)).setCurrentItem(1);
        // Page 1 is the family tab. Its add button opens the add-family screen, whose relation
        // picker starts with nothing checked.
        screen.familyInfomationFragment.getView().findViewById(R.id.layout_add).performClick();
        assertTrue(host.until(() -> host.current() instanceof AddFamilyMembersActivity));
        AppHost.forgetTaps();
        assertEquals("", pick(host, host.current().findViewById(R.id.menu_item_relation)));

        // The add-car screen is opened through its ARouter path rather than from the car tab, and
        // its color picker also starts unchecked.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/uama_mine/AddCarInfomationActivity").navigation();
        assertTrue(host.until(() -> host.current() instanceof AddCarInfomationActivity));
        AppHost.forgetTaps();
        assertEquals("", pick(host, host.current().findViewById(R.id.menu_item_car_color)));
    }
}
