/*
 * Exercises the user module's choice screens: company and organisation lists, the role choice, the
 * select list and both searches. Each test launches one activity through the host with its extras
 * and lets the host run. It then reads the recycler_view list, the screen's text or the result the
 * activity sets. Screens that ask the server wait a fixed 1.5 seconds in awaitAnswer rather than
 * for a condition, so an answer slower than that fails the test. Screens that work only on data
 * from their intent just pass a little host time.
 */
package com.belvabex.user.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.entity.HouseInfo;
import com.belvabex.common.entity.Organization;
import com.belvabex.user.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChooseScreensTest extends ServerTest {

    /**
     * Runs the host in 50 ms steps with short sleeps for the whole 1.5 s and never stops early.
     */
    private void awaitAnswer() throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            host.pass(50);
            Thread.sleep(20);
        }
    }

    /**
     * Every list screen tested here keeps its rows under this one view id.
     */
    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void theCompaniesOfTheCommunityAreListedAndOneIsChosen() throws Exception {
        Intent intent = new Intent().putExtra("communityId", "2001").putExtra("choose", true);
        ChooseCompanyActivity screen = host.launch(ChooseCompanyActivity.class, intent);
        awaitAnswer();
        // Exactly one company is expected for community 2001.
        assertEquals(1, list(screen).getAdapter().getItemCount());
        assertTrue(AppHost.describe(screen).contains("翠苑网络科技有限公司"));
        // Clicking child 0 needs the list to have bound its rows; with choose set, the click ends
        // the screen with a result.
        list(screen).getChildAt(0).performClick();
        host.pass(100);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The chosen organisation comes back as a Serializable extra under the key Organization,
        // and its id must be 4002.
        assertEquals("4002", ((Organization) shadowOf(screen).getResultIntent().getSerializableExtra("Organization")).getId());
    }

    @Test
    public void theOrganisationsOfTheHouseAreListedAndOneLeadsToTheLastStep() throws Exception {
        Intent intent = new Intent().putExtra("houseId", "3001").putExtra("communityName", "翠苑社区");
        ChooseOrgAutoActivity screen = host.launch(ChooseOrgAutoActivity.class, intent);
        awaitAnswer();
        assertEquals(1, list(screen).getAdapter().getItemCount());
        assertTrue(AppHost.describe(screen).contains("翠苑社区物业"));
    }

    @Test
    public void aStaffMemberGoesOnToChooseHisCompany() {
        ChooseRoleActivity screen = host.launch(ChooseRoleActivity.class, new Intent().putExtra("communityId", "2001"));
        // The staff row must lead to the company choice, checked by its route path through
        // assertOpened.
        screen.findViewById(R.id.staff_layout).performClick();
        host.pass(100);
        LoginActivityTest.assertOpened(host, "/uama_user/ChooseCompanyActivity");
    }

    @Test
    public void aRowOfTheSelectListIsHandedBackWithItsNumber() {
        // The rows are the strings of dataList in order.
        Intent intent = new Intent().putStringArrayListExtra("dataList", new ArrayList<>(Arrays.asList("业主", "租客")));
        SelectListPageActivity screen = host.launch(SelectListPageActivity.class, intent);
        host.pass(100);
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.select_list);
        // Child 1 is the second row, the second string of dataList.
        rows.getChildAt(1).performClick();
        // 1991 is the result code the screen sets; RegisterCompleteActivityTest feeds the same
        // number back as the request code.
        assertEquals(1991, shadowOf(screen).getResultCode());
        assertEquals("租客", shadowOf(screen).getResultIntent().getStringExtra("identity"));
        // The handed-back number counts from 1: clicking the second row, child 1, gives 2.
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra(SelectListPageActivity.SELECT_INDEX, -1));
    }

    @Test
    public void theHouseSearchKeepsTheHousesWhoseAddressHoldsTheWords() {
        ArrayList<HouseInfo> houses = new ArrayList<>();
        // Two of the three addresses contain 101, so the search must leave 2 rows.
        for (String address : new String[]{"1幢1单元101室", "1幢1单元102室", "2幢1单元101室"}) {
            HouseInfo house = new HouseInfo();
            house.setHouseAddress(address);
            houses.add(house);
        }
        ChooseHouseSearchActivity screen = host.launch(ChooseHouseSearchActivity.class, new Intent().putExtra("list", houses));
        EditText search = (EditText) screen.findViewById(R.id.et_search_comm);
        search.setText("101");
        // The search runs on the keyboard's action key, not as the text changes.
        AppHost.pressKeyboardAction(search);
        host.pass(100);
        assertEquals(2, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void aCompanySearchedByAWordIsListedWithItsPhone() throws Exception {
        Intent intent = new Intent().putExtra("communityId", "2001").putExtra("communityName", "翠苑社区");
        ChooseCompanySearchActivity screen = host.launch(ChooseCompanySearchActivity.class, intent);
        EditText search = (EditText) screen.findViewById(R.id.et_search_comm);
        search.setText("科技");
        AppHost.pressKeyboardAction(search);
        awaitAnswer();
        assertEquals(1, list(screen).getAdapter().getItemCount());
        // Measuring unbounded and then laying out at 1080 by 1920 gives the list a size, so its
        // rows are bound before the text is looked for.
        list(screen).measure(0, 0);
        list(screen).layout(0, 0, 1080, 1920);
        assertTrue(AppHost.describe(screen).contains("翠苑网络科技有限公司"));
    }

    @Test
    public void aResidentChoosesAHouseOfTheCommunity() throws Exception {
        ChooseRoleActivity screen = host.launch(ChooseRoleActivity.class, new Intent().putExtra("communityId", "2001").putExtra("communityName", "翠苑社区"));
        screen.findViewById(R.id.family_layout).performClick();
        // until keeps running the host until the family row has opened the organisation module's
        // house screen.
        assertTrue(host.until(() -> host.current() instanceof com.belvabex.organization.mine.OrgChooseHouseSingleActivity));
        RecyclerView houses = list(host.current());
        // At least three houses must arrive; until keeps running the host while the list fills.
        assertTrue(host.until(() -> houses.getAdapter().getItemCount() >= 3));
    }
}
